package com.vellarix.crfmobile.shopping_cart.view

import android.content.Intent
import android.os.Bundle
import app.cart3.CartPresenter
import app.checkout.CheckoutSummaryView
import com.vellarix.crfmobile.checkout.view.CheckoutFragmentHostActivity

/**
 * Parent of the screens that carry the cart (home, finder, scanner, e-commerce, purchases, deep
 * links): the cart presenter (app.cart3.CartPresenter, set through ShoppingCartActivityInjection)
 * reports the cart's item count here, which the screens' fragments read through
 * [getCartItemCount].
 */
abstract class ShoppingCartActivity : ShoppingCartActivityBase(), CheckoutSummaryView {

    lateinit var presenter: CartPresenter

    private var cartItemCount = 0
        set(value) {
            field = value
            // The screen's cart bar shows while the cart holds something.
            if (value > 0) showCartBar() else hideCartBar()
        }

    fun getCartItemCount(): Int = cartItemCount

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this, lifecycle)
    }

    /**
     * The cart opens on its categories (food, cellar, non-food with their counts), which lead to
     * each category's cart summary, where the checkout starts.
     */
    fun openCart() {
        startActivity(Intent(this, CheckoutFragmentHostActivity::class.java))
    }

    /** The cart bar of a screen over the cart; a screen without one has none to show. */
    open fun showCartBar() = Unit

    open fun hideCartBar() = Unit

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
