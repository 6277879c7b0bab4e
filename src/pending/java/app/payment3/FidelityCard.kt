package app.payment3

import app.annotations.meta.Alias

/**
 * The Alias value matches the property name.
 */
class FidelityCard(
    @Alias("lastFourFidelityDigits")
    private val lastFourFidelityDigits: String,
)
