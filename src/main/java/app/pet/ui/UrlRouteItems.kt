/*
 * Builds a navigation destination that reads the url argument, decodes it and loads it in WebPage.
 */
package app.pet.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import android.net.Uri

object UrlRouteItems {
    val urlRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        with(UrlRouteScreen) { Content(it) }
    }

    private object UrlRouteScreen {
        @Composable
        fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
            // If the arguments bundle or the key is missing, an empty string is used instead.
            val encodedUrl = backStackEntry.arguments?.getString("url") ?: ""
            val url = Uri.decode(encodedUrl)
            WebPage(urlToLoad = url)
        }
    }
}
