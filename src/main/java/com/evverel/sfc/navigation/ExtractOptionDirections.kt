/*
 * Turns extract-option screen actions into navigation calls. The companion object implements the
 * interface itself, holds one NavigationActions set through build, and forwards each request to
 * it, packing arguments into a Bundle. Until build runs, every call does nothing.
 */
package com.evverel.sfc.navigation

import androidx.core.os.bundleOf
import app.card2.Card as Card2
import app.parcel.cardToParcel

interface ExtractOptionDirections {
    fun navigateBack()
    fun navigateToMovementExtracts(typeSelected: String, card: Card2, dateFrom: String, dateTo: String, amount: String)

    companion object : ExtractOptionDirections {

        private var navActions: NavigationActions? = null

        fun build(navigationActions: NavigationActions) {
            navActions = navigationActions
        }

        override fun navigateBack() {
            navActions?.navigateToBack()
        }

        override fun navigateToMovementExtracts(typeSelected: String, card: Card2, dateFrom: String, dateTo: String, amount: String) {
            // The card goes in its parcel form under CARD, while the dates and amount stay as the
            // strings given.
            navActions?.navigateToMovementExtract(
                bundleOf(
                    "EXTRACT_TYPE" to typeSelected,
                    "CARD" to card.cardToParcel(),
                    "START_DATE" to dateFrom,
                    "END_DATE" to dateTo,
                    "AMOUNT" to amount
                )
            )
        }


    }
}
