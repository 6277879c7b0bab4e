/*
 * Exposes two methods to JavaScript in a WebView, each passing a fixed WebViewAction to the
 * callback given at construction.
 */
package com.evverel.sfc.feature.publiclanding

import android.webkit.JavascriptInterface

class WebViewBridge(private val webViewActions: (WebViewAction) -> Unit) {

    /**
     * The action argument is ignored; only the call matters.
     */
    @JavascriptInterface
    fun NewPass(action: String) {
        webViewActions(WebViewAction.ENTER_TO_REQUEST_PASS)
    }

    @JavascriptInterface
    fun OnBoardingSFC(action: String) {
        webViewActions(WebViewAction.ENTER_TO_FINANCIAL)
    }

    enum class WebViewAction {
        ENTER_TO_FINANCIAL,
        ENTER_TO_REQUEST_PASS
    }

}
