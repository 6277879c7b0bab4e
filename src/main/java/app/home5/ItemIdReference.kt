/*
 * A property reference to the catalog model's id, whose get casts the receiver to that model and
 * returns its id.
 */
package app.home5

import app.home5.MarcelHomeCatalogUiModel as HomeCatalogUiModel

import kotlin.jvm.internal.PropertyReference1Impl

private object ItemIdReference : PropertyReference1Impl(
    HomeCatalogUiModel::class.java,
    "id",
    "getId()Ljava/lang/String;",
    0,
) {
    /**
     * A receiver that is not a catalog model fails the cast with ClassCastException.
     */
    override fun get(receiver: Any?): Any = (receiver as HomeCatalogUiModel).id
}
