/*
 * Turns movement-list actions into NavigationActions calls and packs each screen's arguments into
 * a Bundle. Call build before any navigation, because each method uses the stored reference with a
 * safe call and silently does nothing while it is null. The action dialog and the search screen
 * register a callback under the key SEARCH_MOVEMENT_RESULT. ReceiptDetailDirections returns a
 * filter to MovementList under that same key, so the two strings must stay equal.
 */
package com.evverel.sfc.navigation

import androidx.core.os.bundleOf
import app.card2.Card as Card2
import app.card2.Filter as Filter2
import app.card2.Movement
import app.parcel.cardToParcel
import app.parcel.movementToParcel
import app.ui.quota.PaymentMethod

interface MovementListDirections {
  companion object : MovementListDirections {

    private var navActions: NavigationActions? = null

    fun build(navigationActions: NavigationActions) {
      navActions = navigationActions
    }

    /**
     * The callback receives the Filter2 delivered under SEARCH_MOVEMENT_RESULT, and the payment
     * method goes in as type.name.
     */
    override suspend fun navigateToAction(type: PaymentMethod, cardId: String, putOffShoppingUrl: String, navResultCallback: (Filter2) -> Unit) {
      navActions?.navigateToActionBottomDialog(
        bundleOf("TYPE" to type.name, "CARD_ID" to cardId, "URL" to putOffShoppingUrl),
        key = "SEARCH_MOVEMENT_RESULT",
        navResultCallback = navResultCallback,
      )
    }

    override fun navigateToBack() {
      navActions?.navigateToBack()
    }

    override fun navigateToCardSettingsScreen(card: Card2) {
      // The card is stored as the result of cardToParcel, not as the Card2 object.
      navActions?.navigateToCardSettingsScreen(bundleOf("CARD" to card.cardToParcel(), "PREVIOUS_SCREEN" to "Movimientos"))
    }

    /**
     * Opens a fixed web address and takes no input from the caller.
     */
    override fun navigateToDeferredFunnelWebView() {
      navActions?.navigateToWebViewScreen(
        bundleOf(
          "URL" to "https://www.client-portal.example/zona-cliente/configuracion/aplazar-compras",
          "PREVIOUS_SCREEN" to "Movimientos",
        ),
      )
    }

    /**
     * Besides the URL and the card, marks the web view with LOGGED set to true.
     */
    override fun navigateToGetPaymentGatewaySuccess(url: String, cardId: String) {
      navActions?.navigateToWebViewScreen(
        bundleOf(
          "URL" to url,
          "PREVIOUS_SCREEN" to "Movimientos",
          "CARD_ID" to cardId,
          "LOGGED" to true,
        ),
      )
    }

    /**
     * The interface declares this method suspend, so callers need a coroutine.
     */
    override suspend fun navigateToMovementDetail(cardId: String, movement: Movement) {
      navActions?.navigateToDetailMovementScreen(
        bundleOf(
          "CARD_ID" to cardId,
          "MOVEMENT" to movement.movementToParcel(),
        ),
      )
    }

    override fun navigateToPeriodChangeBottom() {
      navActions?.navigateToPeriodChangeBottom()
    }

    /**
     * PERIOD_KEY set to true is the only argument for the period-change info screen.
     */
    override fun navigateToPeriodChangeScreen() {
      navActions?.navigateToPeriodChangeInfoScreen(
        bundleOf(
          "PERIOD_KEY" to true,
        ),
      )
    }

    override fun navigateToProgramedPurchasedBottom(amount: String) {
      navActions?.navigateToProgramedPurchaseBottom(bundleOf("AMOUNT" to amount))
    }

    /**
     * Only the result key and the callback are passed here, with no Bundle of arguments.
     */
    override suspend fun navigateToSearchMovements(navResultCallback: (Filter2) -> Unit) {
      navActions?.navigateToSearchMovements(key = "SEARCH_MOVEMENT_RESULT", navResultCallback = navResultCallback)
    }

    override fun navigateToWebView(url: String) {
      navActions?.navigateToWebViewScreen(bundleOf("URL" to url, "PREVIOUS_SCREEN" to "Movimientos"))
    }
  }

  suspend fun navigateToAction(type: PaymentMethod, cardId: String, putOffShoppingUrl: String, navResultCallback: (Filter2) -> Unit)

  fun navigateToBack()
  fun navigateToCardSettingsScreen(card: Card2)
  fun navigateToDeferredFunnelWebView()
  fun navigateToGetPaymentGatewaySuccess(url: String, cardId: String)

  suspend fun navigateToMovementDetail(cardId: String, movement: Movement)

  fun navigateToPeriodChangeBottom()
  fun navigateToPeriodChangeScreen()
  fun navigateToProgramedPurchasedBottom(amount: String)

  suspend fun navigateToSearchMovements(navResultCallback: (Filter2) -> Unit)
  fun navigateToWebView(url: String)
}
