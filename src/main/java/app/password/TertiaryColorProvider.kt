/*
 * Resolves the tertiary colour to the palette's mint colour during composition.
 */
package app.password

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.colorpalette.ColorPalette

object TertiaryColorProvider {
    @Composable
    fun resolveColor(): Color = ColorPalette.mint
}
