/*
 * Gson-mapped coupon response that pairs an id and an insert date string with a nested Coupon,
 * which defaults to null.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

data class GetCouponResponse(
    @SerializedName("id") var id: String? = "",
    @SerializedName("coupon") var coupon: Coupon? = null,
    @SerializedName("insertDate") var insertDate: String? = "",
)
