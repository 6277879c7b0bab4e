package webview

/**
 * Request payload for loading a URL into the managed WebView runtime.
 */
public data class WebViewRequest(
    val url: String,
    val queryParameters: Map<String, String> = emptyMap(),
    val headers: Map<String, String> = emptyMap(),
    val cookies: List<WebViewCookie> = emptyList(),
    val splitEncodedFragment: Boolean = false,
) {
    /**
     * Builds the final URL by appending query parameters.
     *
     * @return The complete URL with query parameters.
     */
    public fun toUrl(): String =
        UrlQueryBuilder.appendQueryParameters(
            url = url,
            queryParameters = queryParameters,
            splitEncodedFragment = splitEncodedFragment,
        )
}
