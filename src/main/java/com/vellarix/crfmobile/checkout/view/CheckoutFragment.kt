package com.vellarix.crfmobile.checkout.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding2.FragmentCheckoutBinding
import app.checkout2.CheckoutPresenter
import app.session.AppSession
import com.vellarix.crfmobile.R

/**
 * The cart's categories (food, cellar, non-food) with their product counts, from
 * [CheckoutPresenter]; a category with products opens its checkout: the native one
 * ([CheckoutSummaryActivity] with the category as cart type) when the remote config turns it on,
 * else the category's cart page on the shop (the path the cart load keeps in [AppSession], as the
 * cart menu builds it: `CartMenuItems`) in [CheckoutWebViewActivity]. With only one category holding
 * products and the native checkout on, that category's checkout opens at once.
 */
class CheckoutFragment : CheckoutFragmentBase(), CheckoutPresenter.CheckoutView {

    lateinit var presenter: CheckoutPresenter

    private var binding: FragmentCheckoutBinding? = null
    private var food = 0
    private var cellar = 0
    private var nonFood = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentCheckoutBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        listOf(binding.foodCard, binding.cellarCard, binding.nonFoodCard).forEach { it.visibility = View.GONE }
        binding.foodCard.setOnClickListener { openCheckout("food") }
        binding.cellarCard.setOnClickListener { openCheckout("cellar") }
        binding.nonFoodCard.setOnClickListener { openCheckout("nonFood") }
        presenter.attachView(this, viewLifecycleOwner.lifecycle)
        presenter.loadCartCategories()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun showFoodCount(items: Int) {
        food = items
        binding?.let { show(it.foodCard, it.foodText, R.string.checkout_food, items) }
    }

    override fun showCellarCount(items: Int) {
        cellar = items
        binding?.let { show(it.cellarCard, it.cellarText, R.string.checkout_cellar, items) }
    }

    override fun showNonFoodCount(items: Int) {
        nonFood = items
        binding?.let { show(it.nonFoodCard, it.nonFoodText, R.string.checkout_non_food, items) }
    }

    private fun show(card: View, text: TextView, format: Int, items: Int) {
        card.visibility = if (items > 0) View.VISIBLE else View.GONE
        text.text = getString(format, items)
    }

    /** The cart is empty: nothing to choose, only the loading goes. */
    override fun hideProgress() = hideLoading()

    override fun showCartNotEmpty() {
        val single = presenter.getSingleNonEmptyCategory(food, cellar, nonFood)
        if (single != null && presenter.isNativeCheckoutActive()) openCheckout(single)
    }

    private fun openCheckout(cartType: String) {
        if (presenter.isNativeCheckoutActive()) {
            startActivity(
                Intent(requireContext(), CheckoutSummaryActivity::class.java)
                    .putExtra(CheckoutSummaryActivity.EXTRA_CART_TYPE, cartType)
            )
        } else {
            val session = AppSession.getInstance()
            val path = when (cartType) {
                "cellar" -> session.getPushToken()
                "nonFood" -> session.getDeviceId()
                else -> session.getClientSecret()
            }
            startActivity(
                Intent(requireContext(), CheckoutWebViewActivity::class.java)
                    .putExtra(CheckoutWebViewActivity.EXTRA_URL, SHOP_URL + path.orEmpty())
            )
        }
    }

    private companion object {
        /** The shop the cart pages are on (as `CartMenuItems` has it). */
        const val SHOP_URL = "https://www.onlineshop.example"
    }
}
