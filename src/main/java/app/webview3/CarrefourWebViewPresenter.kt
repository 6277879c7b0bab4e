/*
 * Holds the state of one shop web view load and relays page events to a WebViewListener. That
 * state is the current URL, the noSession and bypassSession flags, a coupon code and the last page
 * cookies. load sets the flags and URL, carriesSession reads the flags to decide whether session
 * and mail cookies are written for a URL, and prepare resets the load state. Every forward to the
 * callback uses a null-safe call, so events before setCallback are dropped.
 */
package app.webview3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebView
import app.webview2.WebViewListener
import com.vellarix.crfmobile.model.ImagineryResponse
import java.net.URLDecoder
import session5.SessionTokenProvider
import webview.WebViewConfiguration

/**
 * Presenter of the shop web view (CarrefourWebView) and of its ShopWebViewClient: keeps the URL and
 * the session mode of the last load, sets the shop cookies and passes page events to the view.
 */
class CarrefourWebViewPresenter(
    private val context: Context,
    private val sessionTokenProvider: SessionTokenProvider
) {

    private var callback: WebViewListener? = null
    private var url: String? = null
    /**
     * Both flags come from the last load. While either is true, carriesSession returns false and
     * no session or mail cookie is written.
     */
    private var noSession = false
    private var bypassSession = false
    /**
     * Set by onImagery and read by copyCoupon. prepare leaves it as it is.
     */
    private var couponCode: String? = null
    /**
     * The cookie string read by syncCookies, cleared by prepare.
     */
    private var pageCookies: String? = null

    fun setCallback(callback: WebViewListener) {
        this.callback = callback
    }

    /** Forgets the last load, so the next one starts with no session mode. */
    fun prepare() {
        url = null
        noSession = false
        bypassSession = false
        pageCookies = null
    }

    /**
     * The flags are stored before the load starts, so cookie calls made while the page loads see
     * this load's mode.
     */
    fun load(url: String, analyticsUrlParams: String, noSession: Boolean, bypassSession: Boolean, showPromoBanner: Boolean) {
        this.noSession = noSession
        this.bypassSession = bypassSession
        // The analytics params are joined to the URL with the right separator. For example, url
        // p?x=1 with params ?u=2 gives p?x=1&u=2.
        val fullUrl = withParams(url, analyticsUrlParams)
        this.url = fullUrl
        // Without the promo banner, the progress indicator is hidden before loading starts.
        if (!showPromoBanner) callback?.hideProgress()
        callback?.loadUrl2(fullUrl)
    }

    fun getUrl(): String? = url

    fun isBypassSession(): Boolean = bypassSession

    /** The session cookie goes only to shop pages of a load that carries the session. */
    fun setEcommerceCookies(url: String) {
        if (!carriesSession(url)) return
        // With no session token, no cookie is written.
        val token = sessionTokenProvider.getSessionToken() ?: return
        // The cookie's domain is SHOP_DOMAIN with its leading dot, so it covers the shop host and
        // its subdomains. The cookie name comes from a new WebViewConfiguration.
        CookieManager.getInstance().setCookie(url, "${WebViewConfiguration().sessionCookieName}=$token; domain=$SHOP_DOMAIN; path=/")
    }

    fun carriesSession(url: String): Boolean {
        // Either session flag stops every URL from carrying the session.
        if (noSession || bypassSession) return false
        // A URL with no host, such as a relative path, never carries the session.
        val host = Uri.parse(url).host ?: return false
        return host == SHOP_DOMAIN.removePrefix(".") || host.endsWith(SHOP_DOMAIN)
    }

    fun applyCookies(webView: WebView) {
        val cookieManager = CookieManager.getInstance()
        // Cookies are also accepted from third-party frames in this web view. flush writes the
        // cookie store to persistent storage.
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        cookieManager.flush()
    }

    fun setMailCookie(webView: WebView, mail: String) {
        // The presenter's stored URL takes precedence over the web view's own. With neither, no
        // cookie is set.
        val pageUrl = url ?: webView.url ?: return
        if (!carriesSession(pageUrl)) return
        // The mail cookie uses the same domain and path scope as the session cookie.
        CookieManager.getInstance().setCookie(pageUrl, "$MAIL_COOKIE=$mail; domain=$SHOP_DOMAIN; path=/")
    }

    /** Keeps the cookies the page now holds. */
    fun syncCookies(url: String) {
        // Pending cookie writes are flushed before the page's cookie string is read back for url.
        CookieManager.getInstance().flush()
        pageCookies = CookieManager.getInstance().getCookie(url)
    }

    fun getGamerGameUrl(): String = GAME_PATH

    fun onImagery(imagineryResponse: ImagineryResponse) {
        // Only the first CTA text of the first view becomes the coupon. A missing level leaves
        // couponCode null. The response is forwarded in every case.
        couponCode = imagineryResponse.views?.firstOrNull()?.ctas?.firstOrNull()?.text
        callback?.onImageryResponse(imagineryResponse)
    }

    fun copyCoupon() {
        // Without a coupon, nothing is copied and no message is shown.
        val code = couponCode ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("coupon", code))
        callback?.showMessageRes(com.vellarix.crfmobile.R.string.coupon_copied)
    }

    /** A WhatsApp link in a page: the link inside it is what the user shares. */
    fun decodeUrl(url: String): String {
        // The shared link starts at the first "http". A string without one is returned unchanged.
        val start = url.indexOf("http")
        if (start < 0) return url
        // \x escapes become % escapes that URLDecoder reads, so \x3A turns into %3A and then a
        // colon. A malformed escape makes URLDecoder throw.
        return URLDecoder.decode(url.substring(start).replace("\\x", "%"), "UTF-8")
    }

    fun onNavigate(url: String) {
        callback?.showUrlError(url)
    }

    // --- ShopWebViewClient events

    fun shouldLoadUrl(url: String): Boolean = url.isNotBlank() && url != "null"

    /** Links of other apps (phone, mail, store, intents) open outside the web view. */
    fun handleOverride(url: String): Boolean {
        // A URL without a scheme returns false, so the web view loads it.
        val scheme = Uri.parse(url).scheme?.lowercase() ?: return false
        if (scheme !in EXTERNAL_SCHEMES) return false
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The intent starts only if some app resolves it. Either way the listener is told and true
        // is returned, so the web view never loads these URLs itself.
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
        callback?.openExternalUrl(url)
        return true
    }

    fun onClosed() {
        callback?.close()
    }

    fun notifyError() {
        callback?.hideProgress()
    }

    fun onPaymentResult(isSuccess: Boolean, errorCode: String) {
        callback?.onPaymentResult(isSuccess, errorCode)
    }

    fun onFinish() {
        callback?.onBackPressed()
    }

    fun onUrlLoaded(url: String) {
        // The URL actually reached replaces the stored one, so getUrl and setMailCookie use it
        // afterwards.
        this.url = url
        callback?.onPageLoaded()
    }

    fun onLoadError(failingUrl: String?, description: String?) {
        callback?.onLoadFailed(failingUrl, description)
    }

    fun onSslError(handler: SslErrorHandler?) {
        callback?.onSslError(handler)
    }

    private fun withParams(url: String, params: String): String {
        // Blank params leave the URL unchanged.
        if (params.isBlank()) return url
        // One leading ? and then one leading & are dropped, so the joiner added next is never
        // doubled.
        val query = params.removePrefix("?").removePrefix("&")
        return url + (if (url.contains('?')) "&" else "?") + query
    }

    companion object {
        /**
         * The leading dot goes into cookie domain attributes. carriesSession strips it for the
         * exact-host test.
         */
        const val SHOP_DOMAIN = ".shop.example"
        const val MAIL_COOKIE = "userMail"
        const val GAME_PATH = "/md-agoraQualifio/gamification/"
        /**
         * These are the schemes handleOverride opens outside the web view. They are compared after
         * lowercasing.
         */
        private val EXTERNAL_SCHEMES = setOf("tel", "mailto", "market", "intent")
    }
}
