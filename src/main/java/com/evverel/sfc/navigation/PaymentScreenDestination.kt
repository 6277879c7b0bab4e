/*
 * Turns the TYPE argument into a PaymentMethod by name and shows the payment screen for it,
 * reading the entry's arguments or, if those are null, the constructor bundle.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui.quota.PaymentMethod
import app.receipts2.PaymentScreen

internal class PaymentScreenDestination(
    private val bundle: Bundle,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        stackEntry: NavBackStackEntry,
    ) {
        val previousScreen = (stackEntry.arguments ?: bundle)
        val paymentMethod = previousScreen.getString("TYPE")?.let(PaymentMethod::valueOf)
        // A missing TYPE leaves the screen blank.
        if (paymentMethod != null) {
            PaymentScreen(paymentMethod)
        }
    }
}
