package webview

/**
 * Internal access to the WebView runtime.
 */
internal data class WebViewRuntime(
    val actions: WebViewActions,
    val javaScriptInterfaceNames: Set<String>,
    val clearCacheOnDispose: Boolean,
)
