package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Rangos de Precios (Delivery, Drive)
 * (delivery, drive)
 */
class PricesRanges {
    /**
     * Items keep the order they have in the JSON array.
     */
    @SerializedName("delivery")
    val delivery: List<PriceItem>? = null

    @SerializedName("drive")
    val drive: List<PriceItem>? = null
}
