/*
 * Immutable text field settings, where elevation, a 1dp stroke and colours fall back to defaults.
 */
package app.ui3

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppDimens

class TextFieldProperties(
    val text: String,
    val placeholder: String,
    val type: ButtonSlot,
    val elevation: Dp = AppDimens.elevation,
    val strokeWidth: Dp = 1.dp,
    val colors: FieldColors = FieldColors()
)
