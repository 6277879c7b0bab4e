package app.promotion2

import com.google.gson.annotations.SerializedName as c

/**
 * Configuration for the promotion coupon layer.
 */
data class PromotionCouponLayerConfiguration(
    @c("timer")
    val timer: Long? = null,
    @c("title")
    val title: String? = null,
    @c("button1Text")
    val button1Text: String? = null,
    @c("button2Text")
    val button2Text: String? = null,
)
