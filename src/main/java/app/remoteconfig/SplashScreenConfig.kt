/*
 * Gson model for the splash screen: a background image, a spinner image, a user text and its
 * color, all as strings.
 */
package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Configuración de Pantalla Splash
 * (backImg, spinImg, userText, userTextColor)
 */
class SplashScreenConfig {
    @SerializedName("backImg")
    val backImg: String? = null

    @SerializedName("spinImg")
    val spinImg: String? = null

    @SerializedName("userText")
    val userText: String? = null

    /**
     * The color is kept as an unparsed string, and its format is left to the caller.
     */
    @SerializedName("userTextColor")
    val userTextColor: String? = null
}
