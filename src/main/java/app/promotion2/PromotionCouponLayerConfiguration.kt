package app.promotion2

import com.google.gson.annotations.SerializedName

/**
 * Configuration for the promotion coupon layer.
 */
data class PromotionCouponLayerConfiguration(
    @SerializedName("timer")
    val timer: Long? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("button1Text")
    val button1Text: String? = null,
    @SerializedName("button2Text")
    val button2Text: String? = null,
)
