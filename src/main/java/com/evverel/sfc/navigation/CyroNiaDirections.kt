/*
 * Navigation for the early payment flow, exposed through a companion object that implements the
 * interface and forwards to a shared NavigationActions. build must run before calls take effect;
 * until then, every call is silently skipped.
 */
package com.evverel.sfc.navigation

import androidx.core.os.bundleOf

interface CyroNiaDirections {

    fun navigateToBack()
    fun navigateToGetPaymentGatewaySuccess(url: String,
                                           cardId: String)

    /****************************************************************************************
    companion object
     ****************************************************************************************/

    companion object : CyroNiaDirections {

        private var navActions: NavigationActions? = null

        fun build(navigationActions: NavigationActions) {
            this.navActions = navigationActions
        }

        override fun navigateToBack() {
            navActions?.navigateToBack()
        }

        override fun navigateToGetPaymentGatewaySuccess(url: String,
                                                        cardId: String) {
            // The web view gets a fixed "Pago anticipado" label and LOGGED_KEY set to true.
            // SHOW_BOTTOM_SHEET_ON_BACK is never set here.
            navActions?.navigateToWebViewScreen(
                bundleOf(
                    URL_KEY to url,
                    PREVIOUS_SCREEN_KEY to "Pago anticipado",
                    CARD_ID_KEY to cardId,
                    LOGGED_KEY to true
                )
            )
        }
    }
}
