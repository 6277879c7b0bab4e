package com.vellarix.crfmobile.custom.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A WebView's client that hands its listener what the enrollment pages need: the URLs the page
 * navigates to (the listener decides whether it takes them), finished loads and failed main-frame
 * loads.
 */
class GenericWebViewClient(private val listener: WebViewListener?) : WebViewClient() {

    interface WebViewListener {
        fun onReceivedError2(errorCode: Int, description: String?, failingUrl: String?)

        /** True when the listener took the URL; false or null lets the WebView load it. */
        fun shouldOverrideUrl(url: String?, request: WebResourceRequest?): Boolean?

        fun onPageFinished2(url: String?)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        listener?.shouldOverrideUrl(request?.url?.toString(), request) ?: false

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener?.onPageFinished2(url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (request == null || request.isForMainFrame) {
            listener?.onReceivedError2(error?.errorCode ?: ERROR_UNKNOWN, error?.description?.toString(), request?.url?.toString())
        }
    }
}
