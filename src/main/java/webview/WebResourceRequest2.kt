package webview

/**
 * Represents a resource request being sent by the WebView.
 */
data class WebResourceRequest2(
    val url: String,
    val method: String,
    val headers: Map<String, String>,
    val isForMainFrame: Boolean
)
