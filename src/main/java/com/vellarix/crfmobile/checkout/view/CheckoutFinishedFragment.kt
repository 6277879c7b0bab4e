/*
 * Shows the order confirmation after a successful checkout and reports the purchase to analytics.
 * It reads address, delivery text, cart and payment data from the hosting CheckoutSummaryActivity,
 * and promo texts from the AppSession app config. In onCreateView the fragment attaches itself to
 * the presenter, asks it for analytics data and sends the add-payment-info event at once. The
 * purchase event is sent later, when the presenter calls back with onAnalyticsSuccess or
 * onGenericError; the error path passes null analytics data. Back presses first close a visible
 * web view, otherwise they restart HomeActivity as a new task.
 */
package com.vellarix.crfmobile.checkout.view

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import app.binding2.CheckoutFinishedBinding
import app.checkout2.AnalyticsCheckoutPresenter
import app.coupon2.dialPhone
import app.coupon2.loadImageBasic
import com.vellarix.crfmobile.base.extensions.logFragmentMessage
import app.coupon2.parseDouble
import app.coupon2.removeEuroSymbol
import app.coupon2.setVisibleIf
import app.session.AppSession
import analytics2.AnalyticsTracker
import analytics3.Screen
import analytics3.ScreenTag
import analytics6.AppsFlyerEvents
import com.google.gson.Gson
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.model.checkout.AnalyticsCheckoutResponse
import com.vellarix.crfmobile.model.checkout.GetCartCheckoutResponse
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Implements the presenter's view interface, so the presenter's two callbacks are the only route
 * to sendPurchaseAnalytics.
 */
@AndroidEntryPoint
class CheckoutFinishedFragment : CheckoutFinishedFragmentBase(), AnalyticsCheckoutPresenter.AnalyticsCheckoutView {

    /**
     * Injected by Hilt; it must be attached to this view before setupViews runs, because
     * setupViews calls requestAnalytics.
     */
    @Inject
    lateinit var presenter: AnalyticsCheckoutPresenter

    /**
     * Assigned in onCreateView; any method that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CheckoutFinishedBinding

    // region Navigation & Back
    
    private fun navigateToHome() {
        // If the fragment is detached, activity is null and the press does nothing.
        activity?.let { activity ->
            val intent = Intent(activity, HomeActivity::class.java).apply {
                // Clearing the task drops the checkout screens, so back from home cannot return to
                // this confirmation.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            activity.startActivity(intent)
        }
    }

    /**
     * A back press while the web view is visible only hides it and sends the channel event; only a
     * second press leaves for home.
     */
    private fun handleBackPressed(callback: OnBackPressedCallback) {
        if (binding.webview.visibility == View.VISIBLE) {
            AnalyticsTracker.sendChannelEvent(ScreenTag.APP.tag)
            binding.webview.setVisibleIf(false)
        } else navigateToHome()
    }

    // endregion Navigation & Back

    // region Actions & Click Listeners

    private fun onBackClickListener(view: View) {
        goHome()
    }

    private fun onNotificationsClickListener(view: View) {
        openNotifications()
    }

    /**
     * Dials the number from a string resource through the activity extension; nothing happens when
     * detached.
     */
    private fun onPhoneSupportClickListener(view: View) {
        activity?.let { activity ->
            val help = getString(R.string.checkout_phone_support_help)
            activity.dialPhone(help)
        }
    }

    // endregion Actions & Click Listeners

    // region Home Navigation

    /**
     * Handle back navigation
     */
    private fun goHome() {
        navigateToHome()
    }

    // endregion Home Navigation

    // region Private Setup Methods

