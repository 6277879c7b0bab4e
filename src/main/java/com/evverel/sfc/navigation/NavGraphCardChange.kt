/*
 * Opens the card change screen with the card id and previous screen. Both are read from the
 * entry's arguments, or from the constructor bundle when the entry has none.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui.payments.CardChangeScreen

internal class NavGraphCardChange(val bundle: Bundle) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, stackEntry: NavBackStackEntry) {
        val args = stackEntry.arguments ?: bundle
        // A missing key becomes an empty string, so the screen always renders.
        val cardId = args.getString("CARD_ID") ?: ""
        val previousScreen = args.getString("PREVIOUS_SCREEN") ?: ""
        CardChangeScreen(cardId, previousScreen)
    }
}
