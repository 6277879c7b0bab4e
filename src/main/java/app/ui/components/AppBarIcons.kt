/*
 * Supplies the two top bar icon painters, drawn in their own drawable colors because tint is
 * Color.Unspecified.
 */
package app.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import resources.DrawableRes2 as DrawableRes

object AppBarIcons{
    /**
     * Menu icon stored as a composable lambda value so callers can pass it directly as slot
     * content.
     */
    val iconLambda = @Composable {
        Icon(
            painter = painterResource(DrawableRes.menuIcon),
            contentDescription = "Top Menu",
            tint = Color.Unspecified,
        )
    }

    /** The back arrow the top bar shows when it has a click handler. */
    @Composable
    fun arrowIcon() = Icon(
        painter = painterResource(DrawableRes.arrowIcon),
        contentDescription = "Back",
        tint = Color.Unspecified,
    )
}
