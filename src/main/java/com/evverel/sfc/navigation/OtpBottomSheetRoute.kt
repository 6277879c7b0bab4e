/*
 * Shows the OTP bottom sheet for the EMAIL argument, using an empty string when it is absent;
 * closing the sheet calls RestorePasswordDirections.navigateToBack.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ui.OtpBottomSheet

class OtpBottomSheetRoute(private val bundle: Bundle) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
        backStackEntry: NavBackStackEntry
    ) {
        val arguments = backStackEntry.arguments ?: bundle

        val email = arguments.getString("EMAIL").orEmpty()

        OtpBottomSheet(
            email = email,
            onCloseClicked = { RestorePasswordDirections.navigateToBack() },
        )
    }
}
