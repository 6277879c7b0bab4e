package app.payment3

import com.google.gson.annotations.SerializedName as Alias

/**
 * The Alias value matches the property name.
 */
class FidelityCard(
    @Alias("lastFourFidelityDigits")
    private val lastFourFidelityDigits: String,
)
