/*
 * Supplies destination content for two routes as lambdas in the (AnimatedContentScope,
 * NavBackStackEntry) shape that navigation-compose passes to a destination. Each lambda forwards
 * to an object whose Content reads path arguments from the entry by their NavArgs2 keys and hands
 * them to a screen. A null arguments bundle makes every read null rather than throwing, so each
 * Content must cope with missing values.
 */
package app.navigation5

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.camera.CameraWebPage
import app.player.showFullscreenPlayer

object NavComposables {

    val globalWbComposable: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = {
            navAnimation, backStackEntry -> GlobalWbComposable.Content(navAnimation, backStackEntry)
    }

    val fullVideoPlayerComposable: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = {
            navAnimation, backStackEntry -> FullVideoPlayerComposable.Content(navAnimation, backStackEntry)
    }


    /**
     * Reads the URL written by GlobalWbRoute.createRoute, already decoded by navigation, for display.
     */
    object GlobalWbComposable {
        @Composable
        fun Content(navAnimation : AnimatedContentScope, backStackEntry : NavBackStackEntry) {
            val url = backStackEntry.arguments?.getString(NavArgs2.urlKey)
            // getBoolean yields false when the key is absent, so the result is null only when the
            // entry has no arguments bundle at all.
            val showFav = backStackEntry.arguments?.getBoolean(NavArgs2.showFavKey)
            // Navigation has already decoded the argument, so it is used as is.
            val urlDecode = url
            CameraWebPage.cameraWebPage(urlDecode ?: "",showFav)
        }
    }




    object FullVideoPlayerComposable {
        @Composable
        fun Content(navAnimation : AnimatedContentScope, backStackEntry : NavBackStackEntry) {
            val cameFrom = backStackEntry.arguments?.getString(NavArgs2.cameFromKey)
            // The player is composed only when cameFrom, url and title are all present; if any one
            // is missing, this destination shows nothing.
            cameFrom?.let {
                val url = backStackEntry.arguments?.getString(NavArgs2.urlKey)
                val breathingTitle = backStackEntry.arguments?.getString(NavArgs2.titleKey)
                if (url != null && breathingTitle != null){
                    showFullscreenPlayer(cameFrom, url , breathingTitle)
                }
            }
        }
    }
}
