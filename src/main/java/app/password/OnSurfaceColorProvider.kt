/*
 * Resolves the on-surface colour to the theme's extended content colour during composition.
 */
package app.password

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme

object OnSurfaceColorProvider {
    @Composable
    fun resolveColor(): Color = AppTheme.extendedColors.contentColor
}
