/*
 * Parses hex colour strings of three, six or eight digits after any leading # characters;
 * parseHexLong returns null on bad input, while parseHexColor falls back to ColorPalette.violet.
 */
package color

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.colorpalette.ColorPalette

fun String?.parseHexLong(): Long? {
    if (this.isNullOrBlank()) return null
    return try {
        val cleanHex = this.trimStart('#').let {
            when (it.length) {
                // The short form doubles each digit, so "f0a" becomes "ff00aa".
                3 -> it.map { c -> "$c$c" }.joinToString("")
                6, 8 -> it
                else -> return null
            }
        }
        val colorLong = cleanHex.toLong(16)
        // Six digits get full alpha ORed into the top byte, so "ff00aa" becomes 0xFFFF00AA; eight
        // digits keep their own alpha.
        if (cleanHex.length == 6) colorLong or 0xFF000000L else colorLong
    } catch (e: NumberFormatException) {
        null
    }
}

@Composable
fun parseHexColor(value: String?): Color {
    if (value.isNullOrBlank()) return ColorPalette.violet
    return try {
        val cleanHex = value.trimStart('#').let {
            when (it.length) {
                3 -> it.map { c -> "$c$c" }.joinToString("") // Expande hex curto
                6, 8 -> it
                else -> return ColorPalette.violet
            }
        }
        val colorLong = cleanHex.toLong(16)
        Color(if (cleanHex.length == 6) colorLong or 0xFF000000L else colorLong)
    } catch (e: NumberFormatException) {
        ColorPalette.violet
    }
}
