package app.billing.ui

import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import resources.DrawableRes2
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.TopBar

/**
 * With no onBack given, the bar shows only the title, which defaults to "Información".
 */
@Composable
fun TitledTopBar(title: String = "Información", onBack: (() -> Unit)? = null) {
    TopBar(
        modifier = Modifier.height(50.dp),
        title = { Text(text = title, style = AppTypography.typography.h5, color = AppColors.color3) },
        actions = {
            // The menu button is only shown when a click handler is given
            if (onBack != null) {
                // The handler passed as onBack runs on tap even though the icon is the top-menu
                // drawable, so the button's action is set by the caller, not by the icon.
                IconButton(onClick = onBack) {
                    // Color.Unspecified keeps the drawable's own colors instead of tinting it.
                    Icon(
                        painter = painterResource(DrawableRes2.topMenu),
                        contentDescription = "Top Menu",
                        tint = Color.Unspecified,
                    )
                }
            }
        }
    )
}
