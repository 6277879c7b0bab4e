/*
 * Provides ready-made composable lambdas that each delegate to a nested object's Content function.
 * Callers can pass them as slots that draw nothing, an accent-tinted vector icon, or a full-width
 * progress bar.
 */
package chat

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import app.theme2.AppColors
import resources.DrawableIds

object AnimatedComposables {
    val emptyContent: @Composable () -> Unit = { EmptyContent.Content() }

    val iconContent: @Composable () -> Unit = { IconContent.Content() }

    /**
     * Receiver lambda: inside it `this` is the AnimatedVisibilityScope, which is forwarded
     * explicitly to Content.
     */
    val progressContent: @Composable AnimatedVisibilityScope.() -> Unit = { ProgressContent.Content(this) }

    object EmptyContent {
        @Composable
        fun Content() {
        }
    }

    object IconContent {
        @Composable
        fun Content() {
            Icon(
                imageVector = ImageVector.vectorResource(id = DrawableIds.icon),
                contentDescription = "",
                tint = AppColors.accent
            )
        }
    }

    object ProgressContent {
        @Composable
        fun Content(animatedVisibilityScope: AnimatedVisibilityScope) {
            // No progress value is given, so the bar runs indeterminate in the accent color.
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.accent
            )
        }
    }
}
