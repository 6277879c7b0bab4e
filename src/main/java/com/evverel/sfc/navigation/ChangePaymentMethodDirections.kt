/*
 * Forwards the change-payment-method screen's navigation requests to a shared NavigationActions
 * kept in the companion object, which is also the interface's implementation. build must be called
 * first, since while navActions is null every call is skipped.
 */
package com.evverel.sfc.navigation

import androidx.core.os.bundleOf

interface ChangePaymentMethodDirections {
    fun navigateToBack()
    fun navigateToChangePaymentMethodSuccess(
        typeDebitPaymentMethod: String,
        typeOutsidePaymentMethod: String
    )

    companion object : ChangePaymentMethodDirections {
        private var navActions: NavigationActions? = null

        fun build(navigationActions: NavigationActions) {
            ChangePaymentMethodDirections.navActions = navigationActions
        }

        override fun navigateToBack() {
            navActions?.navigateToBack()
        }

        override fun navigateToChangePaymentMethodSuccess(
            typeDebitPaymentMethod: String,
            typeOutsidePaymentMethod: String
        ) {
            // Both strings are stored unchanged under literal keys, and each call builds a new
            // Bundle.
            val bundle = bundleOf(
                "TYPE_DEBIT_PAYMENT_METHOD" to typeDebitPaymentMethod,
                "TYPE_OUTSIDE_PAYMENT_METHOD" to typeOutsidePaymentMethod
            )
            navActions?.navigateToChangePaymentMethodSuccess(bundle)
        }
    }
}
