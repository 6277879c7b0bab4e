/*
 * Routes the link-accounts success screen to a web view: build stores a NavigationActions, and
 * navigateToSfcWebView passes the URL and app-bar flag in a Bundle.
 */
package com.evverel.sfc.navigation

import androidx.core.os.bundleOf

interface LinkAccountsSuccessDirections {
  companion object : LinkAccountsSuccessDirections {

    private var navActions: NavigationActions? = null

    fun build(navigationActions: NavigationActions) {
      navActions = navigationActions
    }

    override fun navigateToSfcWebView(url: String, showAppBar: Boolean) {
      navActions?.navigateToWebViewScreen(bundleOf("URL" to url, "SHOW_APP_BAR" to showAppBar))
    }
  }

  fun navigateToSfcWebView(url: String, showAppBar: Boolean)
}
