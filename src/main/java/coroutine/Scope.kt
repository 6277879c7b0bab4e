package coroutine

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine scope the web view runtime launches its loads in (the screen's composition scope).
 * Used by its callers (webview.PageWebClient, webview.RuntimeActions).
 */
class Scope(scope: CoroutineScope) : CoroutineScope by scope
