/*
 * Hosts a WebView inside an inflated layout and works with a presenter. Load requests go to the
 * presenter, which calls back through the WebViewListener methods, mainly loadUrl2,
 * openExternalUrl and onLoadFailed, to do the actual WebView work. A custom WebViewClient
 * intercepts special navigation URLs and forwards game, payment and pass results to a
 * CheckoutCallbacks listener or to a PassCatchmentActivity host. State shared across calls
 * includes errorMessage, which blocks back navigation while set, and reloadPending, which
 * requestReload sets and reloadIfPending consumes. The activity and userMail properties are set
 * from outside and checked with isInitialized before use, and the payment listener must be set
 * before navigation for outcomes to be delivered.
 */
package com.vellarix.crfmobile.custom.carrefourwebview.view

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import analytics.AnalyticsWebInterface
import errors.ErrorType
import app.base.BaseActivity
import app.barcode.AppUtils
import app.barcode.ConnectionCallback
import app.barcode.InternetCheckTask
import app.binding2.CustomEcommerceWebviewBinding
import app.coupon2.decodeBase64
import logging.Logger2 as Logger
import app.security2.CertificateTrust
import app.webview2.LoadUrlMode
import app.webview2.WebViewListener
import app.webview3.CarrefourWebViewPresenter
import checkout.hilt.CheckoutCallbacks
import toast.CustomToast
import web.ShopWebViewClient

import com.bumptech.glide.Glide
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.view.CheckoutWebViewActivity
import com.vellarix.crfmobile.model.ImagineryResponse
import com.vellarix.crfmobile.utils.error_screens.view.ErrorScreenActivity
import com.vellarix.crfmobile.wallet.view.PassCatchmentActivity

import java.io.IOException

