package webview

/**
 * Interceptor for WebView resource requests.
 */
interface WebResourceInterceptor {
    /**
     * Intercept a resource request.
     * @param request The resource request from the WebView.
     * @return A [WebResourceResponse2] for the request, or null.
     */
    fun intercept(request: WebResourceRequest2): WebResourceResponse2?
}
