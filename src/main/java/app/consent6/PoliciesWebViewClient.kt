/*
 * Intercepts link taps in the policies WebView. Absolute http(s) links, and protocol-relative
 * links given https, get the app's tracking parameters, are logged and go to the callback instead
 * of loading in place.
 */
package app.consent6

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.Logger2

// Hands http(s) and protocol-relative links to the callback instead of loading them in the WebView
class PoliciesWebViewClient(
    private val onOpenPoliciesLink: (String) -> Unit
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val rawUrl = request?.url?.toString()?.trim().orEmpty()
        if (rawUrl.isEmpty()) return false

        val normalizedUrl = when {
            rawUrl.startsWith("http://") || rawUrl.startsWith("https://") -> rawUrl
            rawUrl.startsWith("//") -> "https:$rawUrl"
            else -> return false
        }

        val urlWithTrackingParams = withTrackingParams(normalizedUrl)
        Logger2.log(
            "Step2PasswordMailScreen",
            "ConsentPolicy open: $urlWithTrackingParams"
        )
        onOpenPoliciesLink(urlWithTrackingParams)
        return true
    }
}
