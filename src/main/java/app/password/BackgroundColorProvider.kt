/*
 * Resolves the background colour to the palette's success colour during composition.
 */
package app.password

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.colorpalette.ColorPalette

object BackgroundColorProvider {
    @Composable
    fun resolveColor(): Color = ColorPalette.success
}
