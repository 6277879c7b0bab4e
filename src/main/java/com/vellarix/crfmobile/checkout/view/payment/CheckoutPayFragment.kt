package com.vellarix.crfmobile.checkout.view.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.binding2.CheckoutPayBinding
import app.checkout.payment.PaymentPresenter
import app.checkout.ui.CheckoutPayPagerAdapter
import com.vellarix.crfmobile.base.extensions.getDisplayMetrics
import com.vellarix.crfmobile.base.extensions.logFragmentMessage
import app.webview2.LoadUrlMode
import analytics2.AnalyticsTracker
import analytics3.ScreenTag
import checkout.hilt.CheckoutCallbacks
import checkout.hilt.CheckoutPayFragmentHiltBase
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivity
import com.vellarix.crfmobile.model.creditcardpayment.PaymentCreditCardRequest
import com.vellarix.crfmobile.model.paypalpayment.PaymentPaypalRequest
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class CheckoutPayFragment : CheckoutPayFragmentHiltBase(), PaymentPresenter.PaymentView,
	CheckoutCallbacks {

	lateinit var binding: CheckoutPayBinding
	lateinit var adapter: CheckoutPayPagerAdapter
	@Inject lateinit var presenter: PaymentPresenter
	private val paymentState = MutableLiveData<PaymentViewState>()
	private val tabState = MutableLiveData<TabVisibilityState>()

	/**
	 * Initialize the total price and pay button
	 */
	private fun initTotalAndPayButton() {
		// Falls back to an empty total when not hosted by CheckoutSummaryActivity or when it has
		// no cart response.
		binding.textTotalPrice.text = (activity as? CheckoutSummaryActivity)?.getCartCheckoutResponse()?.totalAmount ?: ""
		binding.buttonShipping.setOnClickListener {
			// An empty alias is passed on when the activity has none.
			val shippingToken = (activity as? CheckoutSummaryActivity)?.getPaymentAlias() ?: ""
			val paymentMethod = (activity as? CheckoutSummaryActivity)?.getPaymentMethod()
			val creditCardStoredId = (activity as? CheckoutSummaryActivity)?.getPassMode()

			startPayment(shippingToken, paymentMethod, creditCardStoredId)
		}
	}

	/**
	 * Setup tab icons
	 * @param tabTitles Tab titles
	 * @param tabIcons Tab icons
	 */
	private fun setupTabIcons(
		tabTitles: ArrayList<String>,
		tabIcons: Array<Int>,
	) {
		for (i in 0 until binding.tabLayout.tabCount) {
			val tab = binding.tabLayout.getTabAt(i)
			// Titles and icons are indexed by tab position, so both lists need at least tabCount
			// entries; setupTabs supplies three of each in pager order.
			tab?.customView = adapter.createTabView(requireContext(), tabTitles[i], tabIcons[i])
		}
	}

	/**
	 * Setup the compose view
	 */
	private fun setupComposeView() {
		binding.composeView.apply {
			// Disposing with the view tree lifecycle matches the binding, which is rebuilt on
			// every onCreateView.
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			setContent { CheckoutPayLoadingMask() }
		}
	}

	/**
	 * State of the pay button and the total price, observed by this fragment.
	 */
	data class PaymentViewState(
		val hasSelectedCard: Boolean = false,
		val system: String? = null,
		val amount: String? = null
	)

	/**
	 * Tab visibility state shared with the pager pages.
	 */
	data class TabVisibilityState(val tabVisible: CheckoutSummaryActivity.TabVisibility)


	private fun observeViewState() {
		paymentState.observe(viewLifecycleOwner) {
			applyViewState(it)
		}
	}

	private fun applyViewState(data: PaymentViewState) {
		binding.buttonShipping.isEnabled = data.hasSelectedCard
		// A null button text falls back to the finish label and a null price to the cart total, so
		// pages can post only the enable flag.
		binding.buttonShipping.text = data.system ?: getString(R.string.checkout_pay_finish_buy)
		binding.textTotalPrice.text = data.amount
			?: ((activity as? CheckoutSummaryActivity)?.getCartCheckoutResponse()?.totalAmount ?: "")
	}

	/**
	 * Start the payment process
	 *
	 * @param alias Payment alias
	 * @param method Payment method
	 * @param passMode Pass mode sent with credit card payments
	 */
	private fun startPayment(
		alias: String,
		method: CheckoutSummaryActivity.PaymentMethod?,
		passMode: String?,
	) {
		logFragmentMessage("onClickPaymentButton method: $method")
		when (method) {
			// Only this branch shows the loading mask; the success, error and 3DS callbacks hide
			// it.
			CheckoutSummaryActivity.PaymentMethod.CREDIT_CART -> {
				showLoading()
				// Without a context both screen dimensions are sent as 0.
				val width = context?.getDisplayMetrics()?.widthPixels ?: 0
				val height = context?.getDisplayMetrics()?.heightPixels ?: 0
				// The offset is in minutes, as sent in the request.
				val timeZone = presenter.timeZoneOffsetMinutes
				val lang = Locale.getDefault().toLanguageTag()
				presenter.payWithCreditCard(
					alias, PaymentCreditCardRequest(
						alias,
						false,
						height,
						width,
						lang,
						timeZone,
						passMode
					)
				)
			}

			CheckoutSummaryActivity.PaymentMethod.PAYPAL -> {
				val width = context?.getDisplayMetrics()?.widthPixels ?: 0
				val height = context?.getDisplayMetrics()?.heightPixels ?: 0
				val timeZone = presenter.timeZoneOffsetMinutes
				val lang = Locale.getDefault().toLanguageTag()
				presenter.payWithPaypal(
					PaymentPaypalRequest(
						null,
						false,
						height,
						width,
						lang,
						timeZone
					)
				)
			}

			// The alias is the only value sent for gift card payments.
			CheckoutSummaryActivity.PaymentMethod.GIFT_CARD -> {
				presenter.payWithGiftCard(alias)
			}

			else -> {}
		}
	}

	/**
	 * Handles the back button press event to control the visibility of the WebView component and navigation actions.
	 */
	@Suppress("UNUSED_PARAMETER")
	private fun onBackPressed2(callback: OnBackPressedCallback) {
		// Back first closes a visible WebView and keeps the user on this screen; only a press with
		// the WebView hidden navigates up.
		if (binding.webview.visibility == View.VISIBLE) {
			binding.webview.visibility = View.GONE
			AnalyticsTracker.setScreenTag(ScreenTag.APP.tag)
		} else {
			findNavController().navigateUp()
		}
	}

	/**
	 * Setup tabs
	 */
	private fun setupTabs() {
		val tabTitles = ArrayList<String>()
		tabTitles.add(resources.getString(R.string.checkout_pay_credit_card))
		tabTitles.add(resources.getString(R.string.checkout_pay_paypal))
		tabTitles.add(resources.getString(R.string.checkout_pay_gift_card))

		val tabIcons = arrayOf(
			R.drawable.ic_credit_card,
			R.drawable.ic_paypal,
			R.drawable.ic_gift_card
		)

		this.adapter = CheckoutPayPagerAdapter(childFragmentManager, tabTitles, this, paymentState, tabState)
		binding.viewpager.adapter = adapter
		binding.tabLayout.setupWithViewPager(binding.viewpager)
		// Must run after setupWithViewPager, which creates the tabs; before it tabCount is zero
		// and no custom views are set.
		setupTabIcons(tabTitles, tabIcons)
	}

	/** Open a URL
	 * @param url URL
	 */
	override fun openUrl(url: String) {
		AnalyticsTracker.setScreenTag(ScreenTag.APP.tag)
		// The listener is set before loading so error and retry callbacks from the page reach this
		// fragment.
		binding.webview.setPaymentListener(this)
		binding.webview.loadUrl(url, "", false, LoadUrlMode.LOAD_URL)
		binding.webview.visibility = View.VISIBLE
	}

	override fun onCancel() {
	}

	/**
	 * Show the payment error
	 */
	override fun showPaymentError(error: String) {
		hideLoading()
		// Any error leads to the failure screen; the error text is not shown here.
		navigateToCheckoutResult(CheckoutPayFragmentDirections.actionCheckoutPayFragmentToCheckoutFinishedFailedFragment())
	}

	/**
	 * Navigate to the checkout result screen
	 * @param requestData Checkout result request data
	 */
	private fun navigateToCheckoutResult(requestData: NavDirections) = findNavController().navigate(requestData)

	/**
	 * Called when a purchase fails
	 *
	 * @param errorCode Error code
	 */
	override fun onPaymentError(errorCode: String) {
		logFragmentMessage("onPurchaseFailed $errorCode")
		AnalyticsTracker.setScreenTag(ScreenTag.APP.tag)
		binding.webview.visibility = View.GONE

		showPaymentError(errorCode)
	}

	/**
	 * Hides the web view and shows the payment success
	 */
	override fun onRetry() {
		AnalyticsTracker.setScreenTag(ScreenTag.APP.tag)
		binding.webview.visibility = View.GONE
		showPaymentSuccess()
	}

	/**
	 * Inflates the layout and sets up the screen
	 */
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		// A new binding per view lifecycle means views from an earlier lifecycle are never reused.
		binding = CheckoutPayBinding.inflate(layoutInflater)

		// Attached before the pay button listener is set, since a click calls the presenter.
		presenter.attachView(this)

		// The observer is bound to the view lifecycle, so state posted by the pager pages is
		// applied only while the view is started.
		observeViewState()
		setupTabs()
		initTotalAndPayButton()
		setupComposeView()

		/**
		 * Add a callback to the onBackPressedDispatcher to handle the back button press event.
		 */
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackPressed2(this) }

		// Set the activity to the webview
		activity?.let { binding.webview.activity = it }
		return binding.root
	}

	override fun onStop() {
		super.onStop()
		AnalyticsTracker.setScreenTag(ScreenTag.APP.tag)
	}

	/**
	 * Show the payment success
	 */
	override fun showPaymentSuccess() {
		hideLoading()
		navigateToCheckoutResult(CheckoutPayFragmentDirections.actionCheckoutPayFragmentToCheckoutFinishedFragment2())
	}

	/**
	 * Show the threeDs page
	 *
	 * @param base64 Base64 string
	 */
	override fun showThreeDsPage(base64: String) {
		hideLoading()
		AnalyticsTracker.setScreenTag(ScreenTag.APP.tag)
		binding.webview.setPaymentListener(this)
		// Relative references in the decoded page resolve against this base URL.
		binding.webview.loadHtml(base64, "https://www.shop.example")
		binding.webview.visibility = View.VISIBLE
	}
}
