/*
 * Routes WebView page callbacks to the controller, the event handler and an error-page loader. A
 * shared BooleanRef marks that an error page is showing: error callbacks set it from
 * loadErrorPage's result, and while it is true the page started, committed and finished callbacks
 * return early. Configuration, handlers and the load action live in Compose State and are read at
 * each callback. Navigation goes to shouldOverrideUrl, resource requests go to the interceptor,
 * and SSL errors go either to the controller for a decision or to cancellation and the error page.
 */
package webview

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.State
import app.flow.appendVersionParam
import coroutine.Scope
import kotlin.jvm.internal.Ref
import webview.SessionManager as WebViewSessionManager
import webview.WebResourceRequest2 as WebViewRequestData
import webview.WebResourceResponse2 as WebResourceResponseData

internal class PageWebClient(
    private val context: Context,
    private val controller: WebViewController,
    private val configuration: State<WebViewConfiguration>,
    private val scope: Scope,
    private val loadAction: State<WebViewLoadAction>,
    private val urlHandler: State<(Uri) -> Boolean>,
    private val onEvent: State<(WebViewEvent) -> Unit>,
    private val showingErrorPage: Ref.BooleanRef,
    private val sessionManager: WebViewSessionManager,
    private val resourceInterceptor: State<(WebViewRequestData) -> WebResourceResponseData?>,
) : WebViewClient() {
    /**
     * Passed as the callback to controller.handleSslError; when the controller invokes it, the
     * error page for the mapped SSL event is loaded and its result is stored in the flag.
     */
    private fun onSslProceed(
        showingErrorPage: Ref.BooleanRef,
        view: WebView?,
        sslEvent: WebViewEvent.SslError,
        controller: WebViewController,
        configuration: State<WebViewConfiguration>,
        onEvent: State<(WebViewEvent) -> Unit>,
    ) {
        showingErrorPage.element = loadErrorPage(
            webView = view,
            event = sslEvent.mapSslError(),
            controller = controller,
            configuration = configuration.value,
            onEvent = onEvent.value,
        )
    }

    /**
     * Flag setter handed to shouldOverrideUrl from the string-URL overload;
     * setShowingErrorPageOnLoad does the same for the request overload.
     */
    private fun setShowingErrorPage(
        showingErrorPage: Ref.BooleanRef,
        element: Boolean,
    ) {
        showingErrorPage.element = element
    }

    private fun setShowingErrorPageOnLoad(
        showingErrorPage: Ref.BooleanRef,
        element: Boolean,
    ) {
        showingErrorPage.element = element
    }

    override fun onPageCommitVisible(
        view: WebView?,
        url: String?,
    ) {
        // Skipped while an error page is showing, so that load emits no PageCommitted; host is
        // null for a url without one.
        if (showingErrorPage.element || url == null) return
        onEvent.value(WebViewEvent.PageCommitted(url = url, host = Uri.parse(url).host))
    }

    override fun onPageFinished(
        view: WebView?,
        url: String?,
    ) {
        if (showingErrorPage.element || url == null) return
        // History is cleared only when both the finished url and the view's current url are home
        // URLs, so the back stack starts at the home page.
        if (WebViewUrlPolicy.isHomeUrl(url) &&
            WebViewUrlPolicy.isHomeUrl(view?.url)
        ) {
            view?.clearHistory()
        }
        // A null view counts as unable to go back.
        controller.onPageFinished(url, view?.canGoBack() == true)
        // When a readyEvent is configured, finishing a page does not mark the controller ready.
        if (configuration.value.readyEvent == null) {
            controller.markReady()
        }
        onEvent.value(WebViewEvent.PageFinished(url))
        // Cookie events follow PageFinished and use the configuration current at this callback.
        dispatchCookieEvents(url, configuration.value, sessionManager, onEvent.value)
    }

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?,
    ) {
        if (showingErrorPage.element || url == null) return
        // The controller is told about the url before the PageStarted event is sent.
        controller.onPageCommitted(url)
        onEvent.value(WebViewEvent.PageStarted(url))
    }

    @Deprecated("Deprecated in WebViewClient")
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?,
    ) {
        // This legacy overload has no main-frame check, so every call loads the error page; the
        // raw code is kept and also mapped to an error type.
        showingErrorPage.element = loadErrorPage(
            webView = view,
            event =
                WebViewEvent.PageError(
                    url = failingUrl,
                    description = description,
                    errorCode = errorCode,
                    type = errorCode.mapErrorType(),
                ),
            controller = controller,
            configuration = configuration.value,
            onEvent = onEvent.value,
        )
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        // Subresource HTTP errors are ignored; past this check the request is non-null, and a null
        // response leaves the description and status null.
        if (request?.isForMainFrame != true) return
        showingErrorPage.element = loadErrorPage(
            webView = view,
            event =
                WebViewEvent.PageError(
                    url = request.url?.toString(),
                    description = errorResponse?.reasonPhrase,
                    type = WebErrorType.HTTP,
                    httpStatusCode = errorResponse?.statusCode,
                ),
            controller = controller,
            configuration = configuration.value,
            onEvent = onEvent.value,
        )
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?,
    ) {
        // Without error details the load is cancelled, with no event or error page.
        if (error == null) {
            handler?.cancel()
            return
        }
        val sslEvent =
            WebViewEvent.SslError(
                url = error.url,
                primaryError = error.primaryError,
            )
        // Every non-null SSL error is reported before deciding, whether or not the controller gets
        // to decide.
        onEvent.value(sslEvent)
        // Untrusted certificates can be handed to the controller for a proceed/cancel decision.
        val shouldRequestDecision =
            configuration.value.sslErrorDecisionEnabled &&
                error.primaryError == SslError.SSL_UNTRUSTED && handler != null
        // For example, an expired certificate with decisions enabled still falls through to
        // cancellation, because only SSL_UNTRUSTED with a handler qualifies.
        if (shouldRequestDecision) {
            controller.handleSslError(handler, sslEvent) {
                onSslProceed(
                    showingErrorPage = showingErrorPage,
                    view = view,
                    sslEvent = sslEvent,
                    controller = controller,
                    configuration = configuration,
                    onEvent = onEvent,
                )
            }
            // Leaves the handler and the flag to the controller path; falling through would cancel
            // the handler at once.
            return
        }
        // Every other case cancels the load and shows the error page for the mapped SSL event.
        handler?.cancel()
        showingErrorPage.element = loadErrorPage(
            webView = view,
            event =
                sslEvent.mapSslError(),
            controller = controller,
            configuration = configuration.value,
            onEvent = onEvent.value,
        )
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?,
    ): WebResourceResponse? {
        // A null request, or a null from the interceptor or either mapping, falls back to the
        // default; the default returns null, so the WebView loads the resource itself.
        val resource =
            request
                ?.toRequestData()
                ?.let(resourceInterceptor.value)
                ?.mapResourceResponse()
        return resource ?: super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?,
    ): Boolean {
        // The version param is appended before parsing; a null url returns true, which stops the
        // WebView from loading it.
        val normalizedUrl = url?.appendVersionParam(context)?.let { Uri.parse(it) } ?: return true
        return shouldOverrideUrl(
            context = context,
            webView = view,
            uri = normalizedUrl,
            controller = controller,
            configuration = configuration.value,
            scope = scope,
            loadAction = loadAction.value,
            urlHandler = urlHandler.value,
            onEvent = onEvent.value,
            setShowingErrorPage = { setShowingErrorPage(showingErrorPage, it) },
        )
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // Uses the request's url as given, without the version param; a missing request or url
        // blocks the load.
        val uri = request?.url ?: return true
        return shouldOverrideUrl(
            context = context,
            webView = view,
            uri = uri,
            controller = controller,
            configuration = configuration.value,
            scope = scope,
            loadAction = loadAction.value,
            urlHandler = urlHandler.value,
            onEvent = onEvent.value,
            setShowingErrorPage = { setShowingErrorPageOnLoad(showingErrorPage, it) },
        )
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        // Only main-frame failures show the error page; a null error passes a null code to
        // mapErrorType.
        if (request?.isForMainFrame != true) return
        showingErrorPage.element = loadErrorPage(
            webView = view,
            event =
                WebViewEvent.PageError(
                    url = request.url?.toString(),
                    description = error?.description?.toString(),
                    errorCode = error?.errorCode,
                    type = error?.errorCode.mapErrorType(),
                ),
            controller = controller,
            configuration = configuration.value,
            onEvent = onEvent.value,
        )
    }
}
