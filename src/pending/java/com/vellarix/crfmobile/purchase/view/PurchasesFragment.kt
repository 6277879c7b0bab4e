/*
 * Shows a purchases web page inside an embedded web view and connects it to the host activity.
 * onCreateView copies the navigation arguments into fields. onViewCreated then passes the URL and
 * external flag to the injected presenter, which supplies the URL to load and whether bypass mode
 * applies. Pages that are not external get a JavaScript bridge that can open PDFs and open the
 * cart. Lifecycle callbacks reload the page on resume, pass resume and stop on to the web view,
 * and record analytics screens.
 */
package com.vellarix.crfmobile.purchase.view

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.repository3.MyAccountManager
import analytics2.AnalyticsTracker
import app.base.BaseActivity
import app.enums.ScreenCategory
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.shopping_cart.view.ShoppingCartActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.PurchasesFragmentBinding
import dialog.CartDialog
import javax.inject.Inject
import logging.Logger2 as DebugLogger
import presenters.PurchasesPresenter
import purchases.PurchasesBaseFragment
import app.purchases.PurchasesFragmentArgs
import analytics3.ScreenTag
import app.webview2.LoadUrlMode

@AndroidEntryPoint
class PurchasesFragment : PurchasesBaseFragment() {

    companion object {
        fun newInstance(
            url: String?,
            analyticsParams: String?,
            externalUrl: Boolean,
            titleView: String?,
            showPromoBanner: Boolean,
        ): PurchasesFragment {
            // These keys must match the names PurchasesFragmentArgs reads, because loadArguments
            // reads the values only through navArgs.
            val bundle = Bundle().apply {
                putString("urlToOpen", url)
                putString("analyticsParams", analyticsParams)
                putBoolean("externalUrl", externalUrl)
                putString("titleView", titleView)
                putBoolean("showPromoBanner", showPromoBanner)
            }
            return PurchasesFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * initWebView sets its URL and external flag before loadUrl reads urlToLoad and
     * isBypassEnabled from it.
     */
    @Inject
    lateinit var mPresenter: PurchasesPresenter

    /**
     * These fields keep their defaults until loadArguments runs in onCreateView.
     */
    private var title: String? = null
    private var url: String? = null
    private var externalUrl = false
    private var showPromoBanner = false

    // Exposed to the page's JavaScript under the name "Android"
    inner class JsBridge(val onUpdateCart: () -> Unit) {

        /**
         * The page passes a path, which is appended to the fixed origin. The host check rejects
         * values that change the host: a value starting with "@" turns the origin into user info,
         * so the parsed host differs and nothing opens.
         */
        @JavascriptInterface
        fun showPdf(someInfo: String) {
            DebugLogger.info("PDF:$someInfo")
            val pdfUri = Uri.parse("https://www.shop.example" + someInfo)
            if (pdfUri.host != "www.shop.example") {
                return
            }
            activity?.startActivity(Intent(Intent.ACTION_VIEW).setData(pdfUri))
        }

        @JavascriptInterface
        fun updateShoppingCart(someInfo: String) {
            DebugLogger.debug("updateCart")
            // JavaScript interface calls arrive off the main thread, so the callback is posted to
            // the UI thread. The isAdded check skips it if the fragment was detached first, since
            // showCartDialog calls requireContext.
            activity?.runOnUiThread { if (isAdded) onUpdateCart() }
        }
    }

    lateinit var binding: PurchasesFragmentBinding

    private var analyticsParams: String = ""

    private val navArgs: PurchasesFragmentArgs by navArgs()

    private fun openCellarSection() {
        AnalyticsTracker.trackScreen(ScreenTag.CELLAR.tag)
    }

    /**
     * A null URL, or one without "bodega", records no cellar screen.
     */
    private fun checkCellarUrl(url: String?) {
        if (url != null && url.contains("bodega")) {
            openCellarSection()
        }
    }

    private fun getNavArgs() = navArgs

    /**
     * Registered users get the cart dialog. Otherwise the host activity is cast to
     * ShoppingCartActivity and opens its own cart.
     */
    private fun showCartDialog() {
        if (MyAccountManager.isRegistered) {
            CartDialog(requireContext(), CartDialog.CartDialogType.CART).show()
        } else {
            activity?.let {
                (it as ShoppingCartActivity?)?.openCart()
            }
        }
    }

    private fun loadArguments() {
        getNavArgs()?.apply {
            title = titleView
            url = urlToOpen
            // The qualified this is needed because the args object has properties with the same
            // names. Inside apply, a bare name would refer to the args object instead of the
            // fragment.
            this@PurchasesFragment.analyticsParams = this.analyticsParams
            this@PurchasesFragment.externalUrl = this.externalUrl
            this@PurchasesFragment.showPromoBanner = this.showPromoBanner
        }
    }

    fun initWebView() {
        mPresenter.setUrl(url.orEmpty())
        mPresenter.setExternalUrl(externalUrl)
        loadUrl()
        checkCellarUrl(url)
        // External pages get no "Android" object, so their scripts cannot call the bridge.
        if (!externalUrl) {
            val jsBridge = JsBridge(onUpdateCart = {
                showCartDialog()
            })
            binding.supermarketWebview.mWebView.addJavascriptInterface(jsBridge, "Android");
        }
    }

    fun reloadWebView() {
        AnalyticsTracker.trackAppScreen(ScreenTag.APP.tag)
        (activity as BaseActivity?)?.setScreenCategory(ScreenCategory.ECOMMERCE)
        binding.supermarketWebview.mWebView.reload()
    }

    fun loadUrl() {
        if (showPromoBanner) {
            binding.supermarketWebview.binding.promoBanner.isVisible = true
        }
        // Bypass mode loads the presenter's URL with an empty analytics string instead of
        // analyticsParams.
        if (!mPresenter.isBypassEnabled) {
            binding.supermarketWebview.loadWithMode(
                mPresenter.urlToLoad,
                analyticsParams,
                showPromoBanner,
                LoadUrlMode.LOAD_URL
            )
        } else {
            binding.supermarketWebview.loadWithMode(
                mPresenter.urlToLoad,
                "",
                showPromoBanner,
                LoadUrlMode.LOAD_URL_BYPASS
            )
        }
        // Content debugging follows the app's debuggable flag. Because flags is a bitmask, only
        // that bit is tested.
        WebView.setWebContentsDebuggingEnabled(
            (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PurchasesFragmentBinding.inflate(layoutInflater)
        // Adds the bottom system-bar inset as bottom padding on the web view and keeps the other
        // paddings. The insets are returned unchanged so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) {view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.supermarketWebview.setPadding(binding.supermarketWebview.paddingLeft, binding.supermarketWebview.paddingTop, binding.supermarketWebview.paddingRight, systemBars.bottom)
            insets
        }
        // Runs here so that title is set before setScreenTitle, and url is ready before
        // onViewCreated calls initWebView.
        loadArguments()
        (activity as BaseActivity?)?.setScreenTitle(title ?: "")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any load still in progress once the view hierarchy is gone.
        binding.supermarketWebview.mWebView.stopLoading()
    }

    override fun onResume() {
        super.onResume()
        // The page reloads only while the fragment is visible, but the web view is resumed in
        // every case.
        if (isVisible) {
            reloadWebView()
        }
        binding.supermarketWebview.onResume()
        val homeActivity = activity as? HomeActivity
        if (homeActivity?.isPromoVisible() == true) {
            showPromoDialog(requireActivity(), false)
        }
    }

    override fun onStop() {
        super.onStop()
        binding.supermarketWebview.onStop()
        AnalyticsTracker.trackAppScreen(ScreenTag.APP.tag)
    }

    /**
     * Runs after onCreateView, so binding and the argument fields are already set when initWebView
     * reads them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.trackAppScreen(ScreenTag.APP.tag)
        initWebView()
    }
}
