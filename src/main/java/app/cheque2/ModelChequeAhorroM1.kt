/*
 * Holds the display settings for one cheque-style item: an icon resource, a centred text with its
 * size and colours, up to three optional texts on the right with optional colours, and the
 * background and border colours of the item.
 */
package app.cheque2

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * The right-hand texts, their colours and onlyHorizontalBackgroundColor default to null, so
 * callers set only what they show; centerTextSize defaults to 24 and iconSize to 30.
 */
data class ModelChequeAhorroM1(
    @DrawableRes val icon: Int,
    val center: String,
    val centerSize: Float,
    val backgroundColor: Color,
    val borderColor: Color,
    val textColor: Color,
    val textColorCenter: Color,
    val rightTopText: String? = null,
    val rightBottomText: String? = null,
    val rightMediumText: String? = null,
    val rightBottomTextColor: Color? = null,
    val rightMediumTextColor: Color? = null,
    val centerTextSize: Float = 24f,
    val isAcumuladoOrDisponible: Boolean = false,
    val iconSize: Int = 30,
    val onlyHorizontalBackgroundColor: Color? = null,
) {
    /**
     * Lists all sixteen properties in declaration order, nulls included, so a logged value shows
     * every setting.
     */
    override fun toString(): String {
        return "ModelChequeAhorroM1(icon=$icon, center=$center, centerSize=$centerSize, backgroundColor=$backgroundColor, borderColor=$borderColor, textColor=$textColor, textColorCenter=$textColorCenter, rightTopText=$rightTopText, rightBottomText=$rightBottomText, rightMediumText=$rightMediumText, rightBottomTextColor=$rightBottomTextColor, rightMediumTextColor=$rightMediumTextColor, centerTextSize=$centerTextSize, isAcumuladoOrDisponible=$isAcumuladoOrDisponible, iconSize=$iconSize, onlyHorizontalBackgroundColor=$onlyHorizontalBackgroundColor)"
    }
}
