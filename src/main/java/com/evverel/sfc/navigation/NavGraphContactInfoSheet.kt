/*
 * Renders the OTP method choice inside a column scope, passing an email and a phone. These come
 * from the entry's arguments, or from the constructor bundle when the entry has none.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.state2.OtpMethodScreen

internal class NavGraphContactInfoSheet(
    val bundle: Bundle
) {
    @Composable
    operator fun invoke(scope: ColumnScope, stackEntry: NavBackStackEntry) {
        val parentBackStackEntry = stackEntry.arguments
        val args = parentBackStackEntry ?: this.bundle
        // Absent contact values reach the screen as empty strings.
        OtpMethodScreen(
            email = args.getString("EMAIL") ?: "",
            phone = args.getString("PHONE") ?: ""
        )
    }
}
