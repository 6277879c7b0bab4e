/*
 * Shows the monthly payment success screen with three string values. They are read from the back
 * stack entry's arguments, or from the constructor bundle if there are none.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui.payments.SuccessScreen

internal class NavGraphMonthlyPaymentSuccess(val bundle: Bundle) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, stackEntry: NavBackStackEntry) {
        val args = stackEntry.arguments ?: bundle
        // Each missing value defaults to an empty string, so the screen always renders.
        val newMonthlyInstallment = args.getString("NEW_MONTHLY_INSTALLMENT") ?: ""
        val tin = args.getString("TIN") ?: ""
        val tae = args.getString("TAE") ?: ""
        SuccessScreen(newMonthlyInstallment, tin, tae)
    }
}
