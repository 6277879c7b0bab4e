/*
 * Holds one fuel price row as preformatted strings, plus the accent colour used to draw it.
 */
package app.ui.fuel

data class GasPriceUiModel(
    val badge: String,
    val type: String,
    val price: String,
    val discountedPrice: String,
    val accent: AccentColor
)
