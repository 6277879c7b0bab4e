/*
 * Shows a fixed web page in the embedded web view with JavaScript enabled and lets the page close
 * the screen. onCreateView inflates the binding and then calls setupScreen, which sends a channel
 * event, prepares and loads the web view, and sets the toolbar title. The page can call
 * closeWebView on the "Android" bridge object. The resume and stop callbacks each send one
 * analytics event.
 */
package com.vellarix.crfmobile.my_account.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import analytics2.AnalyticsTracker
import analytics3.ScreenTag
import analytics3.UserScreenEvent
import app.barcode.AppUtils
import app.base.BaseFragment2
import app.binding2.CookiesBinding
import app.webview2.LoadUrlMode
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.home.view.HomeActivity
import logging.Logger2

class CookiesPolicyFragment: BaseFragment2() {

  companion object {
    fun newInstance(): CookiesPolicyFragment {
      return CookiesPolicyFragment()
    }
  }

  lateinit var binding: CookiesBinding

  private val cookiePolicyUrl = "https://www.retailer.example/politica-de-cookies/mas-info/v3/info-01.aspx?heafoo=0"

  /**
   * Only the two host activity types below get a title; under any other host the toolbar keeps
   * whatever title it had.
   */
  private fun updateTitle(title: String) {
    if (activity is MyAccountLegalActivity) {
      (activity as? MyAccountLegalActivity)?.updateToolbarTitle(title)
      return
    }
    if (activity is HomeActivity) {
      (activity as? HomeActivity)?.setToolbarTitle(title)
      return
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  fun setupWebView() {
    // The presenter is prepared before any settings are changed or a URL is loaded.
    binding.webView.mCarrefourWebViewPresenter.prepare()
    binding.webView.mWebView.getSettings().setJavaScriptEnabled(true)
    val ua: String = binding.webView.mWebView.getSettings().getUserAgentString()
    // Tag the user agent with the app marker and device id only once
    if (!(ua.contains("MiShop3.0"))) {
      binding.webView.mWebView.getSettings().setUserAgentString(
        "MiShop3.0 DeviceId: "+
                AppUtils.getDeviceUuid()+" "+ua)
      Logger2.instance.log(Logger2.LogLevel.VERBOSE, "USER_AGENT", binding.webView.mWebView.getSettings().getUserAgentString())
    }
    // The page is loaded without a session, and the bridge is registered right after the load
    // call.
    binding.webView.loadUrl(cookiePolicyUrl, "", false, LoadUrlMode.LOAD_URL_NO_SESSION)
    binding.webView.mWebView.addJavascriptInterface(WebViewBridge(), "Android")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // The binding must be assigned before setupScreen, because setupWebView and everything after
    // it read binding.webView.
    binding = CookiesBinding.inflate(layoutInflater)
    setupScreen()
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    AnalyticsTracker.sendPrivateAreaEvent(requireActivity(), UserScreenEvent.LEGAL_COOKIES)
  }

  override fun onStop() {
    super.onStop()
    AnalyticsTracker.sendChannelEvent(ScreenTag.APP.tag)
  }

  /**
   * Must only run after the binding exists, so it is called from onCreateView.
   */
  fun setupScreen() {
    AnalyticsTracker.sendChannelEvent(ScreenTag.APP.tag)

    setupWebView()
    updateTitle(this.getString(R.string.cookies))
  }

  /**
   * Programmer interface class to handle JavaScript events from this web view
   */
  private inner class WebViewBridge {
    @JavascriptInterface
    fun closeWebView(someInfo: String?) {
      requireActivity().finish()
    }
  }
}
