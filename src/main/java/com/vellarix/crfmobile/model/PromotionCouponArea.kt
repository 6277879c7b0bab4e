/*
 * Holds a coupon campaign's name, id and promotionCoupon flag; every field defaults to null.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromotionCouponArea(
    @SerializedName("campaignName")
    val campaignName: String? = null,
    @SerializedName("campaignId")
    val campaignId: String? = null,
    @SerializedName("promotionCoupon")
    val promotionCoupon: Boolean? = null,
) : Serializable
