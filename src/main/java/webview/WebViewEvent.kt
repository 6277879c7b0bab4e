/*
 * Defines the closed set of events a WebView reports: page lifecycle, SSL and page errors, blocked
 * or external navigation, JavaScript bridge messages and cookie changes. Most fields are private,
 * so callers read only the public ones.
 */
package webview

import android.net.Uri

sealed interface WebViewEvent {

    data class SslError(val url: String?, val primaryError: Int) : WebViewEvent

    data class PageStarted(val url: String) : WebViewEvent

    data class PageFinished(val url: String) : WebViewEvent

    data class PageCommitted(val url: String, private val host: String?) :
        WebViewEvent

    /**
     * With only a url and description given, this is a WEB_RESOURCE error with no code and no HTTP
     * status.
     */
    data class PageError(
        private val url: String?,
        private val description: String?,
        private val errorCode: Int? = null,
        private val type: WebErrorType = WebErrorType.WEB_RESOURCE,
        private val httpStatusCode: Int? = null,
    ) : WebViewEvent


    data class BlockedNavigation(private val uri: Uri) : WebViewEvent {

    }

    data class ExternalNavigation(private val uri: Uri, private val handled: Boolean) : WebViewEvent {

    }

    data class JavaScriptMessage(val type: JsHandlerName, private val arguments: List<String>) :
        WebViewEvent {

        /**
         * Null when the message carried no arguments.
         */
        val firstArgument: String?
            get() = arguments.firstOrNull()
    }

    data class CookiesChanged(private val url: String, val cookies: Map<String, String>) : WebViewEvent
}
