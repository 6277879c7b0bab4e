/*
 * Opens the personal information screen, telling it the previous screen. That value is taken from
 * the entry's arguments or, if absent, from the constructor bundle.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.personalinfo.PersonalInformationScreen

internal class NavGraphPersonalInformation(val bundle: Bundle) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, stackEntry: NavBackStackEntry) {
        val args = stackEntry.arguments ?: bundle
        // Without the key, an empty string is passed and the screen still renders.
        val previousScreen = args.getString("PREVIOUS_SCREEN") ?: ""
        PersonalInformationScreen(previousScreen)
    }
}
