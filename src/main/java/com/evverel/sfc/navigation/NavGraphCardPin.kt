/*
 * Opens the card PIN screen with four string arguments. They are taken from the back stack entry,
 * or from the constructor bundle when the entry carries no arguments.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.cardpin.CardPinScreen

internal class NavGraphCardPin(
    val bundle: Bundle
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, stackEntry: NavBackStackEntry) {
        val parentBackStackEntry = stackEntry.arguments
        val args = parentBackStackEntry ?: this.bundle
        // Each missing key is passed as an empty string, so the screen is drawn even with no
        // arguments at all.
        CardPinScreen(
            cardId = args.getString("CARD_ID") ?: "",
            cardNumber = args.getString("NUMBER_CARD") ?: "",
            fidelity = args.getString("FIDELITY") ?: "",
            previousScreen = args.getString("PREVIOUS_SCREEN") ?: ""
        )
    }
}
