package com.vellarix.crfmobile.model.anniversary

import com.vellarix.crfmobile.model.Coupon
import com.google.gson.annotations.SerializedName as c
import java.io.Serializable

/**
 * Button flags default to false, while giftOpened defaults to null, so an unknown open state stays
 * distinct from false.
 */
class GiftList(@field:c("title") val title: String? = null,
               @field:c("text") val text: String? = null,
               @field:c("couponCode") val couponCode: String? = null,
               @field:c("startDate") val startDate: String? = null,
               @field:c("finishDate") val finishDate: String? = null,
               @field:c("buttonActive") val buttonActive: Boolean? = false,
               @field:c("buttonClickable") val buttonClickable: Boolean? = false,
               @field:c("giftOpened") val giftOpened: Boolean? = null,
               @field:c("buttonText") val buttonText: String? = null,
               @field:c("coupon") val coupon: Coupon? = null): Serializable {
}
