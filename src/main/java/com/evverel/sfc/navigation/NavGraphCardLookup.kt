/*
 * Shows the card lookup screen for a card id. The id comes from the entry's arguments, or from the
 * constructor bundle when the entry has none.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.notifications.CardScreen as CardLookupScreen

internal class NavGraphCardLookup(val bundle: Bundle) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, stackEntry: NavBackStackEntry) {
        val args = stackEntry.arguments ?: bundle
        // Without "CARD_ID" the screen still renders, receiving an empty id.
        val cardId = args.getString("CARD_ID") ?: ""
        CardLookupScreen(cardId)
    }
}
