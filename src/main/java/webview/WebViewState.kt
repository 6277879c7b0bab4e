/*
 * Immutable snapshot of the web view exposed to the host: the request and configuration, the URL
 * at each stage (requested, validated, current), load progress, busy flags, and page or SSL
 * errors. The defaults describe a visible view that has not started loading. Because it is a data
 * class, changes are made through copy().
 */
package webview

// -----------------------------------------------------------------------------
// Estado público expuesto por la librería hacia el host.
// -----------------------------------------------------------------------------
data class WebViewState(
    val request: WebViewRequest? = null,
    val configuration: WebViewConfiguration? = null,
    val requestedUrl: String? = null,
    val validatedUrl: String? = null,
    val currentUrl: String? = null,
    val progress: Int = 0,

    val isInitializing: Boolean = false,
    val isPreparingSession: Boolean = false,
    val isRefreshingSession: Boolean = false,
    val isLoading: Boolean = false,

    val isVisible: Boolean = true,
    val canGoBack: Boolean = false,

    val error: WebViewEvent.PageError? = null,
    val sslError: WebViewEvent.SslError? = null,
) {
    /**
     * Prints every property in declaration order under a fixed label instead of the generated
     * format, so a property added to the class is missing from this output until it is also added
     * here.
     */
    override fun toString(): String =
        "CarrefourWebViewState(" +
            "request=$request, " +
            "configuration=$configuration, " +
            "requestedUrl=$requestedUrl, " +
            "validatedUrl=$validatedUrl, " +
            "currentUrl=$currentUrl, " +
            "progress=$progress, " +
            "isInitializing=$isInitializing, " +
            "isPreparingSession=$isPreparingSession, " +
            "isRefreshingSession=$isRefreshingSession, " +
            "isLoading=$isLoading, " +
            "isVisible=$isVisible, " +
            "canGoBack=$canGoBack, " +
            "error=$error, " +
            "sslError=$sslError" +
            ")"
}
