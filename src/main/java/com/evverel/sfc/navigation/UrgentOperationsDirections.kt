/*
 * Opens card settings through the NavigationActions held in the companion after build, packing the
 * card as a parcel with a fixed previous-screen label; calls made before build are ignored.
 */
package com.evverel.sfc.navigation

import androidx.core.os.bundleOf
import app.card2.Card
import app.parcel.cardToParcel

interface UrgentOperationsDirections {

    fun navigateToCardSettings(
        card: Card,
    )

    companion object : UrgentOperationsDirections {

        private var navActions: NavigationActions? = null

        fun build(
            navigationActions: NavigationActions,
        ) {
            this.navActions = navigationActions
        }

        override fun navigateToCardSettings(
            card: Card,
        ) {
            navActions?.navigateToCardSettingsScreen(
                args = bundleOf(
                    "CARD" to card.cardToParcel(),
                    "PREVIOUS_SCREEN" to "Operativas urgentes",
                ),
            )
        }
    }
}
