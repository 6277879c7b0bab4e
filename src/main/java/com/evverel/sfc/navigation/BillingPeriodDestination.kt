/*
 * Renders the billing period screen with one boolean flag taken from the entry's arguments, or
 * from the constructor bundle when those are null.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.billing.ui.BillingPeriodScreen as billingPeriodScreen

internal class BillingPeriodDestination(
    private val bundle: Bundle,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        stackEntry: NavBackStackEntry,
    ) {
        // A missing PERIOD_KEY reads as false.
        val previousScreen = (stackEntry.arguments ?: bundle).getBoolean("PERIOD_KEY")
        billingPeriodScreen(previousScreen)
    }
}
