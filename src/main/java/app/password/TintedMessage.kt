/*
 * Pairs an optional message with a color that is read only when composed; the two subclasses
 * differ solely in which palette color they supply.
 */
package app.password

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.colorpalette.ColorPalette

sealed class TintedMessage(
    val message: String?,
    val color: @Composable () -> Color,
) {
    /**
     * The message defaults to null, so an ErrorMessage can carry just its tint with no text.
     */
    class ErrorMessage(
        message: String? = null,
    ) : TintedMessage(
        message = message,
        color = { ColorPalette.mint },
    )

    class HintMessage(
        message: String? = null,
    ) : TintedMessage(
        message = message,
        color = { ColorPalette.success },
    )

    companion object
}
