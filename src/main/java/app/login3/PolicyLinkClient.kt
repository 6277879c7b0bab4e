/*
 * Intercepts WebView navigation and hands http, https or protocol-relative link targets to the
 * supplied opener. A handled link is logged and never loaded in the WebView; every other target is
 * left for the WebView to load.
 */
package app.login3

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.Logger2 as TagLogger

class PolicyLinkClient(
    private val openPolicyLink: (String) -> Unit,
) : WebViewClient() {

    /**
     * Returning true stops the WebView from loading the URL; false lets it continue, including
     * when the request or its URL is null.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        handleUrl(request?.url?.toString())

    // Only absolute http(s) or protocol-relative links are handed over; anything else stays in the WebView.
    private fun handleUrl(rawUrl: String?): Boolean {
        // A null URL becomes empty, and surrounding whitespace is dropped before the scheme
        // checks.
        val normalizedUrl = rawUrl?.trim().orEmpty()
        if (normalizedUrl.isEmpty()) return false

        val launchUrl = when {
            normalizedUrl.startsWith("http://") || normalizedUrl.startsWith("https://") -> {
                normalizedUrl
            }
            normalizedUrl.startsWith("//") -> "https:$normalizedUrl"
            else -> return false
        }

        TagLogger.instance.log("LoginScreen", "Opening policies link: $launchUrl")
        openPolicyLink(launchUrl)
        return true
    }
}
