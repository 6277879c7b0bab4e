/*
 * Carries out the controller's WebViewActions on one WebView: back navigation, replaying a
 * request, running commands as JavaScript and loading requests through loadWithPrepare, with State
 * values read on each call.
 */
package webview

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.State
import coroutine.Scope
import kotlin.jvm.internal.Ref
import webview.Event as WebViewCommand
import webview.WebViewController.WebViewActions

internal class RuntimeActions(
    private val showingErrorPage: Ref.BooleanRef,
    private val context: Context,
    private val webView: WebView,
    private val controller: WebViewController,
    private val configuration: State<WebViewConfiguration>,
    private val scope: Scope,
    private val loadAction: State<WebViewLoadAction>,
    private val onEvent: State<(WebViewEvent) -> Unit>,
    private val lastRequest: State<WebViewRequest>,
) : WebViewActions {
    private fun setShowingErrorPage(
        showingErrorPage: Ref.BooleanRef,
        element: Boolean,
    ) {
        showingErrorPage.element = element
    }

    override fun goBack(): Boolean {
        // With no back entry it returns false without navigating; otherwise the controller gets
        // the new url and whether more back entries remain.
        if (!webView.canGoBack()) return false
        webView.goBack()
        controller.onUrlChanged(webView.url, webView.canGoBack())
        return true
    }

    override fun goForward(): Boolean {
        // Replays the view's tag when it holds a WebViewRequest, else the last request.
        val request = webView.tag as? WebViewRequest ?: lastRequest.value
        return handleRequest(request)
    }

    override fun execute(command: WebViewCommand) {
        webView.evaluateJavascript(command.mapJavaScript(), null)
    }

    override fun handleRequest(request: WebViewRequest): Boolean {
        // Cleared before every load; loadWithPrepare may set it again through the callback.
        showingErrorPage.element = false
        return loadWithPrepare(
            context = context,
            webView = webView,
            request = request,
            controller = controller,
            configuration = configuration.value,
            scope = scope,
            loadAction = loadAction.value,
            onEvent = onEvent.value,
            setShowingErrorPage = { setShowingErrorPage(showingErrorPage, it) },
        )
    }
}
