/*
 * Routes actions from the extracts screen to their destinations through a single NavigationActions
 * that build stores in the companion object, which is also the interface's implementation. Each
 * method builds a Bundle with fixed string keys, turns cards into their parcel form and passes it
 * on. The null-safe calls make every method do nothing before build runs, and a later build
 * replaces the earlier target.
 */
package com.evverel.sfc.navigation

import androidx.core.os.bundleOf
import app.card2.Card as Card2
import app.parcel.cardToParcel

interface ExtractsDirections {

    companion object : ExtractsDirections {

        private var navActions: NavigationActions? = null

        fun build(navigationActions: NavigationActions) {
            navActions = navigationActions
        }

        override fun navigateToBack() {
            navActions?.navigateToBack()
        }

        /**
         * bothAmounts travels under EXTRACT_AMOUNT, apart from the AMOUNT string, so the bottom
         * sheet receives both.
         */
        override fun navigateToExtractsBottomSheet(
            bothAmounts: Boolean,
            typeSelected: String,
            card: Card2,
            dateFrom: String,
            dateTo: String,
            amount: String
        ) {
            navActions?.navigateToExtractsBottomSheet(
                bundleOf(
                    "EXTRACT_AMOUNT" to bothAmounts,
                    "EXTRACT_TYPE" to typeSelected,
                    "CARD" to card.cardToParcel(),
                    "START_DATE" to dateFrom,
                    "END_DATE" to dateTo,
                    "AMOUNT" to amount
                )
            )
        }

        /**
         * Cards are converted in list order, so cardIndex still points at the same card in CARDS:
         * for three cards and index 1 the history screen gets the second. The index is not checked
         * against the list size.
         */
        override fun navigateToExtractHistoryScreen(cardList: List<Card2>, cardIndex: Int) {
            val cardsBundle = cardList.map { it.cardToParcel() }
            val bundle = bundleOf(
                "CARDS" to cardsBundle,
                "CARD_INDEX" to cardIndex
            )
            navActions?.navigateToExtractHistoryScreen(bundle)
        }

        /**
         * The flag is always true here, and the screen receives no other data.
         */
        override fun navigateToPeriodChangeInfo() {
            navActions?.navigateToPeriodChangeInfoScreen(
                bundleOf(
                    "PERIOD_KEY" to true
                )
            )
        }

        override fun navigateToWebView(url: String) {
            navActions?.navigateToWebViewScreen(bundleOf("URL" to url))
        }

        /**
         * PREVIOUS_SCREEN carries the same fixed value that ExtractsHistoryDirections sends, so
         * this key does not tell the two origins apart.
         */
        override fun navigateToCardSettingsScreen(card: Card2) {
            navActions?.navigateToCardSettingsScreen(
                bundleOf(
                    "CARD" to card.cardToParcel(),
                    "PREVIOUS_SCREEN" to "Extractos"

                )
            )
        }

    }


    fun navigateToBack()
    fun navigateToWebView(url: String)
    fun navigateToPeriodChangeInfo()
    fun navigateToCardSettingsScreen(card: Card2)
    fun navigateToExtractHistoryScreen(cardList: List<Card2>, cardIndex: Int)
    fun navigateToExtractsBottomSheet(
        bothAmounts: Boolean,
        typeSelected: String,
        card: Card2,
        dateFrom: String,
        dateTo: String,
        amount: String
    )
}
