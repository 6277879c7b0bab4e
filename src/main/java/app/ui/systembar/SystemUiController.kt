package app.ui.systembar

import androidx.compose.ui.graphics.Color

/** Styles the window's status and navigation bars (colour as a packed Compose colour value). */
interface SystemUiController {
    fun setStatusBarStyle(
        color: ULong,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color
    )

    fun setNavigationBarStyle(
        color: ULong,
        darkIcons: Boolean,
        navigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color
    )
}
