/*
 * Forwards scheduled-purchase navigation to a NavigationActions stored by build. Only
 * navigateToWebView carries arguments. The companion is the shared implementation, and all calls
 * are silently skipped until build has run.
 */
package com.evverel.sfc.navigation

import androidx.core.os.bundleOf

interface SchedulePurchasesDirections {

    fun navigateToBack()

    fun navigateToGlobalPosition()

    fun navigateToSchedulePurchasesSuccess()

    fun navigateToWebView(url: String, cardId: String)

    companion object : SchedulePurchasesDirections {

        private var navActions: NavigationActions? = null

        fun build(
            navigationActions: NavigationActions,
        ) {
            navActions = navigationActions
        }

        override fun navigateToBack() {
            navActions?.navigateToBack()
        }

        override fun navigateToGlobalPosition() {
            navActions?.navigateToGlobalPositionScreen()
        }

        override fun navigateToSchedulePurchasesSuccess() {
            navActions?.navigateToSchedulePurchasesSuccessScreen()
        }

        override fun navigateToWebView(url: String, cardId: String) {
            // Marks the web view as LOGGED, as navigateToGetPaymentGatewaySuccess does for
            // receipts.
            navActions?.navigateToWebViewScreen(
                args = bundleOf(
                    "URL" to url,
                    "PREVIOUS_SCREEN" to "PREVIOUS_SCREEN_KEY",
                    "CARD_ID" to cardId,
                    "LOGGED" to true
                )
            )
        }
    }
}
