package webview

/**
 * Prepares a request before the web view loads it: the session manager's session cookies and
 * headers where the configuration manages the session; throws when the session cannot be prepared.
 * Used by its callers (loadWithPrepare).
 */
fun interface WebViewLoadAction {
    suspend fun prepare(request: WebViewRequest): WebViewRequest
}
