/*
 * Holds the options for a WebView container as one immutable value: JavaScript, storage, cookie
 * and zoom flags, cache and mixed-content modes, URL allow, block and external-scheme lists,
 * session cookie and header names, and an optional error page. Each property has a default, so
 * callers pass only what differs. The data class copy function yields changed variants without
 * mutating a shared instance. The companion object supplies the set and cookie-name defaults that
 * the constructor reads.
 */
package webview

import android.webkit.WebSettings

/**
 * Immutable configuration model for the WebView container.
 */
data class WebViewConfiguration(
    val javaScriptEnabled: Boolean = true,
    val domStorageEnabled: Boolean = true,
    val geolocationEnabled: Boolean = false,
    val javaScriptCanOpenWindowsAutomatically: Boolean = false,
    val acceptCookies: Boolean = true,
    val acceptThirdPartyCookies: Boolean = true,
    val showProgress: Boolean = true,
    val userAgentPrefix: String? = null,
    val cacheMode: Int = -1,
    val builtInZoomControls: Boolean = false,
    val displayZoomControls: Boolean = false,
    val loadWithOverviewMode: Boolean = false,
    val useWideViewPort: Boolean = false,
    val mediaPlaybackRequiresUserGesture: Boolean = false,
    val mixedContentMode: Int = WebSettings.MIXED_CONTENT_NEVER_ALLOW,
    val renderingMode: LayerType = LayerType.DEFAULT,
    val inspectableInDebug: Boolean = true,
    val handleBackNavigation: Boolean = true,
    val checkConnectivityBeforeLoad: Boolean = true,
    val clearCacheOnDispose: Boolean = true,
    val bridgeName: String = "Android",
    val observedEvents: Set<JsHandlerName> = emptySet(),
    val readyEvent: JsHandlerName? = null,
    val allowedHosts: Set<String> = emptySet(),
    val allowedUrlPrefixes: Set<String> = emptySet(),
    val blockedUrlPrefixes: Set<String> = emptySet(),
    val blockedUrlContains: Set<String> = emptySet(),
    val allowedUrlExceptions: Set<String> = DEFAULT_ALLOWED_URL_EXCEPTIONS,
    val externalSchemes: Set<String> = DEFAULT_EXTERNAL_SCHEMES,
    val externalUrlPrefixes: Set<String> = emptySet(),
    val sessionManagementEnabled: Boolean = false,
    val authenticationDomain: String = ".store.example",
    val sessionCookieName: String = DEFAULT_SESSION_COOKIE_NAME,
    val clientIdCookieName: String = "session_id",
    val clientIdHeaderName: String = "clientId",
    val jSessionAliCookieName: String = "JSESSIONID_ALI11",
    val observedCookieNames: Set<String> = emptySet(),
    val sslErrorDecisionEnabled: Boolean = false,
    val errorPageHtml: String? = null,
    val errorPageBaseUrl: String = "file:///android_res/raw/"
) {
    // Private defaults used by the constructor parameters. The condition below tests the fixed
    // literal "proGoogle", which starts with "pro", so the session cookie default always resolves
    // to "C4SSO_session".
    companion object {
        /**
         * Default for externalSchemes. Entries are bare scheme names with no colon or slashes.
         */
        private val DEFAULT_EXTERNAL_SCHEMES = setOf(
            "whatsapp",
            "tel",
            "mailto",
            "market",
            "intent"
        )

        /**
         * Default for allowedUrlExceptions, holding one entry. A caller passing its own set
         * replaces this one rather than adding to it.
         */
        private val DEFAULT_ALLOWED_URL_EXCEPTIONS = setOf("ProcesoPago")

        // Production flavors use the production SSO cookie, others the test one
        private val DEFAULT_SESSION_COOKIE_NAME =
            if ("proGoogle".startsWith("pro")) "C4SSO_session" else "C4SSO_session_cua"
    }
}
