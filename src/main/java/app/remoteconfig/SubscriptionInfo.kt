package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Información de Suscripción
 * (urlImage)
 */
class SubscriptionInfo {
    /**
     * Null when subscriptionInfo or this key is absent.
     */
    @SerializedName("urlImage")
    val urlImage: String? = null
}
