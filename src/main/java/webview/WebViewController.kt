/*
 * Connects browser state to an attached WebView through WebViewActions. WebView callbacks and UI
 * calls become BrowserIntent values passed to dispatch, which updates state and, for loads and
 * navigation, forwards the request to the actions. State lives in a local Compose state holder
 * unless a WebViewStore is attached, in which case intents go to the store. Bridge commands wait
 * in a queue until actions are attached, markReady has been called and the state is visible. A
 * pending SslErrorHandler is held until an SslDecisionMade or Dispose intent answers it.
 */
package webview

import android.webkit.SslErrorHandler
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import java.util.ArrayDeque

@Stable
class WebViewController {

    interface WebViewActions {
        fun handleRequest(request: WebViewRequest): Boolean
        fun execute(command: Event)
        fun goBack(): Boolean
        fun goForward(): Boolean
    }

    /**
     * While a store is attached, updateState sends intents to the store instead, so this value is
     * brought up to date only by detachStore.
     */
    private val state = mutableStateOf(WebViewState())
    private var actions: WebViewActions? = null
    /**
     * Kept even after detachActions, so reattaching the same object keeps ready set while
     * attaching a different one clears it.
     */
    private var lastActions: WebViewActions? = null
    private var stateStore: WebViewStore? = null
    private var sslHandler: SslErrorHandler? = null
    private var cancelCallback: (() -> Unit)? = null
    private val commandQueue = ArrayDeque<Event>()
    /**
     * Cleared by Load, Retry, PageStarted and by attaching different actions; set again only by
     * markReady.
     */
    private var ready = false

    private val currentState: WebViewState
        get() = state.value

    // An attached store owns the state; otherwise it is reduced locally.
    private fun updateState(intent: BrowserIntent) {
        val store = stateStore
        if (store != null) {
            store.dispatch(intent)
        } else {
            setState(BrowserStateReducer.reduce(currentState, intent))
        }
    }

    /**
     * Copies the store's latest state locally before dropping the store, so resolveState continues
     * from where the store left off; any other store is ignored.
     */
    fun detachStore(stateStore: WebViewStore) {
        if (this.stateStore === stateStore) {
            setState(stateStore.state)
            this.stateStore = null
        }
    }

    fun markReady() {
        ready = true
        flushQueue()
    }

    /**
     * Readiness is dropped only when these were the last attached actions, so any later attach
     * starts unready.
     */
    fun releaseActions(actions: WebViewActions) {
        detachActions(actions)
        if (lastActions === actions) {
            lastActions = null
            ready = false
        }
    }

    fun processRequest(request: WebViewRequest): Boolean {
        return dispatch(BrowserIntent.Load(request))
    }

    fun tryGoBack(): Boolean {
        return dispatch(BrowserIntent.NavigateBack)
    }

    fun tryGoForward() {
        dispatch(BrowserIntent.Retry)
    }

    fun postCommand(name: String, payload: String?) {
        queueCommand(Event.DispatchEvent(name, payload))
    }

    fun sendEvent(event: WebBridgeMessage, payload: String? = null) {
        postCommand(event.javaScriptName, payload)
    }

    fun onUrlChanged(url: String?, canGoBack: Boolean) {
        dispatch(BrowserIntent.NavigationStateChanged(url, canGoBack))
    }

    fun onPageStarted(url: String) {
        dispatch(BrowserIntent.PageStarted(url))
    }

    fun onProgressChanged(progress: Int) {
        dispatch(BrowserIntent.ProgressChanged(progress))
    }

    fun onPageFinished(url: String, canGoBack: Boolean) {
        dispatch(BrowserIntent.PageFinished(url, canGoBack))
    }

    fun onPageCommitted(url: String) {
        dispatch(BrowserIntent.NavigationValidated(url))
    }

    fun onPageError(error: WebViewEvent.PageError) {
        dispatch(BrowserIntent.PageFailed(error))
    }

    fun setVisible(isVisible: Boolean) {
        dispatch(BrowserIntent.VisibilityChanged(isVisible))
    }

    fun attachActions(actions: WebViewActions) {
        if (lastActions !== actions) {
            ready = false
        }
        lastActions = actions
        this.actions = actions
    }

    fun detachActions(actions: WebViewActions) {
        if (this.actions === actions) {
            this.actions = null
        }
    }

    fun handleSslError(
        handler: SslErrorHandler,
        error: WebViewEvent.SslError,
        onCancel: () -> Unit,
    ) {
        // An earlier unanswered handler is cancelled before it is replaced, so it is not left
        // waiting for a decision.
        sslHandler?.cancel()
        sslHandler = handler
        cancelCallback = onCancel
        dispatch(BrowserIntent.SslErrorReceived(error))
    }

    /**
     * Each branch updates state first. Load, Retry and NavigateBack return what the actions
     * report, or false when none are attached; every other intent returns true.
     */
    fun dispatch(intent: BrowserIntent): Boolean {
        return when (intent) {
            is BrowserIntent.Load -> {
                ready = false
                updateState(intent)
                // Only a handled request is also recorded as validated, using the request's own
                // URL.
                val handled = actions?.handleRequest(intent.request) == true
                if (handled) {
                    updateState(BrowserIntent.NavigationValidated(intent.request.toUrl()))
                }
                handled
            }
            BrowserIntent.Retry -> {
                ready = false
                updateState(intent)
                actions?.goForward() == true
            }
            BrowserIntent.NavigateBack -> {
                updateState(intent)
                actions?.goBack() == true
            }
            is BrowserIntent.SslDecisionMade -> {
                when (intent.decision) {
                    PermissionDecision.PROCEED -> sslHandler?.proceed()
                    PermissionDecision.CANCEL -> {
                        sslHandler?.cancel()
                        cancelCallback?.invoke()
                    }
                }
                sslHandler = null
                cancelCallback = null
                updateState(intent)
                true
            }
            BrowserIntent.Dispose -> {
                // A pending SSL prompt is cancelled here without invoking onCancel.
                sslHandler?.cancel()
                sslHandler = null
                cancelCallback = null
                updateState(intent)
                true
            }
            is BrowserIntent.VisibilityChanged -> {
                updateState(intent)
                // Becoming visible releases commands that were held back only by visibility,
                // provided actions are attached and ready.
                if (intent.isVisible) flushQueue()
                true
            }
            is BrowserIntent.PageStarted -> {
                ready = false
                updateState(intent)
                true
            }
            else -> {
                updateState(intent)
                true
            }
        }
    }

    // Commands run only once actions are attached, the page is ready and visible; otherwise they wait.
    private fun queueCommand(command: Event) {
        val current = actions
        if (current == null || !ready || !resolveState().isVisible) {
            commandQueue.addLast(command)
            return
        }
        current.execute(command)
    }

    fun attachStore(stateStore: WebViewStore) {
        this.stateStore = stateStore
    }

    /**
     * Prefers the store's state, because local state goes stale while a store owns it.
     */
    fun resolveState(): WebViewState {
        return stateStore?.state ?: currentState
    }

    fun clearQueue() {
        commandQueue.clear()
    }

    private fun flushQueue() {
        // Runs queued commands in arrival order; only attached actions and readiness are checked
        // here, not visibility.
        val current = actions ?: return
        if (!ready) return
        while (commandQueue.isNotEmpty()) {
            current.execute(commandQueue.removeFirst())
        }
    }

    private fun setState(value: WebViewState) {
        state.value = value
    }
}
