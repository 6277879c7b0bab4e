/*
 * Draws a stored vector icon at the theme's icon size and tint. Its description is passed as the
 * content description, so screen readers announce it. A fresh instance is needed for each
 * different icon or description.
 */
package app.screens2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.layout.size
import app.theme.AppTheme

class TintedIcon(
    private val icon: ImageVector,
    private val description: String
) {

    @Composable
    fun drawIcon() {
        Icon(
            imageVector = icon,
            contentDescription = description,
            modifier = Modifier.size(AppTheme.spacing.iconSize),
            tint = AppTheme.extendedColors.iconTint
        )
    }

}
