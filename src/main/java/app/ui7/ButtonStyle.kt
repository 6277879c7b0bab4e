package app.ui7

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonElevation

/**
 * Data class to hold all button style properties
 */
data class ButtonStyle(
    val colors: ButtonColors,
    val elevation: ButtonElevation,
    val border: BorderStroke? = null
)
