/*
 * Delegate for an Int property that tells the presenter's current view, if any, to redraw after
 * every assignment.
 */
package app.ecommerce

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CartItemCountProperty(
    initialValue: Int,
    private val presenter: EcommerceOfferPresenter
) : ObservableProperty<Int>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        presenter.getView()?.onCartItemCountChanged()
    }
}
