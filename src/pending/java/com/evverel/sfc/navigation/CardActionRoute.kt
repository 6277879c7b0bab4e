/*
 * Opens the card action screen for CARD_ID and PREVIOUS_SCREEN, both read as strings from the
 * entry's arguments with the constructor bundle as fallback.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.config2.cardActionScreen

class CardActionRoute(private val bundle: Bundle) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val arguments = backStackEntry.arguments ?: bundle


        // Absent keys become empty strings, and the screen is still shown.
        val previousScreen = arguments.getString("PREVIOUS_SCREEN").orEmpty()
        val cardId = arguments.getString("CARD_ID").orEmpty()

        cardActionScreen(
            cardId = cardId,
            previousScreen = previousScreen,
        )
    }
}
