/*
 * Describes one palette color; hexValue is derived from the color through
 * ColorPalette.toHexString2 unless passed explicitly.
 */
package app.screens

import androidx.compose.ui.graphics.Color
import app.ui.colorpalette.ColorPalette

data class MarcelColorInfo(
    val name: String,
    val color: Color,
    val hexValue: String = ColorPalette.toHexString2(color.value.toLong()),
    val category: String,
    val usage: String = ""
)
