/*
 * Hosts a web page inside a fragment and links it to whichever activity holds it. newInstance puts
 * the URL and an analytics screen name into the arguments. initView reads them and starts
 * loadPageWithCookies, which sets up the payment callback, the JavaScript bridge and cookie
 * acceptance, then runs InternetCheckTask with this fragment as its ConnectionCallback.
 * onInternetAvailable or onNoInternet then either loads the URL with a campaign string or falls
 * back to reloadPage. Back presses and calls from page scripts go through navigateBack and
 * JsBridge to the host activity's own handlers.
 */
package com.vellarix.crfmobile.custom.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import base.BaseFragment
import app.barcode.ConnectionCallback
import app.barcode.InternetCheckTask
import app.binding2.FragmentSearchProductBinding
import com.vellarix.crfmobile.base.extensions.logFragmentMessage
import app.coupon2.show
import app.prefs2.PreferenceStore
import app.repository3.MyAccountManager
import app.webview2.LoadUrlMode
import analytics2.AnalyticsTracker
import analytics3.ClickType
import analytics3.ClubScreen
import analytics3.Screen
import analytics3.ScreenTag
import analytics6.AppsFlyerEvents
import analytics6.TrackingEvents
import checkout.hilt.CheckoutCallbacks
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.view.EcommerceActivity
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.model.ClientType
import com.vellarix.crfmobile.my_account.view.UserPurchasesActivity
import com.vellarix.crfmobile.partners.view.PartnersActivity
import com.vellarix.crfmobile.points_cards.view.PelsaBexActivity
import com.vellarix.crfmobile.shopping_cart.view.ShoppingCartActivity
import kotlin.jvm.JvmStatic
import dialog.CartDialog
import logging.Logger2 as Logger

class GenericWebViewFragment : BaseFragment(),ConnectionCallback {

    private lateinit var binding: FragmentSearchProductBinding
    private var visibilityGoneNavView : Boolean = false
    /**
     * Read from the "showBottomBar" argument; when true, onResume shows the home cart toolbar.
     */
    private var showBottomBar : Boolean = false
    /**
     * An empty value means there is nothing to load: initWebView skips loading and
     * onInternetAvailable falls back to reloadPage.
     */
    private var urlToLoad: String = ""
    private var searchTerm: String =""
    /**
     * Selects the campaign URL type in onInternetAvailable, whether the toolbar is shown, and
     * whether a subscription event is sent.
     */
    private var analyticsScreen: String = ""
    /**
     * Holds the last value the page passed to showPdf.
     */
    private var pdfInfo: String=""
    private var toolbarName: String=""
    /**
     * Keeps the callback registered last so registerBackCallback can remove it before adding a new
     * one on each resume, rather than stacking handlers.
     */
    private var backCallback: OnBackPressedCallback? = null

    override fun createView(): View {
        binding = FragmentSearchProductBinding.inflate(layoutInflater)
        return binding.root
    }

