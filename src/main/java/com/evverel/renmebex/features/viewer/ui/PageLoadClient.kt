/*
 * Hides the loading indicator through the supplied callback as soon as the WebView reports a
 * finished page.
 */
package com.evverel.renmebex.features.viewer.ui

import android.webkit.WebView
import android.webkit.WebViewClient

class PageLoadClient(private val hideLoading: () -> Unit) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        hideLoading()
        super.onPageFinished(view, url)
    }
}
