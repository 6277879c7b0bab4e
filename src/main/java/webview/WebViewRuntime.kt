package webview

import webview.WebViewController.WebViewActions

/**
 * Internal access to the WebView runtime.
 */
internal data class WebViewRuntime(
    val actions: WebViewActions,
    val javaScriptInterfaceNames: Set<String>,
    val clearCacheOnDispose: Boolean,
)
