package webview

import java.io.InputStream

/**
 * Represents a custom response for a WebView resource request.
 */
data class WebResourceResponse2(
    val mimeType: String,
    val encoding: String,
    val statusCode: Int,
    val reasonPhrase: String,
    val responseHeaders: Map<String, String>,
    val data: java.io.InputStream
)