    private fun setupViews() {
        // Address and delivery text become null when the host is not a CheckoutSummaryActivity.
        binding.run {
            // Home and notifications buttons
            buttonGoInit.setOnClickListener { onBackClickListener(it) }
            buttonMyAccount.setOnClickListener { onNotificationsClickListener(it) }

            // Phone support
            textPhone.setOnClickListener { onPhoneSupportClickListener(it) }

            // Order info
            textAddress.text = (activity as? CheckoutSummaryActivity)?.getAddress()
            textDelivery.text = (activity as? CheckoutSummaryActivity)?.getDeliveryText()

            // Starts the request whose result arrives in onAnalyticsSuccess or onGenericError,
            // which then send the purchase event.
            presenter.requestAnalytics()

            // Complemenatry order info
            setupComplementaryOrderInfo()

            // Subscription info
            setSubscriptionInfo()
        }
    }

    /**
     * Builds one text from two spans: the first part is only colored, and the second, prefixed
     * with a space, is colored and bold.
     */
    private fun setupComplementaryOrderInfo() {
        val partOne = SpannableString(getString(R.string.checkout_success_complementary_order_info)).apply {
            setSpan(
                android.text.style.ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), R.color.carrefourBlackText_95)
                ),
                0, length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The text must be set before the append below, or the bold part would be overwritten.
        binding.textComplementaryOrderInfo.text = partOne

