/*
 * Describes one gift read by Gson: texts, a coupon code, start and finish dates kept as raw
 * strings, button flags and an optional nested Coupon. Java serialization of it also needs Coupon
 * to be serializable.
 */
package com.vellarix.crfmobile.model.anniversary

import com.vellarix.crfmobile.model.Coupon
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The button flags default to false, but giftOpened defaults to null, so an absent giftOpened
 * stays distinct from false.
 */
class GiftList(@field:SerializedName("title") val title: String? = null,
               @field:SerializedName("text") val text: String? = null,
               @field:SerializedName("couponCode") val couponCode: String? = null,
               @field:SerializedName("startDate") val startDate: String? = null,
               @field:SerializedName("finishDate") val finishDate: String? = null,
               @field:SerializedName("buttonActive") val buttonActive: Boolean? = false,
               @field:SerializedName("buttonClickable") val buttonClickable: Boolean? = false,
               @field:SerializedName("giftOpened") val giftOpened: Boolean? = null,
               @field:SerializedName("buttonText") val buttonText: String? = null,
               @field:SerializedName("coupon") val coupon: Coupon? = null): Serializable {
}
