/*
 * Shows the coupons, discounts and employee discount of a checkout as lists with totals, and hands
 * the cart up to the host activity. A CheckoutPresenter drives it: after the view is attached, the
 * presenter calls back showCart, showEmployeeDiscount, showCoupons and showDiscounts to fill the
 * layout. User actions flow the other way: a coupon tap or a checkbox click is forwarded to the
 * presenter, and the back text navigates up. onCreateView fixes the order: inflate the binding,
 * attach the view, wire listeners and the divider, then request the cart.
 */
package com.vellarix.crfmobile.checkout.view.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CheckoutSummaryCouponsBinding
import app.checkout.ui.BaseCouponAdapter
import app.checkout.ui.DiscountListAdapter
import app.checkout3.CheckoutPresenter
import app.checkout4.CheckoutCouponsBaseFragment
import app.coupon2.show
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivity
import com.vellarix.crfmobile.model.checkout.CouponCheckout
import com.vellarix.crfmobile.model.checkout.DiscountCheckout
import com.vellarix.crfmobile.model.checkout.GetCartCheckoutResponse

class CheckoutSummaryCouponsFragment : CheckoutCouponsBaseFragment(), CheckoutPresenter.CheckoutView {

    lateinit var binding: CheckoutSummaryCouponsBinding
    lateinit var decorator: DividerItemDecoration

    /**
     * Must be assigned before onCreateView runs, since attachView and showCart are called on it
     * there; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: CheckoutPresenter

    class CouponsAdapter(list: List<CouponCheckout>,
                         onClick: (CouponCheckout) -> Unit)
        : BaseCouponAdapter<CouponCheckout>(list, onClick) {

        /**
         * Every coupon uses the same layout, so the view type does not depend on position.
         */
        override fun resolveItemType(position: Int, item: CouponCheckout) = R.layout.item_checkout_coupon

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return BaseCouponAdapter.CouponFactory.create(view)
        }

    }

    class DiscountsAdapter(list: List<DiscountCheckout>,
                           onClick: (DiscountCheckout) -> Unit)
        : DiscountListAdapter<DiscountCheckout>(list, onClick) {

        override fun resolveItemType(position: Int, item: DiscountCheckout) = R.layout.item_checkout_discount

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return DiscountListAdapter.DiscountViewHolderFactory.createViewHolder(view)
        }

    }

    private fun createCouponsAdapter(list: List<CouponCheckout>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return CouponsAdapter(list, ::onCouponClicked)
    }

    private fun initListeners() {
        binding.backText.setOnClickListener(::onBackClicked)
        binding.employeeDiscountCheckbox.setOnClickListener(::onEmployeeDiscountToggled)
    }

    private fun setupDecorator() {
        decorator = DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)
        // If the drawable is not found, the decorator keeps its default divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.divider_points_card)?.let {
            decorator.setDrawable(it)
        }

        // The divider is added only to the coupons list; the discounts list gets none.
        binding.couponsRecycler.addItemDecoration(decorator)
    }

    // Discount items trigger no action
    private fun onDiscountBound(discount: DiscountCheckout) {
    }

    private fun createDiscountsAdapter(list: List<DiscountCheckout>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return DiscountsAdapter(list, ::onDiscountBound)
    }

    private fun onCouponClicked(coupon: CouponCheckout) {
        // Non-clickable coupons are ignored, so the presenter is never asked to toggle them.
        if (coupon.clickable) {
            presenter.toggleCoupon(coupon)
        }
    }

    private fun onEmployeeDiscountToggled(view: View) {
        // The click has already flipped the checkbox, so isChecked is the new state the user
        // chose.
        presenter.setEmployeeDiscountApplied(binding.employeeDiscountCheckbox.isChecked)
    }

    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    //region mvp view implementation
    override fun showCart(cart: GetCartCheckoutResponse) {
        // The activity is null when the fragment is detached. The cast throws if the host is not a
        // CheckoutSummaryActivity.
        if (activity != null) {
            (activity as CheckoutSummaryActivity).showCart(cart)
        }
    }

    override fun showEmployeeDiscount(checked: Boolean, amount: String) {
        binding.employeeDiscountCheckbox.isChecked = checked
        // The amount is shown as a deduction, e.g. "3.50" becomes "-3.50".
        binding.employeeDiscountText.text = "-$amount"
        binding.employeeDiscountText.show()
        binding.employeeDiscountCheckbox.show()
    }

    override fun showCoupons(totalCoupons: String, coupons: List<CouponCheckout>) {
        // Only coupons whose hidden equals false are listed; a null hidden also fails the test and
        // is dropped. Each call replaces the adapter and layout manager.
        binding.couponsRecycler.adapter = createCouponsAdapter(coupons.filter { it.hidden == false })
        binding.couponsRecycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.couponsText.text = "-$totalCoupons"
        binding.couponsRecycler.show()
    }

    override fun showDiscounts(totalDiscounts: String, discounts: List<DiscountCheckout>) {
        binding.discountsRecycler.adapter = createDiscountsAdapter(discounts)
        binding.discountsRecycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.discountsText.text = "-$totalDiscounts"
        binding.discountsRecycler.show()
    }
    //endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The view callbacks write to the binding, so it must exist before the presenter is
        // attached and asked for the cart.
        binding = CheckoutSummaryCouponsBinding.inflate(layoutInflater)
        presenter.attachView(this)
        initListeners()
        setupDecorator()
        // Casts the host activity and throws if it is not a CheckoutSummaryActivity.
        presenter.showCart((activity as CheckoutSummaryActivity).cartCheckout)
        return binding.root
    }

}
