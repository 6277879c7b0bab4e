/*
 * Shows the payment result for a card. The values come from the entry's arguments, or from the
 * constructor bundle when the entry has none.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import cyronia.PaymentResultScreen

internal class NavGraphPaymentResult(val bundle: Bundle) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, stackEntry: NavBackStackEntry) {
        val args = stackEntry.arguments ?: bundle
        // A missing card id ends the composable without drawing. The previous screen only defaults
        // to an empty string.
        val cardId = args.getString("CARD_ID") ?: return
        val previousScreen = args.getString("PREVIOUS_SCREEN") ?: ""
        PaymentResultScreen(cardId, previousScreen)
    }
}
