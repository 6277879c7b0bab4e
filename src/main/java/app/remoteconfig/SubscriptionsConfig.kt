/*
 * Gson model for the subscription and checkout texts: checkout image, title and footer, button
 * text and a nested SubscriptionInfo with its own image URL. Note that two of the JSON keys use
 * Spanish names.
 */
package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Configuración de Suscripciones
 * (urlImageCheckout, textoTituloCheckout, textoPiePaginaCheckout, subscriptionInfo, buttonText, buttonImage)
 */
class SubscriptionsConfig {
    @SerializedName("urlImageCheckout")
    val urlImageCheckout: String? = null

    @SerializedName("textoTituloCheckout")
    val textoTituloCheckout: String? = null

    @SerializedName("textoPiePaginaCheckout")
    val textoPiePaginaCheckout: String? = null

    /**
     * This is a nested object whose only field is urlImage, and it stays null when the key is
     * absent.
     */
    @SerializedName("subscriptionInfo")
    val subscriptionInfo: SubscriptionInfo? = null

    @SerializedName("buttonText")
    val buttonText: String? = null

    // Deserialized but not exposed
    @SerializedName("buttonImage")
    private val buttonImage: String? = null
}
