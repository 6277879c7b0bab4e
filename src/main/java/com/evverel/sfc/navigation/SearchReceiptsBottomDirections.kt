/*
 * Routes navigation from the receipt search bottom sheet to going back, to extracts for a card, or
 * to the search sheet, through a NavigationActions stored by build. Until build runs, every call
 * does nothing.
 */
package com.evverel.sfc.navigation

import androidx.core.os.bundleOf

interface SearchReceiptsBottomDirections {

    fun navigateToBack()

    fun navigateToExtracts(cardId: String)

    fun navigateToSearchReceipts()

    companion object : SearchReceiptsBottomDirections {

        private var navActions: NavigationActions? = null

        fun build(
            navigationActions: NavigationActions,
        ) {
            navActions = navigationActions
        }

        override fun navigateToBack() {
            navActions?.navigateToBack()
        }

        override fun navigateToExtracts(cardId: String) {
            // Along with the card id, this sends a previous-screen label different from the one
            // the receipt list uses.
            navActions?.navigateToExtracts(
                args = bundleOf(
                    "CARD_ID" to cardId,
                    "PREVIOUS_SCREEN" to "Busqueda de recibos"
                )
            )
        }

        override fun navigateToSearchReceipts() {
            navActions?.navigateToSearchReceiptsBottomSheet()
        }
    }
}