class CarrefourWebView(
    context: Context,
    attrs: AttributeSet?
) : CarrefourWebViewLayoutBase(context, attrs), WebViewListener {

    /**
     * Fills the banner from the first view of the response only. A missing cta text becomes an
     * empty string, while other missing texts are set as null. Both banner containers are shown at
     * the end, so they appear even when the response has no views.
     */
    override fun onImageryResponse(imagineryResponse: ImagineryResponse) {
        Glide.with(this).asBitmap().load(imagineryResponse.views?.firstOrNull()?.imageUrl).into(binding.imagePromoBanner)
        binding.copyTextCode.text = imagineryResponse.views?.firstOrNull()?.ctas?.firstOrNull()?.text ?: ""
        binding.subtitleCoupon.text = imagineryResponse.views?.firstOrNull()?.text
        binding.titleBanner.text = imagineryResponse.views?.firstOrNull()?.headline
        binding.subtitleBanner.text = imagineryResponse.views?.firstOrNull()?.subhead

        // The click listener is bound again on each response, and the presenter performs the copy.
        binding.copyTextCodeButton.setOnClickListener {
            mCarrefourWebViewPresenter.copyCoupon()
        }
        binding.bannerPromo.visibility = View.VISIBLE
        binding.promoEcommerceImageLayout.visibility = View.VISIBLE
    }

    /**
     * Assigned in init by inflating the layout with attachToParent true, so the layout becomes
     * this view's child; every UI element below comes from it.
     */
    var binding: CustomEcommerceWebviewBinding
    lateinit var mCarrefourWebViewPresenter: CarrefourWebViewPresenter
    private lateinit var progressBar: ProgressBar
    private var dialog: AlertDialog? = null
    private var startTime: Long = 0
    /**
     * Set by requestReload and consumed by reloadIfPending, so a requested reload runs at most
     * once.
     */
    private var reloadPending: Boolean = false
    /**
     * Set true when goBackIfPossible steps back in history and reset to false by onBackPressed.
     */
    private var navigatedBack: Boolean = false
    var currentURL: String? = null
    lateinit var mWebView: WebView
    /**
     * Set by the host. Its type decides whether failed-order and successful-order URLs are
     * intercepted and whether pass results are forwarded.
     */
    lateinit var activity: FragmentActivity
    /**
     * Optional; when set, loadUrl2 passes it to the presenter as a mail cookie.
     */
    lateinit var userMail: String
    /**
     * Null until setPaymentListener is called; until then, game and payment outcomes are dropped.
     */
    private var paymentListener: CheckoutCallbacks? = null

    init {

        binding = CustomEcommerceWebviewBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

        // Skips presenter and WebView setup in the layout editor.
        if (!isInEditMode) {
            mCarrefourWebViewPresenter.setCallback(this)

            setupWebView()
        }
    }

    /**
     * Enables JavaScript, DOM storage, geolocation and third-party cookies. It exposes this view
     * to page scripts as "Android" so they can call handleErrorApp, and gives analytics its own
     * bridge object.
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun setupWebView() {
        mWebView = binding.customEcommerceWebview
        progressBar = binding.customEcommerceProgressBar

        mWebView.settings.javaScriptEnabled = true
        mWebView.addJavascriptInterface(this, "Android")
        mWebView.settings.setGeolocationEnabled(true)
        mWebView.settings.javaScriptCanOpenWindowsAutomatically = true
        mWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        mWebView.settings.domStorageEnabled = true
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true)
        CookieManager.getInstance().setAcceptCookie(true)
        context?.let {
            mWebView.addJavascriptInterface(AnalyticsWebInterface(it), "AnalyticsWebInterface")
        }

        // Clients are attached last, after settings, bridges and cookie policy are in place.
        setupClients()
    }

    private fun setupClients() {
        // The socket factory from this SSL context goes to ShopWebViewClient together with the
        // presenter. That client stays only until loadUrl replaces it.
        val sslContext = CertificateTrust.createSslContext(context)

        mWebView.webViewClient = ShopWebViewClient(context, sslContext.socketFactory, mCarrefourWebViewPresenter)
        mWebView.webChromeClient = object: WebChromeClient() {
            // Forces the WebView visible on every progress update and mirrors the percentage in a
            // label. The bar hides only at exactly 100; for example, 99 keeps it shown.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                view?.visibility = View.VISIBLE
                progressBar.progress = newProgress
                binding.customEcommerceProgressValue.text = progressBar.progress.toString()
                if(newProgress == 100){
                    progressBar.visibility = View.GONE
                }else{
                    progressBar.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Clears history, forms, cache and find-in-page highlights, and clears global storage and
     * cookies through clearWebData. It then loads about:blank so nothing of the previous page
     * stays on screen.
     */
    fun reset() {
        mWebView.clearHistory()
        mWebView.clearFormData()
        mWebView.clearCache(true)
        mWebView.clearMatches()
        clearWebData()
        mWebView.loadUrl("about:blank")
    }

    fun loadHtml(base64: String, baseUrl: String) {
        // Cookies for baseUrl are set first, so requests made from the decoded HTML resolve
        // against baseUrl and carry those cookies.
        mCarrefourWebViewPresenter.setEcommerceCookies(baseUrl)
        mWebView.loadDataWithBaseURL(baseUrl, base64.decodeBase64(), "text/html; charset=utf-8", "UTF-8", null)
    }

    fun loadUrl(url: String, analyticsUrlParams: String, showPromoBanner: Boolean, type: LoadUrlMode) {
        Log.d("--->", "load url $url")
        mCarrefourWebViewPresenter.setEcommerceCookies(url)
        // Replaces whatever client is installed, including the ShopWebViewClient from
        // setupClients, with one that watches page starts and intercepts special URLs.
        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                url?.let {
                    handlePageUrl(it)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                Log.d("--->", "shouldOverrideUrlLoading ${request?.url}")

                // Runs for every navigation, including ones intercepted below. With a null
                // request, the converted string is "null".
                mCarrefourWebViewPresenter.setEcommerceCookies(request?.url.toString())

                // A game result without a winner notifies the listener
                request?.let {
                    // For example, gameType=noWinner calls onCancel. Any other value falls through
                    // to the when below, where this scheme matches no branch and is passed to
                    // super.
                    if(it.url?.toString()?.contains("shopapp://gamificacionResultado") == true) {
                        val receivedUri = Uri.parse(it.url.toString())
                        val gameType = receivedUri.getQueryParameter("gameType")
                        if(gameType == "noWinner") {
                            paymentListener?.onCancel()
                        }
                    }
                }

                when {

                    // Exact match only. The in-memory cache is cleared, pass markers are checked,
                    // and returning true stops the WebView from loading the URL.
                    request?.url.toString() == "shopapp://gamificacionQualifio" -> {
                        mWebView.clearCache(false)
                        handlePageUrl(request?.url.toString())
                        return true
                    }

                    // Any URL containing this text is decoded by the presenter and handed to
                    // onNavigate instead of being loaded.
                    request?.url.toString().contains("whatsapp") -> {
                        mCarrefourWebViewPresenter.onNavigate(mCarrefourWebViewPresenter.decodeUrl(request?.url.toString()))
                        return true
                    }

                    request?.url.toString().contains("https://www.shop.example/pedido-erroneo") -> {
                        // Intercepted only when a host activity is set and is not
                        // CheckoutWebViewActivity; otherwise the page loads normally. A missing
                        // error_code is reported as "", and error_code=42 is reported as "42".
                        if (this@CarrefourWebView::activity.isInitialized && activity !is CheckoutWebViewActivity) {
                            var receivedUri: Uri? = null
                            var errorCode: String? = null
                            receivedUri = Uri.parse(request?.url.toString())
                            errorCode = receivedUri?.getQueryParameter("error_code")

                            if (errorCode == null) {
                                errorCode = ""
                            }
                            paymentListener?.onPaymentError(errorCode)
                            return true
                        } else {
                            return super.shouldOverrideUrlLoading(view, request)
                        }
                    }

                    request?.url.toString().contains("https://www.shop.example/pedido-exitoso") -> {
                        // Uses the same host check as the error branch; success is reported
                        // through onRetry.
                        if (this@CarrefourWebView::activity.isInitialized && activity !is CheckoutWebViewActivity) {
                            paymentListener?.onRetry()
                            return true
                        } else {
                            return super.shouldOverrideUrlLoading(view, request)
                        }
                    }

                    else -> {
                        return super.shouldOverrideUrlLoading(view, request)
                    }
                }
            }
        }

        // The mode sets the presenter's two flags. LOAD_URL passes false and false, NO_SESSION
        // sets the first flag, and BYPASS sets the second. Only LOAD_URL shows the progress bar
        // here.
        when (type) {
            LoadUrlMode.LOAD_URL -> {
                progressBar.visibility = View.VISIBLE
                mCarrefourWebViewPresenter.load(url, analyticsUrlParams, false, false, showPromoBanner)
            }
            LoadUrlMode.LOAD_URL_NO_SESSION -> {
                mCarrefourWebViewPresenter.load(url, analyticsUrlParams, true, false, showPromoBanner)
            }
            LoadUrlMode.LOAD_URL_BYPASS -> {
                mCarrefourWebViewPresenter.load(url, analyticsUrlParams, false, true, showPromoBanner)
            }
        }
    }

    override fun openExternalUrl(url: String) {
        // Clears progress and hides a BaseActivity's loading indicator before recording the URL.
        resetLoading(url)
        if (context is BaseActivity) {
            (context as BaseActivity).hideLoading()
        }
        currentURL = url
    }

    override fun showUrlError(url: String) {
        // Shares the URL as plain text, after a string prefix, to one specific app package. If
        // that app is missing, the ActivityNotFoundException is swallowed and nothing happens.
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.setPackage("com.whatsapp")
        sendIntent.putExtra(Intent.EXTRA_TEXT, "${this.context.getString(R.string.whatsapp_share_info)} $url")
        try {
            context.startActivity(sendIntent)
        } catch (_: ActivityNotFoundException) { }
    }

    fun enableWideViewport() {
        mWebView.settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
        }
    }

    override fun showMessageRes(resText: Int) {
        // Shows the text as a long custom toast, with yOffset taken from the copy button's bottom
        // edge minus 6.
        CustomToast
            .makeCustomToast(
                context = context,
                layout = R.layout.custom_promo_toast,
                text = context.getString(resText),
                duration = Toast.LENGTH_LONG,
                xOffset = 0,
                yOffset = binding.copyTextCodeButton.bottom - 6)
            .show()
    }

    /**
     * Only resets navigatedBack and records the time; the WebView is not navigated here.
     */
    override fun onBackPressed() {
        navigatedBack = false
        startTime = System.currentTimeMillis()
    }

    /**
     * Replaces the chrome client with one that only updates the progress bar, without the
     * visibility and label updates of the client from setupClients.
     */
    fun attachChromeClient() {
        mWebView.webChromeClient = DefaultWebChromeClient()
    }

    /**
     * Called from page JavaScript through the "Android" bridge, on the WebView's bridge thread
     * rather than the main thread. It opens the error screen with the contingency-error extra set
     * to true.
     */
    @JavascriptInterface
    fun handleErrorApp() {
        Logger.debug("logEvent:handleErrorApp")
        val intent = Intent(context, ErrorScreenActivity::class.java)
                .putExtra(ErrorType.CONTINGENCY_ERROR.toString(), true)
        context.startActivity(intent)
    }

    override fun hideProgress() {
        binding.bannerPromo.visibility = View.GONE
    }

    override fun onDraw(canvas: Canvas) {
        this.invalidate()
        try {
            Thread.sleep(10)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        super.onDraw(canvas)
    }

    /**
     * Shows the bar and reloads once, then clears the flag. It does nothing unless requestReload
     * was called since the last reload.
     */
    fun reloadIfPending() {
        if (reloadPending) {
            progressBar.visibility = View.VISIBLE
            mWebView.reload()
            reloadPending = false
        }
    }

    /**
     * Adds the device-id prefix on every call. Unlike loadUrl2, it does not check whether the
     * prefix is already present.
     */
    fun appendDeviceUserAgent() {
        val originalUserAgent = mWebView.settings.userAgentString
        mWebView.settings.userAgentString = "ShopApp3.0 DeviceId: " + AppUtils.getDeviceUuid() + " " + originalUserAgent
    }

    /**
     * Both buttons cancel the handler, so the page with the certificate error is never loaded from
     * this dialog; with a null handler, they dismiss the dialog instead. The dialog is shown on
     * the UI thread, and only when the context is a BaseActivity.
     */
    override fun onSslError(handler: SslErrorHandler?) {
        val builder = AlertDialog.Builder(context).apply {
            setMessage(R.string.webview_ssl_error)
            setPositiveButton(R.string.webview_ssl_error_button_ok) { _, _ ->
                if (handler != null) {
                    handler.cancel()
                } else {
                    dialog!!.dismiss()
                }
            }
            setNegativeButton(R.string.webview_ssl_error_button_ko) {_, _ ->
                if (handler != null) {
                    handler.cancel()
                }  else {
                    dialog!!.dismiss()
                }
            }
        }

        if (context is BaseActivity) {
            (context as BaseActivity).runOnUiThread {
                showDialog(builder)
            }
        }
    }

    /**
     * Keeps the dialog so the button handlers can dismiss it, and shows it only while this view is
     * attached to a window.
     */
    private fun showDialog(builder: AlertDialog.Builder) {
        dialog = builder.create()

        if (isAttachedToWindow) {
            dialog!!.show()
        }
    }

    private fun resetLoading(url: String?) {
        // Resets progress to 0 and hides the bar before passing the URL to handleUrl.
        progressBar.progress = 0
        progressBar.visibility = View.GONE
        handleUrl(url)
    }

    @SuppressLint("SetTextI18n")
    private fun handleUrl(url: String?) {
    }

    /**
     * Success maps to onRetry; failure passes the error code unchanged to onPaymentError.
     */
    override fun onPaymentResult(isSuccess: Boolean, errorCode: String) {
        if (isSuccess) {
            paymentListener?.onRetry()
        } else {
            paymentListener?.onPaymentError(errorCode)
        }
    }

    override fun onPageLoaded() {
        binding.bannerPromo.visibility = View.GONE
    }

    /**
     * Non-empty after a load failure with a message. goBackIfPossible refuses to navigate history
     * until close empties it.
     */
    private var errorMessage: String = ""

    /**
     * A null argument skips its own step, but the error page is loaded in every case.
     */
    override fun onLoadFailed(failingUrl: String?, error: String?) {
        failingUrl?.let { resetLoading(it) }
        error?.let { errorMessage = it }
        loadErrorPage()
    }

    override fun close() {
        binding.customEcommerceLoadingInfo.text = ""
        errorMessage = ""
    }

    /**
     * Performs the real load for the presenter. It sets cookies and, unless the session is
     * bypassed, adds the ShopApp3.0 agent prefix once. It then applies cookies and the optional
     * mail cookie and checks connectivity. Without internet, the bundled error page loads instead
     * of the URL.
     */
    override fun loadUrl2(url: String) {
        mCarrefourWebViewPresenter.setEcommerceCookies(url)

        if (!mCarrefourWebViewPresenter.isBypassSession()) {
            val originalUserAgent = mWebView.settings.userAgentString
            if (!originalUserAgent.contains("ShopApp3.0")) {
                mWebView.settings.userAgentString = "ShopApp3.0 DeviceId: " + AppUtils.getDeviceUuid() + " " + originalUserAgent
                val newUserAgent = mWebView.settings.userAgentString
                Logger.log(Logger.LogLevel.VERBOSE, "USER_AGENT", newUserAgent)
            }
        }

        mCarrefourWebViewPresenter.applyCookies(mWebView)

        if (this::userMail.isInitialized) {
            mCarrefourWebViewPresenter.setMailCookie(mWebView, userMail)
        }

        Logger.debug("Load url: $url")
        InternetCheckTask(context, object : ConnectionCallback {
            override fun onNoInternet() {
                loadErrorPage()
            }

            override fun onInternetAvailable() {
                // Game URLs switch to GamerWebChromeClient before loading, and nothing here
                // switches it back for later loads.
                if (url.contains(mCarrefourWebViewPresenter.getGamerGameUrl())) {
                    mWebView.webChromeClient = GamerWebChromeClient()
                }

                mWebView.loadUrl(url)
            }
        }).execute()
    }

    fun requestReload() {
        reloadPending = true
    }

    /**
     * Steps back only when history exists and no error is recorded. Otherwise it resets loading
     * and returns false, leaving back handling to the caller.
     */
    fun goBackIfPossible(): Boolean {
        return if (mWebView.canGoBack() && errorMessage.isEmpty()) {
            mWebView.goBack()
            navigatedBack = true
            true
        } else {
            resetLoading("")
            false
        }
    }

    fun clearWebData() {
        // Storage and cookie removal apply to all WebViews in the process, not just this one;
        // flush writes the cookie removal to storage.
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        mWebView.clearCache(true)
        mWebView.clearFormData()
        mWebView.clearHistory()
        mWebView.clearSslPreferences()
    }

    /**
     * Reads the raw HTML resource into a buffer sized by available() and appends each read as a
     * string. On IOException or NullPointerException it logs and returns, leaving the current page
     * in place. The base URL lets relative references resolve inside the raw resource folder.
     */
    fun loadErrorPage() {
        val inputStream = resources.openRawResource(R.raw.webview_error_page)
        var str = ""
        try {
            val byteArray = ByteArray(inputStream.available())
            while (inputStream.read(byteArray) > 0) {
                str += String(byteArray)
            }
            inputStream.close()
        } catch (e: IOException) {
            Logger.debug("Error loading error page")
            return
        } catch (e: NullPointerException) {
            Logger.debug("Error read(buffer)")
            return
        }

        mWebView.loadDataWithBaseURL("file:///android_res/raw/", str, "text/html", "UTF-8", null)
    }

    fun setPaymentListener(webViewListener: CheckoutCallbacks) {
        paymentListener = webViewListener
    }

    /**
     * Checks the markers in order, so a URL containing ?success=true never reaches the later
     * checks. Results are forwarded only when the host is a PassCatchmentActivity: success calls
     * pl, and the other two call nl with the matched marker.
     */
    private fun handlePageUrl(url: String) {
        if (url.contains("?success=true")) {
            if (this::activity.isInitialized && (activity is PassCatchmentActivity)) {
                (activity as PassCatchmentActivity).pl()
            }
        } else if (url.contains("?retry=false&end=true")) {
            if (this::activity.isInitialized && (activity is PassCatchmentActivity)) {
                (activity as PassCatchmentActivity).nl("?retry=false&end=true")
            }
        } else if (url.contains("?card=false")) {
            if (this::activity.isInitialized && (activity is PassCatchmentActivity)) {
                (activity as PassCatchmentActivity).nl("?card=false")
            }
        }
    }

    /**
     * Stores the presenter's current URL and syncs cookies for it; a null URL skips the sync.
     */
    fun getPageCookies() {
        currentURL = mCarrefourWebViewPresenter.getUrl()
        if (currentURL != null) {
            mCarrefourWebViewPresenter.syncCookies(currentURL!!)
        }
    }

    /**
     * Open so GamerWebChromeClient can extend it; it only updates the progress bar and hides it at
     * exactly 100.
     */
    open inner class DefaultWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            progressBar.progress = newProgress
            progressBar.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
        }
    }

    /** Chrome client for game pages; page permission requests keep WebChromeClient's default (denied). */
    inner class GamerWebChromeClient : DefaultWebChromeClient()
}
