package webview

import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import coroutine.Scope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.json.JSONObject
import ww.NetworkUtils

// The web view runtime's loading steps, used by their callers (RuntimeActions, PageWebClient,
// WebViewScreen): each load is prepared by the load action (the session), then loaded with its
// cookies and headers; failures load the configuration's error page.

/**
 * Loads [request] in [webView] once [loadAction] has prepared it. False (not handled) for a URL the
 * configuration keeps out of the web view; offline, or when the preparation fails, the error page.
 */
internal fun loadWithPrepare(
    context: Context,
    webView: WebView,
    request: WebViewRequest,
    controller: WebViewController,
    configuration: WebViewConfiguration,
    scope: Scope,
    loadAction: WebViewLoadAction,
    onEvent: (WebViewEvent) -> Unit,
    setShowingErrorPage: (Boolean) -> Unit,
): Boolean {
    val url = request.toUrl()
    if (!WebViewUrlPolicy.isInAppUrl(url, configuration)) return false
    if (configuration.checkConnectivityBeforeLoad && !NetworkUtils.isConnected()) {
        val error = WebViewEvent.PageError(url, "No connection", type = WebErrorType.NETWORK)
        setShowingErrorPage(loadErrorPage(webView, error, controller, configuration, onEvent))
        return true
    }
    scope.launch {
        runCatching { loadAction.prepare(request) }.onSuccess { prepared ->
            prepared.storeCookies()
            webView.loadUrl(prepared.toUrl(), prepared.headers)
        }.onFailure {
            if (it is CancellationException) throw it
            val error = WebViewEvent.PageError(url, it.message, type = WebErrorType.SESSION)
            setShowingErrorPage(loadErrorPage(webView, error, controller, configuration, onEvent))
        }
    }
    return true
}

/**
 * A link the page follows: one to open outside (its scheme or prefix) or kept out of the web view
 * goes to [urlHandler]; any other is loaded here, prepared as every load is.
 */
internal fun shouldOverrideUrl(
    context: Context,
    webView: WebView?,
    uri: Uri,
    controller: WebViewController,
    configuration: WebViewConfiguration,
    scope: Scope,
    loadAction: WebViewLoadAction,
    urlHandler: (Uri) -> Boolean,
    onEvent: (WebViewEvent) -> Unit,
    setShowingErrorPage: (Boolean) -> Unit,
): Boolean {
    val url = uri.toString()
    val external = WebViewUrlPolicy.shouldOpenExternally(url, configuration)
    if (external || !WebViewUrlPolicy.isInAppUrl(url, configuration)) {
        val handled = urlHandler(uri)
        onEvent(if (external) WebViewEvent.ExternalNavigation(uri, handled) else WebViewEvent.BlockedNavigation(uri))
        return true
    }
    webView ?: return false
    return loadWithPrepare(context, webView, WebViewRequest(url), controller, configuration, scope, loadAction, onEvent, setShowingErrorPage)
}

/**
 * Reports [event] to the controller and [onEvent] and loads the configuration's error page; true
 * when that page is now shown (the caller's showingErrorPage).
 */
internal fun loadErrorPage(
    webView: WebView?,
    event: WebViewEvent.PageError,
    controller: WebViewController,
    configuration: WebViewConfiguration,
    onEvent: (WebViewEvent) -> Unit,
): Boolean {
    controller.onPageError(event)
    onEvent(event)
    val html = configuration.errorPageHtml ?: return false
    webView ?: return false
    webView.loadDataWithBaseURL(configuration.errorPageBaseUrl, html, "text/html", "UTF-8", null)
    return true
}

internal fun WebViewEvent.SslError.mapSslError(): WebViewEvent.PageError =
    WebViewEvent.PageError(url, "SSL error $primaryError", primaryError, WebErrorType.SSL)

internal fun Int?.mapErrorType(): WebErrorType = when (this) {
    WebViewClient.ERROR_HOST_LOOKUP, WebViewClient.ERROR_CONNECT, WebViewClient.ERROR_TIMEOUT -> WebErrorType.NETWORK
    WebViewClient.ERROR_FAILED_SSL_HANDSHAKE -> WebErrorType.SSL
    else -> WebErrorType.WEB_RESOURCE
}

/** The command as the page receives it: a DOM event with the payload as its detail. */
internal fun Event.mapJavaScript(): String = when (this) {
    is Event.DispatchEvent ->
        "window.dispatchEvent(new CustomEvent(${JSONObject.quote(name)}, {detail: ${payload?.let(JSONObject::quote) ?: "null"}}));"
    is Event.PlaceholderEvent -> label
}

internal fun WebResourceRequest.toRequestData(): WebResourceRequest2 =
    WebResourceRequest2(url.toString(), method, requestHeaders.orEmpty(), isForMainFrame)

internal fun WebResourceResponse2.mapResourceResponse(): WebResourceResponse =
    WebResourceResponse(mimeType, encoding, statusCode, reasonPhrase, responseHeaders, data)

/** The observed cookies the page at [url] holds, to the session manager's cookie store and [onEvent]. */
internal fun dispatchCookieEvents(
    url: String,
    configuration: WebViewConfiguration,
    sessionManager: SessionManager,
    onEvent: (WebViewEvent) -> Unit,
) {
    val cookies = CookieManager.getInstance().getCookie(url).orEmpty().split(';')
        .map { it.trim().substringBefore('=') to it.trim().substringAfter('=', "") }
        .filter { (name, _) -> name in configuration.observedCookieNames }
        .toMap()
    if (cookies.isEmpty()) return
    val event = WebViewEvent.CookiesChanged(url, cookies)
    sessionManager.dispatch(BrowserIntent.CookiesUpdated(event))
    onEvent(event)
}

/** The request's cookies, set for its URL in the web views' cookie manager. */
internal fun WebViewRequest.storeCookies() {
    val url = toUrl()
    cookies.forEach { CookieManager.getInstance().setCookie(url, it.toHeaderValue()) }
}

/** The page's observed cookies as its last cookie event gave them, for the session manager's next requests. */
internal class PageCookieStore : WebEventSink {
    private var cookies = emptyList<WebViewCookie>()

    override fun dispatch(event: WebViewEvent.CookiesChanged) {
        cookies = event.cookies.map { (name, value) -> WebViewCookie(name, value) }
    }

    override fun getCookies(): List<WebViewCookie> = cookies
}
