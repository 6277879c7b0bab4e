package com.evverel.sfc.navigation

/**
 * The companion implements this interface and serves as its default implementation.
 */
interface GetCardPinSuccessDirections {

    fun navigateToCardSettings()

    companion object : GetCardPinSuccessDirections {

        private var navActions: NavigationActions? = null

        fun build(navigationActions: NavigationActions) {
            navActions = navigationActions
        }

         override fun navigateToCardSettings() {
            // This goes back to CardSettingsScreen. The false flag is passed to navigateToBack
            // along with it.
            navActions?.navigateToBack(Destination.CardSettingsScreen, false)
        }

    }
}
