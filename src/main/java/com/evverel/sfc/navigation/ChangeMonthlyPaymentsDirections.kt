/*
 * Forwards the change-monthly-payments screen's navigation requests to a shared NavigationActions,
 * packing arguments into Android Bundles under fixed string keys. The companion object implements
 * the interface itself, so callers use it through the interface name. build must run first,
 * because until then navActions is null and each call does nothing.
 */
package com.evverel.sfc.navigation

import androidx.core.os.bundleOf

interface ChangeMonthlyPaymentsDirections {
    fun navigateToBack()
    fun navigateToPeriodChangeInfo()
    fun navigateToTermsAndConditions(termsAndConditions: String)
    fun navigateToChangeMonthlyPaymentsSuccess(
        newMonthlyInstallment: String,
        tin: String,
        tae: String
    )

    companion object : ChangeMonthlyPaymentsDirections {
        // Only the last value passed to build is kept, and a later build replaces it for every
        // caller.
        private var navActions: NavigationActions? = null

        fun build(navigationActions: NavigationActions) {
            ChangeMonthlyPaymentsDirections.navActions = navigationActions
        }

        override fun navigateToBack() {
            navActions?.navigateToBack()
        }

        override fun navigateToTermsAndConditions(termsAndConditions: String) {
            val bundle = bundleOf(
                "TERMS_AND_CONDITIONS" to termsAndConditions
            )
            navActions?.navigateToChangeMonthlyPaymentConditions(bundle)
        }


        override fun navigateToChangeMonthlyPaymentsSuccess(
            newMonthlyInstallment: String,
            tin: String,
            tae: String
        ) {
            // The three strings go in unchanged under literal keys, so renaming a key changes what
            // the success screen's bundle holds.
            val bundle = bundleOf(
                "NEW_MONTHLY_INSTALLMENT" to newMonthlyInstallment,
                "TIN" to tin,
                "TAE" to tae
            )
            navActions?.navigateToChangeMonthlyPaymentSuccessScreen(bundle)
        }

        override fun navigateToPeriodChangeInfo() {
            // PERIOD_KEY is always false from this flow.
            val bundle = bundleOf(
                "PERIOD_KEY" to false
            )
            navActions?.navigateToPeriodChangeInfoScreen(bundle)
        }

    }
}
