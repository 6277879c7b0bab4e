package com.vellarix.crfmobile.inbox.view

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import app.callback.UrlTokenListener
import app.inbox.Presenter

/**
 * A notification's page ("urlToLoad") in a web view, titled "toolbarName". Without a page, or for
 * a game ("isGaming"), the address comes with the customer's gamification token (Presenter).
 */
class NotificationWebViewFragment : NotificationWebViewFragmentBase(), UrlTokenListener {

    lateinit var presenter: Presenter

    private lateinit var webView: WebView

    private val urlToLoad: String get() = arguments?.getString("urlToLoad").orEmpty()

    @SuppressLint("SetJavaScriptEnabled")
    override fun createView(): WebView = WebView(requireContext()).apply {
        settings.javaScriptEnabled = true
        webViewClient = WebViewClient()
        webView = this
    }

    override fun initView() {
        showToolbarTitle(activity, arguments?.getString("toolbarName").orEmpty())
        val isGaming = arguments?.getBoolean("isGaming") ?: false
        if (urlToLoad.isEmpty() || isGaming) {
            presenter.attachView(this)
            presenter.startGaming(isGaming)
        } else {
            webView.loadUrl(urlToLoad)
        }
    }

    override fun onUrlReceived(url: String) {
        if (url.isNotEmpty()) webView.loadUrl(url)
    }

    override fun onTokenReceived(token: String) {
        webView.loadUrl(urlToLoad + token)
    }
}
