/*
 * Renders the food cart part of the checkout summary and passes the user's coupon and selnora
 * actions to a CouponCheckoutPresenter. onCreateView inflates the binding, registers the fragment
 * with the host activity, wires listeners and attaches itself to the presenter. onResume then
 * hands the activity's current cart to the presenter, which calls back the show methods to fill
 * the views. Coupon entry, coupon toggles, the selnora checkbox and the selnora button all go back
 * to the presenter. The fields complementaryOrderShown, weightCosts and couponCode carry state
 * between these callbacks, so later calls depend on what earlier ones stored.
 */
package com.vellarix.crfmobile.checkout.view.cart

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import app.binding2.CheckoutSummaryInfoBinding
import app.checkout.ui.CouponAdapter
import app.checkout3.CouponCheckoutPresenter
import app.checkout4.CheckoutCouponsInfoBaseFragment
import app.checkout4.VariableWeightDialog
import app.coupon2.setGone
import app.coupon2.setTextColorRes
import app.coupon2.show
import analytics2.AnalyticsTracker
import welnorel.CouponSelectionListener

import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivity
import com.vellarix.crfmobile.model.checkout.CouponCheckout
import com.vellarix.crfmobile.model.checkout.GetCartCheckoutResponse

/**
 * Shows the food cart summary, coupon entry, free-shipping progress and selnora selection,
 * driven by a CouponCheckoutPresenter that must be assigned before onCreateView runs.
 */
