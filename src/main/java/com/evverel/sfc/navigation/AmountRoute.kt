/*
 * Shows the amount sheet inside a bottom sheet, passing it the AMOUNT argument.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui.quota.AmountSheet as AmountScreen

internal class AmountRoute(private val bundle: Bundle) {
    @Composable
    operator fun invoke(
        bottomSheet: ColumnScope,
        entry: NavBackStackEntry,
    ) {
        val args = entry.arguments ?: bundle
        // A missing AMOUNT is passed as an empty string, so the sheet is always shown.
        AmountScreen(amount = args.getString("AMOUNT").orEmpty())
    }
}
