package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Ítem de Comunidad
 * (image, text, url)
 */
class CommunityItem {
    /**
     * Any of these may be null in a partial payload.
     */
    @SerializedName("image")
    val image: String? = null

    @SerializedName("text")
    val text: String? = null

    @SerializedName("url")
    val url: String? = null
}