class CheckoutSummaryCouponsInfoFragment : CheckoutCouponsInfoBaseFragment(), CouponCheckoutPresenter.CheckoutView,
    CouponSelectionListener {

    lateinit var binding: CheckoutSummaryInfoBinding
    lateinit var presenter: CouponCheckoutPresenter
    lateinit var decorator: DividerItemDecoration
    private var dataLoaded = false
    /**
     * Set only by setComplementaryOrderVisible, and read by setShippingProgressVisible to keep the
     * shipping progress views hidden.
     */
    private var complementaryOrderShown: Boolean = false

    /**
     * Holds the last value given to showWeightCosts, so the weight costs dialog opened from the
     * title shows that text.
     */
    private var weightCosts: String = ""
    /**
     * Holds the last code submitted through applyCouponCode, and stays empty until a code is sent.
     */
    private var couponCode = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The views are created again on every onCreateView, so listeners and the item decoration
        // are attached to fresh views each time.
        binding = CheckoutSummaryInfoBinding.inflate(layoutInflater)

        (activity as? CheckoutSummaryActivity)?.attachCouponsInfoFragment(this)

        setupClickListeners()
        // The presenter is attached only after the listeners are in place, so any callback it
        // makes finds the views ready.
        presenter.attachView(this)
        setupItemDecoration()
        setupCouponInput()

        return binding.root
    }

    override fun onResume() {
        (activity as? CheckoutSummaryActivity)?.currentCart()?.let {
            // The cart is bound again on each resume, so the views are refreshed from the
            // activity's current cart. Nothing is bound when the host is not a
            // CheckoutSummaryActivity or has no cart.
            presenter.bindCart(it)
        }
        super.onResume()
    }

    private fun setupItemDecoration() {
        decorator = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_points_card)
        // If the drawable cannot be loaded, the decorator keeps its default divider.
        drawable?.let { decorator.setDrawable(it) }
        binding.recyclerCouponsInfo.addItemDecoration(decorator)
    }

    override fun onCouponSelected(coupon: CouponCheckout, selected: Boolean) {
        presenter.toggleCoupon(coupon, selected)
    }

    override fun showCoupons(coupons: List<CouponCheckout>) {
        binding.viewSeparator.show()
        // A new adapter is built on each call, so the coupon list replaces the previous one
        // instead of adding to it.
        val adapter = CouponAdapter(coupons, this)
        binding.recyclerCouponsInfo.adapter = adapter
        binding.recyclerCouponsInfo.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerCouponsInfo.show()
    }

    override fun showRefreshed() {
        AnalyticsTracker.trackCouponApplied(couponCode)
    }

    override fun showCheckoutTotals(
        cartTotal: Double,
        chequezums: List<CouponCheckout>,
        selectedChequezums: List<CouponCheckout>,
        showInfoMessage: Boolean
    ) {
        val dialog = ChequezumsDialog.newInstance(cartTotal, showInfoMessage, chequezums, selectedChequezums) {
            // The dialog's selection result goes straight to the presenter, which decides how the
            // totals change.
            presenter.applySelnoraSelection(it)
        }
        dialog.show(childFragmentManager, "")
    }

    override fun showProgress(progress: Int, max: Int, drawable: Int) {
        // Only the completed drawable gets white text, and every other drawable gets black text.
        if (drawable == R.drawable.progress_checkout_completed) {
            binding.progressText.setTextColorRes(R.color.white)
        } else {
            binding.progressText.setTextColorRes(R.color.black)
        }
        // The seekbar only displays progress, so touches are consumed
        binding.seekbarFreeShipping.setOnTouchListener { _, _ -> true }
        binding.seekbarFreeShipping.max = max
        binding.seekbarFreeShipping.progress = progress
        binding.seekbarFreeShipping.progressDrawable = ContextCompat.getDrawable(requireContext(), drawable)
    }

    override fun showCart(cart: GetCartCheckoutResponse) {

        binding.textTitleType.text = getString(R.string.checkout_food, cart.food?.numProducts ?: 0)
        binding.textTotal.text = cart.food?.amountWithoutDiscounts
        val couponsDiscountsSum = cart.food?.couponsDiscountsSum
        // A value without any non-zero digit is shown as is, and any other value gets a leading
        // minus sign. A null value leaves the label empty.
        if (couponsDiscountsSum != null && couponsDiscountsSum.none { it in '1'..'9' }) {
            binding.textTotalCoupons.text = couponsDiscountsSum
        } else {
            // For example, "0,00 €" contains no digit from 1 to 9 and is shown as is, while "2,50
            // €" is shown as "-2,50 €".
            binding.textTotalCoupons.text = couponsDiscountsSum?.let { "-" + it }
        }
        binding.textFreeShipping.text =
            if (cart.food?.freeShippingLeft != null) {
                Html.fromHtml(
                    getString(R.string.checkout_summary_delivery_costs, cart.food!!.freeShippingLeft.toString()))
            }
            else {
                Html.fromHtml(getString(R.string.checkout_summary_free_delivery))
            }
        binding.textShippingCostFood.text = cart.food?.shippingAmount
        binding.textTotalWithDiscount.text = cart.totalAmount

        // This runs before the delivery mode check below, so complementaryOrderShown is already
        // current when setShippingProgressVisible reads it.
        setComplementaryOrderVisible((requireActivity() as? CheckoutSummaryActivity)?.hasComplementaryOrder() ?: false)

        // With no freeShippingAmount, the progress value decides the message. A progress of 100.0
        // becomes 100 and shows the food amount, while 40.0 or a null value shows "0 €".
        val progressBarMessage = if (cart.food?.freeShippingAmount == null) {
            val freeShippingProgress = cart.food?.freeShippingProgress?.toInt() ?: 0
            if (freeShippingProgress >= 100) cart.food?.amount else "0 €"
        } else {
            cart.food!!.freeShippingAmount
        }

        // The label joins the message and the threshold with " - ".
        binding.progressText.setText(progressBarMessage + " - " + cart.food?.freeShippingThreshold)


        // The activity gets the new total first. Its delivery mode then decides whether the free
        // shipping progress is shown: HOME shows it and DRIVE hides it.
        if (getActivity() != null) {
            (getActivity() as CheckoutSummaryActivity).updateTotalAmount(cart.totalAmount)
            val deliveryCosts = (getActivity() as CheckoutSummaryActivity).currentDeliveryMode()

            when (deliveryCosts) {
                CheckoutSummaryActivity.DeliveryMode.HOME -> {
                    setShippingProgressVisible(true)
                }
                CheckoutSummaryActivity.DeliveryMode.DRIVE -> {
                    setShippingProgressVisible(false)
                }
            }
        }

    }


    override fun showCartData(cart: GetCartCheckoutResponse) {
        (requireActivity() as? CheckoutSummaryActivity)?.updateCart(cart)
    }


    /**
     * The parameter shadows the field, so the field is set through this.
     */
    override fun showWeightCosts(weightCosts: String) {

        this.weightCosts = weightCosts
        binding.textWeightCosts.text = weightCosts
        binding.textTitleWeightCosts.show()
        binding.textWeightCosts.show()
    }

    override fun showSubscribedMessage() {
        binding.textTitleFlatRate.show()
    }

    override fun showError(errorType: String) {
        // The error border is cleared when a new coupon code is submitted.
        binding.cardInput.foreground = ContextCompat.getDrawable(requireContext(), R.drawable.checkout_error_border)

        // Any errorType not listed here falls back to the default coupon message.
        val errorMessage = when (errorType) {
            "coupon_first_order" -> {
                getString(R.string.checkout_cart_coupon_first_order)
            }

            "coupon_max_added" -> {
                getString(R.string.checkout_cart_coupon_max_added)
            }

            "coupon_already_added" -> {
                getString(R.string.checkout_cart_coupon_already_added)
            }

            "coupon_not_valid" -> {
                getString(R.string.checkout_cart_coupon_not_valid)
            }

            "coupon_already_redeemed" -> {
                getString(R.string.checkout_cart_coupon_already_redeemed)
            }

            "coupon_expired" -> {
                getString(R.string.checkout_cart_coupon_expired)
            }

            else -> {
                getString(R.string.checkout_cart_coupon_default)
            }
        }

        binding.textInvalidCoupon.text = errorMessage
        binding.textInvalidCoupon.show()
        // Every coupon error is reported with the same analytics label, whatever its errorType.
        AnalyticsTracker.trackError("error_app")
    }


    /**
     * When a complementary order is shown, the free shipping text and progress label are shown and
     * the food shipping cost rows are hidden. When there is none, only the complementary order
     * text is hidden.
     */
    private fun setComplementaryOrderVisible(status: Boolean) {

        if (status) {

            // While set, this flag keeps shipping progress hidden; it is reset when a later cart
            // has no complementary order.
            complementaryOrderShown = true
            binding.textComplementaryOrder.show()
            binding.textFreeShipping.show()
            binding.progressText.show()

            binding.textTitleShippingCostFood.setGone()
            binding.textShippingCostFood.setGone()
        } else {
            complementaryOrderShown = false
            binding.textComplementaryOrder.setGone()
        }
    }

    private fun setupCouponInput() {

        // The listener returns false, so the event is not consumed here. Both the Enter key and
        // the Done action submit the code.
        binding.inputCoupon.setOnEditorActionListener { _, actionId, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                applyCouponCode()
            }
            false
        }

        binding.inputCoupon.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // An empty or blank field shows the arrow icon, and any typed text switches it to
                // the magnifying glass.
                val icon =
                    if (s.isNullOrBlank()) R.drawable.arrow_cta else R.drawable.ic_magnifying_glass
                binding.imageInput.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        icon
                    )
                )
            }
        })
    }

    private fun applyCouponCode() {
        // Blank input is ignored, which leaves any error border and message as they are.
        binding.inputCoupon.text?.let { text ->
            if (!text.isNullOrBlank()) {
                binding.cardInput.foreground = null
                binding.textInvalidCoupon.setGone()
                // The typed code is passed to presenter.addCoupon and also kept in couponCode,
                // so showRefreshed can report that code to analytics later.
                presenter.addCoupon(text.toString())
                couponCode = text.toString()
            }
        }
    }

    private fun setShippingProgressVisible(showProgressbar: Boolean) {
        // While a complementary order is shown, the seekbar and progress label stay hidden even
        // for HOME delivery, and textFreeShipping stays visible because
        // setComplementaryOrderVisible showed it.
        if (showProgressbar && !complementaryOrderShown) {
            binding.textFreeShipping.show()
            binding.seekbarFreeShipping.show()
            binding.progressText.show()
        } else {
            binding.seekbarFreeShipping.setGone()
            binding.progressText.setGone()
            // only hide text if complementary order not shown
            if (!complementaryOrderShown) {
                binding.textFreeShipping.setGone()
            }
        }
    }

    override fun showSelnoraSummary(
        numSelnora: Int,
        numSelectedSelnora: Int,
        totalAmount: String,
        selectedAmount: String?
    ) {

        // For example, numSelnora 3 with numSelectedSelnora 1 shows the button and formats the
        // plural string with 1 and 3.
        if (numSelnora != 0) {
            // When there is exactly one selnora, the select button is hidden and the singular
            // string is used; a count of zero hides the whole section.
            val singleItem = numSelnora == 1

            if (singleItem) binding.btnCheck.setGone() else binding.btnCheck.show()
            binding.actvCheckBody.text = getString(
                if (singleItem) R.string.checkout_selnora_total else R.string.checkout_selnora_total_plural,
                numSelectedSelnora,
                numSelnora
            )
            binding.actvCheckBodyValue.text = totalAmount
            // selectedAmount may be null, which leaves the price label empty.
            binding.actvCheckPrice.text = selectedAmount

            binding.lySelnora.show()
        } else {
            binding.lySelnora.setGone()
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    fun setupClickListeners() {
        binding.textTitleWeightCosts.setOnClickListener {
            findNavController()
                .navigate(R.id.action_checkoutSummaryCouponsInfoFragment_to_checkoutVariableWeightFragment)
        }
        binding.textTitleCoupons.setOnClickListener {
            findNavController().navigate(R.id.action_checkoutSummaryCouponsInfoFragment_to_checkoutSummaryCouponsFragment2)
        }
        binding.imageInput.setOnClickListener {
            applyCouponCode()
        }
        binding.textTitleWeightCosts.setOnClickListener {
            VariableWeightDialog("variableWeight", this.weightCosts).show(childFragmentManager, "")
        }
        // The listener always returns true, so the checkbox never toggles itself. On ACTION_UP the
        // presenter is asked to act, and the checked state changes only through
        // setSelectAllChecked.
        binding.checkboxSelnora.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                presenter.pushToView()
            }
            true
        }
        binding.btnCheck.setOnClickListener {
            presenter.pushToView()
        }
    }

    override fun setSelectAllChecked(isChecked: Boolean) {
        binding.checkboxSelnora.isChecked = isChecked
    }

    override fun showUpdatedItemsWarning() {
        dataLoaded = true
    }

    @SuppressLint("ResourceAsColor")
    override fun showSelnoraState(singleSelnora: Boolean, enable: Boolean) {
        // In the alert state the select button is hidden and the checkbox is enabled only when
        // enable is true; hideSelnoraInfo restores both.
        binding.btnCheck.setGone()

        if (singleSelnora) {
            binding.textAlertSelnora.text = getString(R.string.checkout_selnora_info_text_error)
        } else {
            binding.textAlertSelnora.text = getString(R.string.checkout_selnora_info_text_error_plural)
        }

        binding.checkboxSelnora.isEnabled = enable
        binding.gpAlertCheck.visibility = View.VISIBLE
    }

    @SuppressLint("ResourceAsColor")
    override fun hideSelnoraInfo() {
        binding.btnCheck.show()
        binding.checkboxSelnora.isEnabled = true
        binding.gpAlertCheck.visibility = View.GONE

    }
}
