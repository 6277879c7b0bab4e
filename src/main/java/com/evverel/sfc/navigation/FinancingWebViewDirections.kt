/*
 * Leaves the financing web view either back or to the completion screen, forwarding through the
 * NavigationActions that build stores in the companion object.
 */
package com.evverel.sfc.navigation

import androidx.core.os.bundleOf

interface FinancingWebViewDirections {
    fun navigateToFinancingCompleted(type: String, amount: String? = null)
    fun navigateToBack()

    companion object : FinancingWebViewDirections {

        private var navActions: NavigationActions? = null

        fun build(navigationActions: NavigationActions) {
            navActions = navigationActions
        }

       // The default null for amount is declared on the interface, since an override cannot repeat
       // it. A null amount is still written under its key.
       override fun navigateToFinancingCompleted(type: String, amount: String?) {
           navActions?.navigateToFinancingCompletedScreen(
               bundleOf(
                   "FINANCING_TYPE_KEY" to type,
                   "FINANCING_AMOUNT_KEY" to amount
               )
           )
       }


        override fun navigateToBack() {
            navActions?.navigateToBack()
        }


    }
}