        val partTwo = SpannableString(" ${getString(R.string.checkout_success_complementary_order_info_span)}").apply {
            setSpan(
                android.text.style.ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), R.color.carrefourBlackText_95)
                ),
                0, length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                android.text.style.StyleSpan(Typeface.BOLD),
                0, length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.textComplementaryOrderInfo.append(partTwo)
    }

    /**
     * Fills the subscription title, footer and banner from the app config
     */
    private fun setSubscriptionInfo() {
        // If the config or its subscriptions are null, nothing is filled and the views keep their
        // layout defaults.
        AppSession.getInstance().getAppConfig()
            ?.subscriptions
            ?.let { subscriptions ->

                logFragmentMessage("setSubscriptionInfo() ${Gson().toJson(subscriptions)}")

                binding.run {
                    // Title
                    tvSubscriptionTittle.text = subscriptions.textoTituloCheckout ?: ""

                    // Footer
                    tvSubscriptionFooter.text = subscriptions.textoPiePaginaCheckout ?: ""

                    // Subscription banner
                    subscriptions.urlImageCheckout?.let {
                        // An empty URL is skipped, so the banner keeps its layout image.
                        if (it.isNotEmpty()) ivSubscriptionBanner.loadImageBasic(it)
                    }

                    // The banner click has no action
                    ivSubscriptionBanner.setOnClickListener { }
                }
            }
    }

    /**
     * Unlike navigateToHome, this sets no task flags, so the checkout screens stay on the back
     * stack under HomeActivity.
     */
    private fun openNotifications() {
        activity?.let {
            startActivity(
                Intent(it, HomeActivity::class.java)
                    .putExtra("notification_position", 4),
            )
        }
    }
    // endregion Private Setup Methods

    // region Overrides

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Order matters: binding first, then attach, then setupViews, which reads the binding and
        // calls the presenter.
        binding = CheckoutFinishedBinding.inflate(layoutInflater)
        presenter.attachView(this)
        setupViews()

        // Then handle back pressing after success payment
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(owner = viewLifecycleOwner, onBackPressed = { handleBackPressed(this) })

        // Send analytics checkout begin
        (activity as? CheckoutSummaryActivity)?.let { 
            // Runs on each view creation, so a recreated view sends the add-payment-info event
            // again.
            sendCheckoutStartAnalytics(it.getCartResponse())
        }

        // Show or hide club carrefour plus promo
        binding.lyClubCarrefourPlus.setVisibleIf(presenter.isSubscriptionsCheckoutEnabled())
        return binding.root
    }

    // endregion Overrides

    // region Presenter callbacks
    
    override fun onAnalyticsSuccess(data: AnalyticsCheckoutResponse) {
        (activity as? CheckoutSummaryActivity)?.let { sendPurchaseAnalytics(it.getCartResponse(), data) }
    }

    /**
     * The purchase event is still sent, with transaction IDs "not set" and tax and food revenues
     * 0.0.
     */
    override fun onGenericError() {
        (activity as? CheckoutSummaryActivity)?.let { sendPurchaseAnalytics(it.getCartResponse(), null) }
    }

    // endregion Presenter callbacks

    // region Analytics

    /**
     * Send checkout start analytics event
     */
    private fun sendCheckoutStartAnalytics(cartResponse: GetCartCheckoutResponse) {
        // Falls back to "not set" for the store and to the MANUAL option when the host activity or
        // its cart analytics are missing.
        val summaryActivity = activity as? CheckoutSummaryActivity
        val storeId = summaryActivity?.getStoreId() ?: "not set"
        val purchaseOption = summaryActivity?.getCartResponse()?.analytics?.option
            ?: CheckoutSummaryActivity.PurchaseOption.MANUAL.option

        // The total value is value minus coupon redemption, with missing values taken as 0.0; for
        // example 50.0 and 5.0 give 45.0.
        AnalyticsTracker.sendAddPaymentInfoEvent(
            currency = "EUR",
            totalValue = (cartResponse.analytics?.value ?: 0.0).toDouble() - (cartResponse.analytics?.couponRedemption ?: 0.0).toDouble(),
            coupon = cartResponse.analytics?.coupon ?: "",
            cartId = cartResponse.analytics?.cCartId ?: "not set",
            option = purchaseOption,
            payer = "checkout_registered_user",
            cartOf = cartResponse.analytics?.checkoutBu ?: "",
            revenueCupon = (cartResponse.analytics?.couponRedemption ?: 0.0).toDouble(),
            crfStore = storeId,
            items = ArrayList(
                (activity as? CheckoutSummaryActivity)?.getCartItems(cartResponse) ?: emptyList()
            ),
        )
    }

    /**
     * Send purchase analytics event with all required parameters
     */
    private fun sendPurchaseAnalytics(
        cartResponse: GetCartCheckoutResponse,
        analyticsResponse: AnalyticsCheckoutResponse?,
    ) {
        // Every field falls back to a fixed default, so the event is sent even without a host
        // activity or analytics data.
        val summaryActivity = activity as? CheckoutSummaryActivity
        val checkoutType = summaryActivity?.getCheckoutType()
        val storeId = summaryActivity?.getStoreId() ?: "not set"
        val paymentType = getPaymentTypeName(summaryActivity?.getPaymentType())
        val purchaseOption = summaryActivity?.getCartResponse()?.analytics?.option
            ?: CheckoutSummaryActivity.PurchaseOption.MANUAL.option
        val isEmployee = summaryActivity?.isEmployee() ?: false

        // Base purchase data
        val purchaseType = analyticsResponse?.purchaseType ?: ""
        // The transaction IDs come only from the presenter's response, so on the error path both
        // are "not set".
        val transactionId = analyticsResponse?.transactionID ?: "not set"
        val transactionOriginalId = analyticsResponse?.transactionOriginalID ?: "not set"
        activity?.let {
            AnalyticsTracker.sendNavigationEvent(
                act = it,
                route = Screen.CONFIRMATION,
                offer = "",
                shelf = "",
            )
        }

        // The conversion value is the same net amount as netValue below, turned into a string; for
        // example 45.0 gives "45.0".
        AppsFlyerEvents.logConversion(
            context = requireContext(),
            transitionId = analyticsResponse?.transactionID ?: "not set",
            conversionValue = (
                (cartResponse.analytics?.value ?: 0.0).toDouble() -
                    (cartResponse.analytics?.couponRedemption ?: 0.0).toDouble()
                ).toString(),
        )

        // Customer type flags
        val isFoodCustomer = checkoutType == "food" && !isEmployee
        // At most one flag can be true: checkout type "food" with isEmployee false sets only
        // isFoodCustomer, and any other type sets neither.
        val isFoodEmployee = checkoutType == "food" && isEmployee

        // Revenue data
        val revenueFoodCustomer = if (isFoodCustomer) {
            (analyticsResponse?.metricOriginalRevenue ?: 0.0).toDouble()
        } else {
            // For example, a "food" customer with metricOriginalRevenue 30.0 reports 30.0 here and
            // 0.0 as employee revenue.
            0.0
        }

        val revenueFoodEmployee = if (isFoodEmployee) {
            (analyticsResponse?.metricOriginalRevenue ?: 0.0).toDouble()
        } else {
            0.0
        }

        // Additional data
        val affiliation = analyticsResponse?.affiliation ?: "not set"
        // The shipping amount is always read from the food part of the cart, whatever the checkout
        // business unit is.
        val shipping = cartResponse.food?.shippingAmount.removeEuroSymbol().parseDouble()
        // The business-unit prefix is joined to the method; for example "food" with method "X"
        // gives "f-X".
        val shippingMethod = "${getCheckoutTypePrefix(cartResponse.analytics?.checkoutBu ?: "")}${cartResponse.food?.shippingMethod ?: ""}"
        val coupon = cartResponse.analytics?.coupon ?: ""
        val revenueCupon = (cartResponse.analytics?.couponRedemption ?: 0.0).toDouble()
        val tax = (analyticsResponse?.tax ?: 0.0).toDouble()
        val netValue = (cartResponse.analytics?.value ?: 0.0).toDouble() - (cartResponse.analytics?.couponRedemption ?: 0.0).toDouble()
        val cartId = cartResponse.analytics?.cCartId ?: "not set"
        val cartOf = cartResponse.analytics?.checkoutBu ?: ""
        val userId = "checkout_registered_user"
        val currency = "EUR"

        // Uses an empty list when the host is not a CheckoutSummaryActivity.
        val items = (activity as? CheckoutSummaryActivity)?.getCartItems(cartResponse) ?: ArrayList()

        // Send purchase event with all 22 parameters
        AnalyticsTracker.sendPurchaseEvent(
            purchaseType = purchaseType,
            transactionID = transactionId,
            transactionOriginalID = transactionOriginalId,
            isPurchaseFoodCustomer = if (isFoodCustomer) 1 else 0,
            isPurchaseFoodEmployee = if (isFoodEmployee) 1 else 0,
            metricOriginalRevenueFoodCustomer = revenueFoodCustomer,
            metricOriginalRevenueFoodEmployee = revenueFoodEmployee,
            affiliation = affiliation,
            shipping = shipping,
            shippingMethod = shippingMethod,
            coupon = coupon,
            revenueCupon = revenueCupon,
            tax = tax,
            netValue = netValue,
            crfStore = storeId,
            paymentType = paymentType,
            cartID = cartId,
            userID = userId,
            cartOf = cartOf,
            currency = currency,
            option = purchaseOption,
            items = ArrayList(items)
        )
    }

    /**
     * Get payment type name based on payment type
     */
    private fun getPaymentTypeName(paymentType: CheckoutSummaryActivity.PaymentType?): String {
        // Only CREDIT_CART reports the host's payment name; any other type, or null, gives "not
        // set".
        return when (paymentType) {
            CheckoutSummaryActivity.PaymentType.CREDIT_CART -> {
                (activity as? CheckoutSummaryActivity)?.getPaymentName() ?: "not set"
            }
            else -> "not set"
        }
    }

    /**
     * Get checkout type prefix for shipping method
     */
    private fun getCheckoutTypePrefix(checkoutBu: String): String {
        // An unknown or empty business unit gives no prefix, so the shipping method is sent
        // unprefixed.
        return when (checkoutBu) {
            "food" -> "f-"
            "nonfood" -> "nf-"
            "cellar" -> "c-"
            else -> ""
        }
    }

    // endregion Analytics

    override fun onStop() {
        // Sends the same channel event as closing the web view, each time the fragment stops.
        super.onStop()
        AnalyticsTracker.sendChannelEvent(
            ScreenTag.APP.tag
        )
    }
}
