package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as Alias
import java.io.Serializable

/**
 * All fields are nullable with null defaults, so absent data leaves them null.
 */
data class PromotionCouponArea(
    @Alias("campaignName")
    val campaignName: String? = null,
    @Alias("campaignId")
    val campaignId: String? = null,
    @Alias("promotionCoupon")
    val promotionCoupon: Boolean? = null,
) : Serializable
