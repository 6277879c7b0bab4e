package app.banking.model

/**
 * Data class, so equality and copy are derived from webViewsUrls.
 */
data class UrlsCredentialIntegrationResponse(
    @f8.c("webviewsUrls") val webViewsUrls: WebViewsUrls? = null,
)
