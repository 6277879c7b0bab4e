package com.vellarix.crfmobile.home.view

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.nav.BottomNavBar
import app.nav.Destination
import app.screens2.LayoutMode
import com.vellarix.crfmobile.R

/**
 * The home's bottom bar: the tab the header state points at is the selected one, the bar goes
 * compact with the compact header and is not drawn where the state hides it.
 */
@Composable
internal fun BottomNavigationBar(
    currentTab: HomeHeaderState,
    onDestinationSelected: (Destination) -> Unit,
) {
    if (!currentTab.bottomBarVisible) return
    BottomNavBar(
        selectedDestination = currentTab.getBottomNavTarget(),
        onDestinationSelected = onDestinationSelected,
        compact = currentTab.navigationLayout == LayoutMode.Compact,
    )
}

/**
 * Moves the home's navigation to the tab's destination (Home and More are destinations of its
 * graph; Club and Buy open screens of their own), keeping one copy of it above the start.
 */
internal fun navigateToDestination(navController: NavController, destination: Destination) {
    val destinationId = when (destination) {
        Destination.Home -> R.id.homeFragment
        Destination.More -> R.id.moreFragment
        Destination.Club, Destination.Buy -> return
    }
    if (navController.currentDestination?.id == destinationId) return
    navController.navigate(destinationId, null, navOptions {
        popUpTo(navController.graph.startDestinationId)
        launchSingleTop = true
    })
}
