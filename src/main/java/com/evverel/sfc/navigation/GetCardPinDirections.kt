/*
 * Moves from the card PIN screen either back or to its success screen, carrying the card number
 * and PIN, through the NavigationActions stored by build.
 */
package com.evverel.sfc.navigation

import androidx.core.os.bundleOf

interface GetCardPinDirections {
    fun navigateToGetCardPinSuccess(card: String, pin: String)
    fun navigateToBack()
    companion object : GetCardPinDirections {

        private var navActions: NavigationActions? = null

        fun build(navigationActions: NavigationActions) {
            navActions = navigationActions
        }

        // The interface names this parameter card, but here it is cardNumber. Either way the value
        // is stored under NUMBER_CARD next to the PIN.
        override fun navigateToGetCardPinSuccess(cardNumber: String, pin: String) {
            navActions?.navigateToSuccessCardPinScreen(
                bundleOf(
                    "NUMBER_CARD" to cardNumber,
                    "PIN" to pin
                )
            )
        }

        override fun navigateToBack() {
            navActions?.navigateToBack()
        }


    }
}
