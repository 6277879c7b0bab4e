package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Ítem de Precio
 * (text, price)
 */
class PriceItem(
    @SerializedName("text") val text: String? = null,
    @SerializedName("price") val price: String? = null
)
