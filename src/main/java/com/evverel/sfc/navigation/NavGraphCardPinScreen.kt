/*
 * Shows a PIN for a card number. Both values are read from the entry's arguments, falling back to
 * the constructor bundle.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.cardpin.CardPinScreen as ShowPinScreen

internal class NavGraphCardPinScreen(
    val bundle: Bundle
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, stackEntry: NavBackStackEntry) {
        val parentBackStackEntry = stackEntry.arguments
        val args = parentBackStackEntry ?: this.bundle
        // If either "NUMBER_CARD" or "PIN" is absent, the composable returns before drawing
        // instead of passing an empty value.
        ShowPinScreen(
            cardNumber = args.getString("NUMBER_CARD") ?: return,
            pin = args.getString("PIN") ?: return
        )
    }
}
