/*
 * Gson model for the welcome screen: a background color, an image and its position, plus a nested
 * campaign block.
 */
package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Configuración de Pantalla de Bienvenida
 * (backgroundColor, backgroundImage, backgroundImagePosition, campaign)
 */
class WelcomeScreenConfig {
    @SerializedName("backgroundColor")
    val backgroundColor: String? = null

    @SerializedName("backgroundImage")
    val backgroundImage: String? = null

    @SerializedName("backgroundImagePosition")
    val backgroundImagePosition: String? = null

    /**
     * This is parsed as WelcomeCampaign, which has an image, a text and a text color.
     */
    @SerializedName("campaign")
    val campaign: WelcomeCampaign? = null
}
