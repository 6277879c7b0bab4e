package app.checkout3

import app.base.BaseView
import com.vellarix.crfmobile.model.checkout.CartChanges
import com.vellarix.crfmobile.model.checkout.CartItemPriceUpdated
import com.vellarix.crfmobile.model.checkout.CartItemUnitsUpdated
import presenter.BasePresenter2

/**
 * The changes a new delivery address or pickup point makes to the cart: each non-empty list
 * (removed products, updated units, updated prices) is shown in its own section.
 */
class CartChangesPresenter : BasePresenter2<CartChangesPresenter.CartChangesView>() {

    interface CartChangesView : BaseView {
        fun showRemovedItems(removed: List<String>)
        fun showUnitsUpdated(unitsUpdated: List<CartItemUnitsUpdated>)
        fun showPriceUpdated(pricesUpdated: List<CartItemPriceUpdated>)
    }

    fun handleCartChanges(changes: CartChanges) {
        changes.removed?.takeIf { it.isNotEmpty() }?.let { view.showRemovedItems(it) }
        changes.unitsUpdated?.takeIf { it.isNotEmpty() }?.let { view.showUnitsUpdated(it) }
        changes.priceUpdated?.takeIf { it.isNotEmpty() }?.let { view.showPriceUpdated(it) }
    }
}
