/*
 * The companion object implements the interface itself, so callers use MovementActionDirections as
 * one shared instance. Call build first: every navigate method goes through the stored
 * NavigationActions with a safe call and does nothing while it is null.
 */
package com.evverel.sfc.navigation

import androidx.core.os.bundleOf
import app.ui.quota.PaymentMethod

interface MovementActionDirections {
  companion object : MovementActionDirections {

    private var navActions: NavigationActions? = null

    fun build(navigationActions: NavigationActions) {
      navActions = navigationActions
    }

    override fun navigatePutOffShopping(putOffShoppingUrl: String) {
      // Puts the SfcWebViewScreen route and a fixed previous-screen label in the Bundle alongside
      // the URL.
      navActions?.navigateToWebViewScreen(
        bundleOf(
          "DESTINATION" to Destination.SfcWebViewScreen.route,
          "URL" to putOffShoppingUrl,
          "PREVIOUS_SCREEN" to "Movimientos",
        ),
      )
    }

    override fun navigateToBack() {
      navActions?.navigateToBack()
    }

    override fun navigateToExtracts(cardId: String) {
      navActions?.navigateToExtracts(bundleOf("CARD_ID" to cardId, "PREVIOUS_SCREEN" to "Movimientos"))
    }

    override fun navigateToReceipts(type: PaymentMethod, cardId: String) {
      // Only the name of the payment method goes into the Bundle, not the PaymentMethod value
      // itself.
      navActions?.navigateToReceipts(bundleOf("TYPE" to type.name, "CARD_ID" to cardId))
    }

    override fun navigateToSearchMovements() {
      navActions?.navigateToSearchMovements()
    }
  }

  fun navigatePutOffShopping(putOffShoppingUrl: String)
  fun navigateToBack()
  fun navigateToExtracts(cardId: String)
  fun navigateToReceipts(type: PaymentMethod, cardId: String)
  fun navigateToSearchMovements()
}
