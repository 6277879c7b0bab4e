/*
 * Turns receipt-list navigation requests into calls on a NavigationActions, packing each call's
 * arguments into a Bundle under fixed string keys. The companion object implements the interface
 * itself, so callers share a single instance through the interface name. build must run first to
 * store the NavigationActions; until then every method does nothing, because each call goes
 * through a safe call on the nullable field. A later build replaces the stored instance for every
 * caller.
 */
package com.evverel.sfc.navigation

import androidx.core.os.bundleOf
import app.card2.Card
import app.card2.Filter
import app.parcel.cardToParcel
import app.ui.quota.PaymentMethod

interface ReceiptListDirections {

    suspend fun navigateSearchItemToBottomSheet(
        cardId: String,
        navResultCallback: (Filter) -> Unit,
    )

    fun navigateToBack()

    fun navigateToCardSettingsScreen(card: Card)

    fun navigateToGetPaymentGatewaySuccess(url: String, cardId: String)

    fun navigateToPeriodChangeInfo()

    fun navigateToReceiptDetail(
        card: Card,
        amount: String,
        operationDate: String,
        startDate: String,
        endDate: String,
        cardType: String,
    )

    fun navigateToReceiptsInfo(type: PaymentMethod)

    fun navigateToWevView(url: String, cardId: String)

    companion object : ReceiptListDirections {

        // Set only by build; while null, each navigate call is skipped without error.
        private var navActions: NavigationActions? = null

        fun build(
            navigationActions: NavigationActions,
        ) {
            navActions = navigationActions
        }

        override suspend fun navigateSearchItemToBottomSheet(
            cardId: String,
            navResultCallback: (Filter) -> Unit,
        ) {
            // Only the card id goes into the sheet's arguments; the Filter chosen there is
            // delivered to navResultCallback, with SEARCH_RECEIPT_RESULT passed as the key.
            navActions?.navigateToReceiptsItemBottomSheet(
                args = bundleOf(
                    "CARD_ID" to cardId
                ),
                key = SEARCH_RECEIPT_RESULT,
                navResultCallback = navResultCallback,
            )
        }

        override fun navigateToBack() {
            navActions?.navigateToBack()
        }

        override fun navigateToCardSettingsScreen(card: Card) {
            // The Card is converted with cardToParcel so it fits in the Bundle, and the fixed
            // previous-screen label goes with it.
            navActions?.navigateToCardSettingsScreen(
                args = bundleOf(
                    "CARD" to card.cardToParcel(),
                    "PREVIOUS_SCREEN" to "Recibos"
                )
            )
        }

        override fun navigateToGetPaymentGatewaySuccess(url: String, cardId: String) {
            // Same destination and keys as navigateToWevView, plus LOGGED set to true.
            navActions?.navigateToWebViewScreen(
                args = bundleOf(
                    "URL" to url,
                    "CARD_ID" to cardId,
                    "PREVIOUS_SCREEN" to "Recibos",
                    "LOGGED" to true
                )
            )
        }

        override fun navigateToPeriodChangeInfo() {
            navActions?.navigateToPeriodChangeInfoScreen()
        }

        override fun navigateToReceiptDetail(
            card: Card,
            amount: String,
            operationDate: String,
            startDate: String,
            endDate: String,
            cardType: String,
        ) {
            // Bundle keys do not all match parameter names (cardType goes under EXTRACT_TYPE), so
            // any key renamed here must also be renamed wherever the receiving screen reads it.
            navActions?.navigateToReceiptDetail(
                args = bundleOf(
                    "CARD" to card.cardToParcel(),
                    "OPERATION_DATE" to operationDate,
                    "AMOUNT" to amount,
                    "START_DATE" to startDate,
                    "END_DATE" to endDate,
                    "EXTRACT_TYPE" to cardType
                )
            )
        }

        override fun navigateToReceiptsInfo(type: PaymentMethod) {
            // Only type.name is sent as a String, not the PaymentMethod object, so the receiver
            // has to map the name back.
            navActions?.navigateToReceiptsInfo(
                args = bundleOf(
                    "TYPE" to type.name
                )
            )
        }

        override fun navigateToWevView(url: String, cardId: String) {
            navActions?.navigateToWebViewScreen(
                args = bundleOf(
                    "URL" to url,
                    "CARD_ID" to cardId,
                    "PREVIOUS_SCREEN" to "Recibos"
                )
            )
        }
    }
}
