/*
 * Screen callbacks for the checkout summary: cart count, loading, empty, error and per-category
 * counts.
 */
package app.checkout

import app.base.BaseView

interface CheckoutSummaryView: BaseView {

    fun showCartCount(count: Int)

    fun showLoading12()

    fun hideLoading12()

    fun showEmptyState()

    fun showError()

    fun showCategoryCounts(food: Int, cellar: Int, nonFood: Int)
}
