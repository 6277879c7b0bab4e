/*
 * Describes one shopping-list product parsed from JSON, with its unit defaulting to the name of
 * Type.Unidades. Instances can be serialized, shallow-copied through clone, and ordered by their
 * order field.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProductList : Serializable, Cloneable, Comparator<ProductList> {
    @SerializedName("ean")
    var ean: String? = ""
    @SerializedName("name")
    var name: String = ""
    @SerializedName("unit")
    var unit: String = Type.Unidades.toString()
    @SerializedName("quantity")
    var quantity: Int = 0
    @SerializedName("image")
    var image: String = ""
    @SerializedName("order")
    var order: Int = 0
    @SerializedName("selected")
    var selected: Boolean = false

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Sorts ascending by order; a null argument throws NullPointerException through the !! checks.
     */
    override fun compare(a: ProductList?, b: ProductList?): Int {
        if (a!!.order > b!!.order)
            return 1
        return if (a.order == b.order) 0 else -1
    }

    enum class Type {
        Unidades,
        Kilos,
        Gramos,
        Litros,
        Docenas,
        Packs
    }
}
