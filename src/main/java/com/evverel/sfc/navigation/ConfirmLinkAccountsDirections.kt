/*
 * Passes the confirm-link-accounts screen's back and success navigation straight through, with no
 * arguments, to the NavigationActions stored by build. Until build is called, both calls do
 * nothing, and a second build replaces the target.
 */
package com.evverel.sfc.navigation

interface ConfirmLinkAccountsDirections {
    fun navigateToBack()
    fun navigateToLinkAccountsSuccessScreen()

    companion object : ConfirmLinkAccountsDirections {
        private var navActions: NavigationActions? = null

        fun build(navigationActions: NavigationActions) {
            ConfirmLinkAccountsDirections.navActions = navigationActions
        }

        override fun navigateToBack() {
            navActions?.navigateToBack()
        }

        override fun navigateToLinkAccountsSuccessScreen() {
            navActions?.navigateToLinkAccountsSuccessScreen()
        }
    }
}
