/*
 * Shows the financing result screen with a type and message taken from the entry's arguments, or
 * from the constructor bundle when there are none.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.financing.ResultScreen

internal class ResultRoute(private val bundle: Bundle) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val args = entry.arguments ?: bundle
        // message comes from FINANCING_AMOUNT_KEY, and missing keys become empty strings.
        ResultScreen(
            type = args.getString("FINANCING_TYPE_KEY").orEmpty(),
            message = args.getString("FINANCING_AMOUNT_KEY").orEmpty(),
        )
    }
}
