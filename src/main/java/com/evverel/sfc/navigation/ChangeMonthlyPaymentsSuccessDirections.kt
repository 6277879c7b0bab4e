/*
 * Sends the monthly-payments success screen back to the card settings screen through the
 * NavigationActions stored by build; before build runs, the call does nothing.
 */
package com.evverel.sfc.navigation

interface ChangeMonthlyPaymentsSuccessDirections {
    fun navigateToCardSettings()

    companion object : ChangeMonthlyPaymentsSuccessDirections {
        private var navActions: NavigationActions? = null

        fun build(navigationActions: NavigationActions) {
            ChangeMonthlyPaymentsSuccessDirections.navActions = navigationActions
        }

        override fun navigateToCardSettings() {
            navActions?.navigateToBack(
                Destination.CardSettingsScreen,
                false
            )
        }
    }
}
