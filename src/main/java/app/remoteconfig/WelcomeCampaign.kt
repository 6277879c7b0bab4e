package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Configuración de Campaña de Bienvenida
 * (image, text, textColor)
 */
class WelcomeCampaign {
    /**
     * Nested under campaign in WelcomeScreenConfig.
     */
    @SerializedName("image")
    val image: String? = null

    @SerializedName("text")
    val text: String? = null

    @SerializedName("textColor")
    val textColor: String? = null
}
