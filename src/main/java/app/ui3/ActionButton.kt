/*
 * Holds a button's label, optional left and right drawable icons, style, size and click callback.
 */
package app.ui3

import androidx.annotation.DrawableRes

class ActionButton(
    val text: String,
    @DrawableRes val leftIcon: Int? = null,
    @DrawableRes val rightIcon: Int? = null,
    val type: ToggleState = ToggleState.DEFAULT,
    val size: SelectionMode = SelectionMode.M,
    val onClick: () -> Unit
)
