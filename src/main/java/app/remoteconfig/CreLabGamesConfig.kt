/*
 * Gson model for the CreLab Games entry point: button image and text plus an activation flag.
 */
package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Configuración de CreLab Games
 * (buttonImage, buttonText, creLabGamesActive)
 */
class CreLabGamesConfig {
    @SerializedName("buttonImage")
    val buttonImage: String? = null

    @SerializedName("buttonText")
    val buttonText: String? = null

    /**
     * This is a nullable Boolean, so callers must choose a default for when the key is missing.
     */
    @SerializedName("creLabGamesActive")
    val creLabGamesActive: Boolean? = null
}
