package webview

import android.annotation.SuppressLint
import android.net.Uri
import android.net.http.SslError
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import coroutine.Scope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The web view screen: an Android WebView on the runtime (PageWebClient, ChromeClient, RuntimeActions
 * attached while the view is attached, the page's JavaScript bridge) and its SSL error dialog.
 * Used by its callers (ButtonLambdas' error dialog; the pager's web page: app.home5.HomeScreen's
 * webRequest, webController, webConfig and onWebEvent).
 */
object WebViewScreen {

    /**
     * Loads [request] under [controller]. The session manager (the controller's store) applies the
     * app config's web policy to [configuration] and prepares each load; the page's messages of the
     * configuration's observed events and the page's events go to [onEvent], links that leave the
     * web view to [urlHandler]; [onWebViewReady] is given the view once built.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    fun Content(
        request: WebViewRequest?,
        controller: WebViewController,
        configuration: WebViewConfiguration,
        onEvent: (WebViewEvent) -> Unit,
        urlHandler: (Uri) -> Boolean,
        onWebViewReady: (WebView) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        val sessionManager: SessionManager = viewModel()
        DisposableEffect(controller, sessionManager) {
            controller.attachStore(sessionManager)
            DisposeHandle(controller, sessionManager)
        }
        LaunchedEffect(request, configuration) {
            if (request != null) sessionManager.dispatch(BrowserIntent.Initialize(request, configuration))
        }
        val state = sessionManager.state
        // The policy is applied before the first load.
        val ready = state.configuration ?: return
        val readyRequest = state.request ?: return
        val scope = Scope(rememberCoroutineScope())
        val currentConfiguration = rememberUpdatedState(ready)
        val currentRequest = rememberUpdatedState(readyRequest)
        val currentOnEvent = rememberUpdatedState(onEvent)
        val currentUrlHandler = rememberUpdatedState(urlHandler)
        val loadAction = remember(sessionManager) { mutableStateOf(WebViewLoadAction { sessionManager.refreshSession(it).getOrThrow() }) }
        val interceptor = remember(sessionManager) { mutableStateOf(sessionManager::interceptRequest) }
        val permissionHandler = remember { mutableStateOf<(PermissionRequest) -> Unit>({ it.deny() }) }
        val geolocationHandler = rememberUpdatedState<(String, GeolocationPermissions.Callback) -> Unit> { origin, callback ->
            callback.invoke(origin, ready.geolocationEnabled, false)
        }
        val showingErrorPage = remember { Ref.BooleanRef() }
        AndroidView(modifier = modifier.fillMaxSize(), factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = ready.javaScriptEnabled
                settings.domStorageEnabled = ready.domStorageEnabled
                ready.userAgentPrefix?.let { settings.userAgentString = "$it ${settings.userAgentString}" }
                setLayerType(ready.renderingMode.layerType, null)
                CookieManager.getInstance().setAcceptCookie(ready.acceptCookies)
                CookieManager.getInstance().setAcceptThirdPartyCookies(this, ready.acceptThirdPartyCookies)
                webViewClient = PageWebClient(context, controller, currentConfiguration, scope, loadAction, currentUrlHandler,
                    currentOnEvent, showingErrorPage, sessionManager, interceptor)
                webChromeClient = ChromeClient(controller, permissionHandler, geolocationHandler)
                val bridge = WebEventBridge({ currentConfiguration.value.observedEvents }, { type, arguments ->
                    if (type == currentConfiguration.value.readyEvent) controller.markReady()
                    currentOnEvent.value(WebViewEvent.JavaScriptMessage(type, arguments))
                }) {
                    // The page asks for the session again: its cookies are set anew, then the page is told.
                    scope.launch {
                        sessionManager.refreshFlaggedSession(currentRequest.value).onSuccess {
                            it.storeCookies()
                            controller.sendEvent(WebBridgeMessage.SESSION_INJECTED)
                        }
                    }
                }
                addJavascriptInterface(bridge, ready.bridgeName)
                addOnAttachStateChangeListener(AttachListener(controller, RuntimeActions(showingErrorPage, context, this,
                    controller, currentConfiguration, scope, loadAction, currentOnEvent, currentRequest)))
                onWebViewReady(this)
            }
        })
        LaunchedEffect(readyRequest) { controller.processRequest(readyRequest) }
        state.sslError?.let { error ->
            showErrorDialogPublic(error) { controller.dispatch(BrowserIntent.SslDecisionMade(it)) }
        }
    }

    fun createDefaultError(): WebViewEvent.SslError = WebViewEvent.SslError(null, SslError.SSL_UNTRUSTED)

    /** The page's certificate is not trusted: go on ([PermissionDecision.PROCEED]) or cancel the load. */
    @Composable
    fun showErrorDialogPublic(error: WebViewEvent.SslError, onDecision: (PermissionDecision) -> Unit) {
        AlertDialog(
            onDismissRequest = { onDecision(PermissionDecision.CANCEL) },
            text = ButtonLambdas.textLambda,
            confirmButton = { TextButton(onClick = { onDecision(PermissionDecision.PROCEED) }, content = ButtonLambdas.firstRowLambda) },
            dismissButton = { TextButton(onClick = { onDecision(PermissionDecision.CANCEL) }, content = ButtonLambdas.secondRowLambda) },
        )
    }
}
