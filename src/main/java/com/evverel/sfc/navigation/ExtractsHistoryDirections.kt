/*
 * Gives the extract history screen two exits, back and card settings. The companion object
 * implements the interface and forwards to the NavigationActions stored by build, and calls made
 * before build do nothing.
 */
package com.evverel.sfc.navigation

import androidx.core.os.bundleOf
import app.card2.Card as Card2
import app.parcel.cardToParcel

interface ExtractsHistoryDirections {
    fun navigateToBack()
    fun navigateToCardSettingsScreen(card: Card2)
    companion object : ExtractsHistoryDirections {

        private var navActions: NavigationActions? = null

        fun build(navigationActions: NavigationActions) {
            navActions = navigationActions
        }

        override fun navigateToBack() {
            navActions?.navigateToBack()
        }

        // Uses the same keys and PREVIOUS_SCREEN value as ExtractsDirections, so both callers open
        // card settings the same way.
        override fun navigateToCardSettingsScreen(card: Card2) {
            navActions?.navigateToCardSettingsScreen(
                bundleOf(
                    "CARD" to card.cardToParcel(),
                    "PREVIOUS_SCREEN" to "Extractos"
                )
            )
        }

    }
}
