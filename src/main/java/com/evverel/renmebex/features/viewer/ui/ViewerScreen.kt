/*
 * Lays out a top bar and, below it, a WebView filling the rest that loads the given url with
 * JavaScript and DOM storage on. The back and info buttons only forward taps to their callbacks.
 */
package com.evverel.renmebex.features.viewer.ui

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The brochure viewer: a bar with back, the brochure's title and the shopping-list button over the
 * viewer's web page. drawerClick tells the host the page has drawn.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun ViewerScreen(
    url: String,
    title: String,
    drawerClick: () -> Unit,
    backClick: () -> Unit,
    infoClick: () -> Unit,
    brochureId: String,
    innerPadding: PaddingValues
) {
    Column(Modifier.fillMaxSize().padding(innerPadding)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = backClick) { Icon(Icons.Default.ArrowBack, contentDescription = null) }
            // The title takes the leftover width, which pushes the info button to the end of the
            // bar.
            Text(title, Modifier.weight(1f))
            IconButton(onClick = infoClick) {
                Icon(Icons.Filled.Info, contentDescription = androidx.compose.ui.res.stringResource(com.vellarix.crfmobile.R.string.viewer_shop_lists))
            }
        }
        // The factory runs once per view, so a new url alone would not reload the page. Keying on
        // brochureId builds a fresh WebView, which loads the current url, whenever the brochure
        // changes.
        key(brochureId) {
            AndroidView(modifier = Modifier.fillMaxSize(), factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    // With a client set, links the page follows open inside this WebView instead
                    // of in a browser.
                    webViewClient = object : WebViewClient() {
                        // Runs after each page load finishes, later navigations included, so
                        // drawerClick can fire more than once.
                        override fun onPageFinished(view: WebView?, url: String?) = drawerClick()
                    }
                    loadUrl(url)
                }
            })
        }
    }
}
