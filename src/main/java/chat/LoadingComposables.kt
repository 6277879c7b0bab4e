/*
 * Supplies composable slot lambdas for a loading screen: an empty slot, an accent-tinted icon, and
 * a padded full-size box that centers LoadingScreen. Each lambda forwards to a nested object's
 * Content.
 */
package chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.ui3.LoadingScreen
import resources.DrawableIds

object LoadingComposables {
    val emptyContent: @Composable () -> Unit = { EmptyContent.Content() }

    val iconContent: @Composable () -> Unit = { IconContent.Content() }

    /**
     * The caller's PaddingValues pass straight through to BoxContent.
     */
    val boxContent: @Composable (PaddingValues) -> Unit = { paddingValues -> BoxContent.Content(paddingValues) }

    object EmptyContent {
        @Composable
        fun Content() {
        }
    }

    object IconContent {
        @Composable
        fun Content() {
            // Draws the same icon as AnimatedComposables.IconContent.
            Icon(
                imageVector = ImageVector.vectorResource(id = DrawableIds.icon),
                contentDescription = "",
                tint = AppColors.accent
            )
        }
    }

    object BoxContent {
        @Composable
        fun Content(paddingValues: PaddingValues) {
            Box(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                LoadingScreen(60.dp)
            }
        }
    }
}
