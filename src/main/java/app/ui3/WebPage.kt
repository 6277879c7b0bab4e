/*
 * Embeds an Android WebView in Compose that loads a url, can prefix a custom user agent, and
 * reports finished page loads. The factory builds and configures the view once. The update block
 * reruns on recomposition and reloads only when the url differs from the one stored in the view's
 * tag.
 */
package app.ui3

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebPage(
    modifier: Modifier = Modifier,
    url: String,
    javaScriptEnabled: Boolean = true,
    userAgent: String? = null,
    onPageFinished: (ok: Boolean) -> Unit = {}
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Each finished load, including later reloads, calls onPageFinished with true.
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        onPageFinished(true)
                    }
                }
                settings.javaScriptEnabled = javaScriptEnabled
                if (!userAgent.isNullOrBlank()) {
                    val base = settings.userAgentString ?: ""
                    // The contains check keeps the prefix from stacking. For agent X and base B
                    // the string becomes "X B", or just "X" when the base is empty.
                    if (!base.contains(userAgent)) {
                        settings.userAgentString = (userAgent + " " + base).trim()
                    }
                }
                // Storing the loaded url lets update skip reloading the same address.
                tag = url
                loadUrl(url)
            }
        },
        update = { view ->
            if (!userAgent.isNullOrBlank()) {
                // Update runs on every recomposition and repeats the same prefixing for agents
                // that change later; the page is reloaded only when the url changes.
                val base = view.settings.userAgentString ?: ""
                if (!base.contains(userAgent)) {
                    view.settings.userAgentString = (userAgent + " " + base).trim()
                }
            }
            if (view.tag != url) {
                view.tag = url
                view.loadUrl(url)
            }
        }
    )
}
