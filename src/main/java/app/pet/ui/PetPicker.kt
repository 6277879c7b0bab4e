/*
 * Shows a web page in Compose through an Android WebView with JavaScript and DOM storage turned
 * on. WebPage builds the view once through createWebView. createWebView keeps navigation on the
 * starting origin and exposes a JavaScript bridge whose messages go to onMessage.
 */
package app.pet.ui

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.coupon2.setVisibleIf

private fun ignoreJsMessage(message: String, data: String) {
    // Intencionadamente dejado en blanco
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebPage(
    urlToLoad: String,
    onMessage: (String, String) -> Unit = ::ignoreJsMessage,
    visible: Boolean = true
) {
    // The factory runs only once, so a later urlToLoad or visible value never reaches the existing
    // view.
    AndroidView(
        factory = { context -> createWebView(visible,onMessage,urlToLoad,context) },
        modifier = Modifier.fillMaxSize()
    )
}

@SuppressLint("SetJavaScriptEnabled")
private fun createWebView(visible: Boolean, onMessage: (String, String) -> Unit, urlToLoad: String,
                          context: Context
) : WebView{
    val webView = WebView(context)
    webView.setVisibleIf(visible)
    val startUri = Uri.parse(urlToLoad)
    webView.webViewClient = object : WebViewClient() {
        // Navigation stays on the origin of urlToLoad, since every page shown here gets the bridge.
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val target = Uri.parse(url)
            // Returning true cancels the load. Uri.getPort gives -1 when no port is written, so
            // the same URL with and without an explicit :443 counts as two different origins.
            return target.scheme != startUri.scheme || target.host != startUri.host ||
                target.port != startUri.port
        }
    }
    webView.settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
    }
    // Pages reach PetPassJsBridge as window.Android, and their messages go to onMessage, which ignores
    // them by default.
    webView.addJavascriptInterface(PetPassJsBridge(onMessage), "Android")
    // The load starts only after the client and the bridge are set, so the first page already has
    // both.
    webView.loadUrl(urlToLoad)
    return webView
}
