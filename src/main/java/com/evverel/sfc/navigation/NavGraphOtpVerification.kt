/*
 * Renders OTP verification inside a column scope. It reads a token, a type and a channel from the
 * entry's arguments or, failing that, the constructor bundle.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.state2.OtpVerificationScreen

internal class NavGraphOtpVerification(
    val bundle: Bundle
) {
    @Composable
    operator fun invoke(scope: ColumnScope, stackEntry: NavBackStackEntry) {
        val parentBackStackEntry = stackEntry.arguments
        val args = parentBackStackEntry ?: this.bundle
        // The "TOKEN" key is what fills the transactionId parameter. Any missing key becomes an
        // empty string.
        OtpVerificationScreen(
            transactionId = args.getString("TOKEN") ?: "",
            type = args.getString("TYPE") ?: "",
            channel = args.getString("CHANNEL") ?: ""
        )
    }
}
