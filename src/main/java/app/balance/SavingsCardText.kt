/*
 * Holds one savings card line: its text, color and Compose text style.
 */
package app.balance

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class SavingsCardText(
    val text: String,
    val color: Color,
    val style: TextStyle,
)
