/*
 * Defines the app's Compose Color constants as ARGB hex values; the public ones can be used from
 * other files, and the private ones are visible only here.
 */
package app.theme3

import androidx.compose.ui.graphics.Color

val primaryBlue = Color(0xFF00529C)
private val purple = Color(0xFF99529C)
private val lightGray = Color(0xFFF4F4F4)
val paleGray = Color(0xFFECECEC)
val backgroundGray = Color(0xFFF4F4F4)
private val slate = Color(0xFF3B4645)
val navy = Color(0xFF1E2C40)
val mediumBlue = Color(0xFF4674B4)
val lightBlue = Color(0xFF7DA6CB)
private val iceBlue = Color(0xFFF6FBFF)
val paleBlue = Color(0xFFE5EEF5)
private val green = Color(0xFF40AA60)
private val red = Color(0xFFC91010)
val black = Color(0xFF000000)
val silver = Color(0xFFD8D8D8)
val darkGray = Color(0xFF666666)
val mediumGray = Color(0xFFAAAAAA)
val gray = Color(0xFFC4C4C4)
