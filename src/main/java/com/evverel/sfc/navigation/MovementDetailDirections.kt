/*
 * Sends the movement detail screen back, to the payment-method change screen, or to a web view.
 * Each call goes through the NavigationActions stored by build and is dropped by the safe call
 * until build has run.
 */
package com.evverel.sfc.navigation

import androidx.core.os.bundleOf

interface MovementDetailDirections {
  companion object : MovementDetailDirections {

    private var navActions: NavigationActions? = null

    fun build(navigationActions: NavigationActions) {
      navActions = navigationActions
    }

    override fun navigateToBack() {
      navActions?.navigateToBack()
    }

    /**
     * Unlike most calls in these objects, which pass a fixed label, previousScreen here comes from
     * the caller.
     */
    override fun navigateToChangePaymentMethodScreen(cardId: String, previousScreen: String) {
      navActions?.navigateToChangePaymentMethodScreen(
        bundleOf(
          "CARD_ID" to cardId,
          "PREVIOUS_SCREEN" to previousScreen,
        ),
      )
    }

    override fun navigateToWebView(url: String) {
      navActions?.navigateToWebViewScreen(bundleOf("URL" to url, "PREVIOUS_SCREEN" to ""))
    }
  }

  fun navigateToBack()
  fun navigateToChangePaymentMethodScreen(cardId: String, previousScreen: String)
  fun navigateToWebView(url: String)
}
