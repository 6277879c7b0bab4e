/*
 * Draws the bottom navigation bar and turns each tapped destination into an action. Club and Buy
 * open activity screens without touching the NavController, and every other destination navigates
 * through it.
 */
package com.vellarix.crfmobile.home.view

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.nav.Destination as Destination2
import app.screens2.HeaderDestination

internal class HomeActivityNavigationLambda(
    private val activity: HomeActivity,
    private val navController: NavController,
) {
    @Composable
    fun Content() {
        BottomNavigationBar(
            currentTab = activity.modularHomeNavigationState,
        ) { destination ->
            when (destination) {
                // Navigates first, then resets the header to Store and refreshes, so returning
                // Home always lands on the Store view, where the promotion sheet can show.
                Destination2.Home -> {
                    navigateToDestination(navController, destination)
                    activity.modularHomeNavigationState.onHeaderDestinationChanged(HeaderDestination.Store)
                    activity.refreshHome()
                }

                Destination2.Club -> {
                    activity.openClub()
                }

                Destination2.Buy -> {
                    activity.openGasStationMap()
                }

                else -> navigateToDestination(navController, destination) }
        }
    }
}
