/*
 * Returns the payment-method success screen to the card settings screen through the
 * NavigationActions stored by build, passing false as the second argument; without build, the call
 * does nothing.
 */
package com.evverel.sfc.navigation

interface ChangePaymentMethodSuccessDirections {
    fun navigateToCardSettings()

    companion object : ChangePaymentMethodSuccessDirections {
        private var navActions: NavigationActions? = null

        fun build(navigationActions: NavigationActions) {
            ChangePaymentMethodSuccessDirections.navActions = navigationActions
        }

        override fun navigateToCardSettings() {
            navActions?.navigateToBack(
                Destination.CardSettingsScreen,
                false
            )
        }
    }
}
