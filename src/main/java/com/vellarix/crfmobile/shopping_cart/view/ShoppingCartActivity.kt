package com.vellarix.crfmobile.shopping_cart.view

import app.cart3.CartPresenter
import app.checkout.CheckoutSummaryView

/**
 * Parent of the screens that carry the cart (home, finder, scanner, e-commerce, purchases, deep
 * links): the cart presenter (app.cart3.CartPresenter, set through ShoppingCartActivityInjection)
 * reports the cart's item count here, which the screens' fragments read through
 * [getCartItemCount].
 */
abstract class ShoppingCartActivity : ShoppingCartActivityBase(), CheckoutSummaryView {

    lateinit var presenter: CartPresenter

    private var cartItemCount = 0

    fun getCartItemCount(): Int = cartItemCount

    override fun showCartCount(count: Int) {
        cartItemCount = count
    }

    override fun showLoading12() = Unit

    override fun hideLoading12() = Unit

    override fun showEmptyState() {
        cartItemCount = 0
    }

    override fun showError() = Unit

    override fun showCategoryCounts(food: Int, cellar: Int, nonFood: Int) {
        cartItemCount = food + cellar + nonFood
    }
}
