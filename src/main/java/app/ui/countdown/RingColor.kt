package app.ui.countdown

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** The countdown ring's colour: the theme's primary. */
val Colors.ring: Color get() = primary
