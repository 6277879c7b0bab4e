/*
 * Shows the restore password screen with the channel value and transaction id from the entry's
 * arguments, or from the constructor bundle when the entry carries none. The close action
 * navigates back through RestorePasswordDirections.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ui.restorePasswordScreen

class RestorePasswordRoute(
    private val bundle: Bundle,
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val arguments = backStackEntry.arguments ?: bundle

        // The email is read from CHANNEL, the key RestorePasswordDirections.navigateToNewPasswordBottomSheet
        // writes it under. Absent keys give empty strings.
        val email = arguments.getString("CHANNEL").orEmpty()
        // TRANSACTION_ID is passed through unchanged, and is empty when the key is missing.
        val transactionId = arguments.getString("TRANSACTION_ID").orEmpty()

        restorePasswordScreen(
            channelValue = email,
            transactionId = transactionId,
            onCloseClicked = { RestorePasswordDirections.navigateToBack() },
        )
    }
}
