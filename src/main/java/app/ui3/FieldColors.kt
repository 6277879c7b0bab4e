/*
 * Groups a field's background, focused, success, error and disabled colors, defaulting to white
 * and theme colors.
 */
package app.ui3

import androidx.compose.ui.graphics.Color
import app.theme2.AppColors

class FieldColors(
    val backgroundColor: Color = Color.White,
    val focusedColor: Color = AppColors.color1,
    val successColor: Color = AppColors.color6,
    val errorColor: Color = AppColors.color7,
    val disabledState: Color = AppColors.color16
)
