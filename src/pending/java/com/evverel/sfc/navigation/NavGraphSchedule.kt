/*
 * Opens the schedule screen for a card and the previous screen. Both values are taken from the
 * entry's arguments, or from the constructor bundle when the entry has none.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.payout.config.ScheduleScreen

internal class NavGraphSchedule(val bundle: Bundle) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, stackEntry: NavBackStackEntry) {
        val args = stackEntry.arguments ?: bundle
        // Missing keys give empty strings, so the screen renders even without a card id.
        val cardId = args.getString("CARD_ID") ?: ""
        val previousScreen = args.getString("PREVIOUS_SCREEN") ?: ""
        ScheduleScreen(cardId, previousScreen)
    }
}
