/*
 * Offers one slot lambda that draws a painter-based icon with no content description.
 */
package chat

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import resources.DrawableRes2

object IconComposables {
    val painterContent: @Composable () -> Unit = { PainterContent.Content() }

    object PainterContent {
        @Composable
        fun Content() {
            // No tint is passed, so Material's Icon falls back to its default tint taken from the
            // current content color.
            Icon(
                painter = painterResource(DrawableRes2.icon),
                contentDescription = null
            )
        }
    }
}
