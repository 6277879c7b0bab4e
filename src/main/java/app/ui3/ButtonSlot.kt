/*
 * Closed set of slot variants: wrapping an action, limiting lines, or sizing with optional left
 * and right icons.
 */
package app.ui3

import androidx.annotation.DrawableRes

sealed class ButtonSlot {
    class ActionSlot(val action: ActionItem) : ButtonSlot()
    class LinesSlot(val maxLines: Int? = null) : ButtonSlot()
    class IconSlot(
        val size: ButtonSize,
        @DrawableRes val leftIcon: Int? = null,
        @DrawableRes val rightIcon: Int? = null,
    ) : ButtonSlot()
}
