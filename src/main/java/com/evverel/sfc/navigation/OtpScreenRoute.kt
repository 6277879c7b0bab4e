/*
 * Reads four OTP strings from the entry's arguments, or from the constructor bundle when the entry
 * has none. It passes them to OtpScreen along with a close action that navigates back.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ui.OtpScreen

class OtpScreenRoute(private val bundle: Bundle) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
        backStackEntry: NavBackStackEntry
    ) {
        val arguments = backStackEntry.arguments ?: bundle
        // CHANNEL feeds the chanel parameter and CHANNEL_VALUE feeds channelValue, whatever the
        // local names suggest; any absent key gives an empty string.
        val onlyWhatsaap = arguments.getString("CHANNEL").orEmpty()
        val maskedChannel = arguments.getString("MASKED_CHANNEL").orEmpty()
        val transactionId = arguments.getString("TRANSACTION_ID").orEmpty()
        val onlyEmail = arguments.getString("CHANNEL_VALUE").orEmpty()

        OtpScreen(
            channelValue = onlyEmail,
            maskedChanelValue = maskedChannel,
            transactionId = transactionId,
            chanel = onlyWhatsaap,
            onCloseClicked = { RestorePasswordDirections.navigateToBack() },

            )

    }
}