    companion object {

        /**
         * Opens the pass-login screen through a deep-link URI with ACTION_VIEW, with extras saying
         * the request does not come from financing.
         */
        fun openPassLogin(fragment: Fragment) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("c4app://pass_login_fragment"))
            intent.putExtra("fromFinancing", false)
            intent.putExtra("FROM", "PASS_LOGIN")
            fragment.startActivity(intent)
        }

        @JvmStatic
        fun newInstance(urlToLoad: String, analyticsScreen: String): GenericWebViewFragment {
            val f = GenericWebViewFragment()
            val args = Bundle()
            args.putString("urlToLoad", urlToLoad)
            args.putString("analyticsScreen", analyticsScreen)
            f.arguments = args
            return f
        }


    }

    /**
     * Loads straight away; if the view is not created yet, loadPageWithCookies goes to reloadPage,
     * which shows the no-connectivity failure.
     */
    fun setUrlToLoad(urlToLoad: String) {
        this.urlToLoad = urlToLoad
        loadPageWithCookies()
    }

    override fun initView() {
        // Arguments must be read first because initWebView depends on urlToLoad, analyticsScreen
        // and toolbarName.
        readArguments(arguments)
        AnalyticsTracker.sendChannelEvent(ScreenTag.APP.tag)
        initWebView()
    }

    private fun registerBackCallback() {
        backCallback?.remove()
        // Enabled from the start, so while the view is alive every back press goes to navigateBack
        // instead of the activity default.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
               navigateBack()
            }
        }

        backCallback = onBackPressedCallback
        // Bound to viewLifecycleOwner, so the dispatcher drops the callback once the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }

    /**
     * A null bundle leaves every field at its default; missing string keys become "" and missing
     * boolean keys become false.
     */
    private fun readArguments(args: Bundle?) {
        args?.let {
            urlToLoad = args.getString("urlToLoad") ?: ""
            analyticsScreen = args.getString("analyticsScreen") ?: ""
            visibilityGoneNavView = args.getBoolean("visibilityGoneNavView")
            showBottomBar = args.getBoolean("showBottomBar")
            toolbarName = args.getString("toolbarName") ?: ""

        }
    }

    private fun initWebView() {
        if (urlToLoad.isNotEmpty()) {
            loadPageWithCookies()
        }
        // Exposes the JsBridge methods to page scripts as the object named "Android".
        binding.webView.mWebView.addJavascriptInterface(JsBridge(), "Android")
        logFragmentMessage("GenericWebViewFragment $urlToLoad")

        // Only the recycle-now club screen shows this fragment's toolbar, and its back arrow
        // returns to home.
        when(analyticsScreen){
            getString(R.string.club_recycle_now_title)-> {
                binding.toolbar.visibility= View.VISIBLE
                binding.imgBack.setOnClickListener {
                    goToHome()
                }
            }
        }
        if(toolbarName.isNotBlank()){
            showToolbarTitle(requireActivity(), toolbarName)
        }
    }

    private fun goToHome() {
        (activity as HomeActivity).navigateToHome()
    }

    fun loadPageWithCookies() {
        Logger.log("Search url: $urlToLoad")
        // The binding exists only after createView, so an early call through setUrlToLoad takes
        // the else branch.
        if (::binding.isInitialized) {
            binding.webView.setPaymentListener(object : CheckoutCallbacks{
                override fun onRetry() {}
                override fun onCancel() {
                       navigateBack()
                }
                override fun onPaymentError(errorCode: String) {
                }
            })

            binding.webView.mWebView.addJavascriptInterface(JsBridge(), "Android")

            val cookieManager = CookieManager.getInstance()

            cookieManager.setAcceptThirdPartyCookies(binding.webView.mWebView, true)

            CookieManager.getInstance().setAcceptCookie(true)

            // The page is not loaded here; loading waits for the connectivity result in
            // onInternetAvailable or onNoInternet.
            InternetCheckTask(activity, this).execute()
        } else {
            reloadPage()
        }
    }

    /**
     * Builds the campaign string before loading. A screen equal to the MY_LIST value gets a
     * MY_LIST campaign URL with an empty term, an empty screen gets "", and any other screen gets
     * a SEARCH_RESULT URL built with searchTerm. If building throws, the raw screen name is used.
     */
    override fun onInternetAvailable() {
        val url: String? = try {
            when {
                analyticsScreen == ClickType.MY_LIST.value -> {
                    AnalyticsTracker.buildCampaignUrl(analyticsScreen, ClickType.MY_LIST, "")
                }
                analyticsScreen.isEmpty() -> ""
                else -> {
                    AnalyticsTracker.buildCampaignUrl(
                        analyticsScreen,
                        ClickType.SEARCH_RESULT,
                        searchTerm
                    )
                }
            }
        } catch (ex: java.lang.Exception) {
            analyticsScreen
        }
        if (urlToLoad.isNotEmpty()) {
            binding.webView.loadUrl(urlToLoad, url ?: "",false, LoadUrlMode.LOAD_URL)
            // A substring test, so any screen name that contains "buscador" also records a
            // search-result navigation event.
            if (analyticsScreen.contains("buscador")) {
                AnalyticsTracker.sendNavigationEvent(requireActivity(),
                    Screen.SEARCH_RESULT,"","")
            }
        } else {
            reloadPage()
        }

    }

    /**
     * Without connectivity, an already created web view reloads its current page; otherwise
     * reloadPage shows the failure screen.
     */
    override fun onNoInternet() {
        reloadPage()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Spreads system insets over the layout. For example, with a status inset of 24, a
        // keyboard of 300 and a nav bar of 48, the toolbar gets top padding 24 and the web view
        // gets bottom padding 300. When the keyboard closes, the bottom padding drops to 48.
        ViewCompat.setOnApplyWindowInsetsListener(view) { root, windowInsetsCompat ->
            val statusInsets =
                windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val keyboardInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val navigationInsets =
                windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            // Aplicamos top a la toolbar
            binding.toolbarLayout.setPadding(
                binding.toolbarLayout.paddingLeft,
                statusInsets,
                binding.toolbarLayout.paddingRight,
                binding.toolbarLayout.paddingBottom
            )
            // Ajustamos padding del WebView según el teclado o navbar
            val bottomInset = maxOf(keyboardInsets, navigationInsets)
            binding.webView.setPadding(
                binding.webView.paddingLeft,
                binding.webView.paddingTop,
                binding.webView.paddingRight,
                bottomInset
            )

            // Aplicamos al ProgressBar:
            val progressBarLayoutParams = binding.progressBar.layoutParams as ConstraintLayout.LayoutParams
            // Moves the progress bar below the status bar so it stays visible over the toolbar
            // area.
            progressBarLayoutParams.topMargin = statusInsets
            binding.progressBar.layoutParams = progressBarLayoutParams
            // The insets are returned, not consumed, so child views still receive them.
            windowInsetsCompat
        }
    }

    private fun reloadPage() {
        // Shows the no-connectivity failure when there is no view to reload, and reloads in place
        // otherwise.
        if (!::binding.isInitialized || binding.webView.mWebView == null) {
            showFailure(FailureType.NO_CONNECTIVITY)
        } else {
            binding.webView.mWebView.reload()
        }
    }

    /**
     * Hides the home navigation while the page is visible and registers the back callback again on
     * each resume.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.sendChannelEvent(ScreenTag.APP.tag)
        binding.webView.mWebView.onResume()
        (activity as? HomeActivity)?.setNavigationVisible(false)
        if (showBottomBar) (activity as? HomeActivity)?.getHomeBinding()?.toolbarCar?.root?.show()
        handleSubscription()
        registerBackCallback()

    }

    override fun onStop() {
        super.onStop()
        AnalyticsTracker.sendChannelEvent(ScreenTag.APP.tag)
        // Stops any load in progress and gives the home navigation back when the fragment leaves
        // the screen.
        binding.webView.mWebView.stopLoading()
        (activity as? HomeActivity)?.setNavigationVisible(true)
        if(showBottomBar) (activity as? HomeActivity)?.setNavigationVisible(true)
    }

    private fun handleSubscription(){
        val screen = ClubScreen.SUBSCRIPTION
        // Compares against the enum's string form, so analyticsScreen must hold exactly that text
        // to send the event.
        if (analyticsScreen == screen.toString()) {
            AnalyticsTracker.sendUserAreaEvent(requireActivity(), screen)
        }
    }

    /**
     * Each host type is checked on its own. For WebViewGenericActivity and PartnersActivity, the
     * web history is tried first with goBackIfPossible, and the screen is left only when there is
     * no page to go back to.
     */
    fun navigateBack() {

        if (activity is EcommerceActivity) {
            (activity as EcommerceActivity).handleWebViewBack()
        }

        if (activity is WebViewGenericActivity) {
            if (!binding.webView.goBackIfPossible()) {
                (activity as WebViewGenericActivity).finish()
            }
        }

        if (activity is HomeActivity) (activity as HomeActivity).onWebViewBack()

        if (activity is PelsaBexActivity) (activity as PelsaBexActivity).goBackFromWebView()

        if (activity is PartnersActivity) {
            if (!binding.webView.goBackIfPossible()) (activity as PartnersActivity).exitWebView() else (activity as PartnersActivity).onWebViewNavigatedBack()
        }
    }

    // Exposed to the page's JavaScript as the "Android" object.
    private inner class JsBridge {

        /**
         * Saves the value and forwards it to openPdf only when the host is UserPurchasesActivity.
         */
        @JavascriptInterface
        fun showPdf(someInfo: String) {
            Logger.info("PDF:" + someInfo)
            pdfInfo=someInfo
            if (activity is UserPurchasesActivity) (activity as UserPurchasesActivity).openPdf(someInfo)
        }

        @JavascriptInterface
        fun openContactURL(url: String) {
            Logger.info("URL EVENT:" + url)
            startActivity(
                Intent(Intent.ACTION_VIEW).setData(
                    Uri.parse(
                        "https://www.shop.example"+
                            url
                    )
                )
            )

        }

        /**
         * Starts the pass-login deep link from this fragment.
         */
        @JavascriptInterface
        fun OnBoardingSFC(action: String) {
            openPassLogin(this@GenericWebViewFragment)
        }

        @JavascriptInterface
        fun updateShoppingCart(someInfo: String?) {
            // JavascriptInterface calls do not arrive on the main thread, so opening the cart is
            // posted to the UI thread.
            activity?.runOnUiThread { openShoppingCart() }
        }

        /**
         * Records the subscription with the stored analytics value, tells the home subscription
         * listener when one exists, and logs the AppsFlyer button event; nothing happens once the
         * fragment is detached.
         */
        @JavascriptInterface
        fun subscriptionActive(){
            logFragmentMessage("--->subscription active")

            activity?.let { activity ->
                AnalyticsTracker.sendSubscriptionEvent(activity, PreferenceStore.get("subscription_analytics", "") as String)
                (activity as? HomeActivity)?.getSubscriptionListener()?.onSubscriptionActive()
                AppsFlyerEvents.logEvent2(activity, TrackingEvents.quieroButtonEvent)
            }

        }
    }

    private fun openShoppingCart(){
        // Guest users see the cart dialog, and other users have the cart opened through the host
        // activity.
        if (MyAccountManager.getClientType() == ClientType.GUEST_USER){
            CartDialog(requireContext(), CartDialog.CartDialogType.CART).show()
        } else if (activity!=null) {
            (activity as ShoppingCartActivity).openCart()
        }
    }



}
