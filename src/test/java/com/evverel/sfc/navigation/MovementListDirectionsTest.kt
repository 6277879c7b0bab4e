/*
 * Checks a single navigation step in the financial section. A NavHostController is given a
 * two-destination Compose graph, the movement list's directions are bound to it, and navigating to
 * the web view is then checked. The test looks at the route, the bundle arguments, and the entry
 * left underneath.
 */
package com.evverel.sfc.navigation

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** A step in the financial section's graph: from the movement list to the web view, its bundle delivered by route. */
@RunWith(AndroidJUnit4::class)
class MovementListDirectionsTest {

    @Test
    fun theMovementListOpensTheWebViewWithItsAddress() {
        val controller = NavHostController(ApplicationProvider.getApplicationContext()).apply {
            // Composable destinations need ComposeNavigator registered before the graph is set.
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = Destination.MovementList.route) {
                composable(Destination.MovementList.route) {}
                composable(Destination.SfcWebViewScreen.route) {}
            }
        }
        // Binds the directions object to this controller. It must run before navigateToWebView,
        // which is called on the object itself.
        MovementListDirections.build(NavigationActions(controller))

        MovementListDirections.navigateToWebView("https://cards.test/faq")

        assertEquals(Destination.SfcWebViewScreen.route, controller.currentDestination?.route)
        val args = controller.currentBackStackEntry?.arguments
        assertEquals("https://cards.test/faq", args?.getString(URL_KEY))
        // The previous-screen argument is fixed to this title and is not taken from the route.
        assertEquals("Movimientos", args?.getString(PREVIOUS_SCREEN_KEY))
        // Navigation pushes onto the stack, so the movement list stays one entry below.
        assertEquals(Destination.MovementList.route, controller.previousBackStackEntry?.destination?.route)
    }
}
