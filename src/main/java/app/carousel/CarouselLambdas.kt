/*
 * Keeps shared composable content for the carousel as stored lambda values in one internal object,
 * so call sites pass the same instances: bold body text for animated content, a fixed-size
 * carousel icon, and row-scoped "Anterior" and "Siguiente" labels for previous and next controls.
 */
package app.carousel

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.size
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppTheme
import resources.Drawables

internal object CarouselLambdas {
    /**
     * The AnimatedContentScope receiver and String parameter let this be handed straight to a
     * content slot that receives the current target value.
     */
    val animatedText: @Composable AnimatedContentScope.(String) -> Unit = { text ->
        Text(
            text = text,
            fontWeight = FontWeight.Bold,
            style = AppTheme.typography.body1,
        )
    }

    /**
     * Color.Unspecified disables Material tinting, so the drawable keeps its own colors at the
     * theme's large spacing size.
     */
    val icon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Drawables.carouselIcon),
            contentDescription = "",
            modifier = Modifier.size(AppTheme.spacing.large),
            tint = Color.Unspecified,
        )
    }

    /**
     * The RowScope receiver matches the content slot of row-based controls such as buttons.
     */
    val previousLabel: @Composable RowScope.() -> Unit = { Text("Anterior") }
    val nextLabel: @Composable RowScope.() -> Unit = { Text("Siguiente") }
}
