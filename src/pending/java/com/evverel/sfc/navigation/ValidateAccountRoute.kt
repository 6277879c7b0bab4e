/*
 * Opens the account validation screen, mapping four string keys from the entry's arguments, or
 * from the constructor bundle if those are null, onto its parameters.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.toggles.ValidateAccountScreen

internal class ValidateAccountRoute(private val bundle: Bundle) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val args = entry.arguments ?: bundle
        // Each absent key becomes an empty string. ID_KEY feeds thn and SFC_TRANSACTION_ID_KEY
        // feeds cardID.
        ValidateAccountScreen(
            transactionId = args.getString("VALIDATION_KEY").orEmpty(),
            thn = args.getString("ID_KEY").orEmpty(),
            token = args.getString("J_SESSION_SCA_KEY").orEmpty(),
            cardID = args.getString("SFC_TRANSACTION_ID_KEY").orEmpty(),
        )
    }
}
