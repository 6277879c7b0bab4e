/*
 * Carries the badge text, label and accent color for displaying a fuel type.
 */
package app.fuel

import androidx.compose.runtime.internal.StabilityInferred
import app.ui.fuel.AccentColor

@StabilityInferred(parameters = 1)
data class FuelPresentation(
    val badge: String,
    val label: String,
    val accent: AccentColor
)
