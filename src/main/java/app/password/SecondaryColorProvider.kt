/*
 * Resolves the secondary colour to the same extended content colour from AppTheme.
 */
package app.password

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme

object SecondaryColorProvider {
    @Composable
    fun resolveColor(): Color = AppTheme.extendedColors.contentColor
}
