package webview

/**
 * Sink used to dispatch cookie change events and read the current cookies.
 */
internal interface WebEventSink {
    /**
     * Only cookie change events go through this sink.
     */
    fun dispatch(event: WebViewEvent.CookiesChanged)

    fun getCookies(): List<WebViewCookie>
}
