/*
 * Exposes a static back action whose companion forwards to the NavigationActions stored by build;
 * calls made before build do nothing.
 */
package com.evverel.sfc.navigation

interface SfcWebViewDirections {

    fun navigateToGoBack()

    companion object : SfcWebViewDirections {

        private var navActions: NavigationActions? = null

        fun build(
            navigationActions: NavigationActions,
        ) {
            this.navActions = navigationActions
        }

        override fun navigateToGoBack() {
            navActions?.navigateToBack()
        }
    }
}
