/*
 * Fixed set of accent colours that a GasPriceUiModel can carry.
 */
package app.ui.fuel

enum class AccentColor {
    Green,
    LightGreen,
    Gray,
    Black
}
