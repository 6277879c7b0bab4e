/*
 * Exposes a single fixed Compose colour, created once at file level, through getPrimaryColor.
 */
package app.theme4

import androidx.compose.ui.graphics.Color

private val primaryColor = Color(0xFFF7F7F7)

fun getPrimaryColor(): Color {
    return primaryColor
}
