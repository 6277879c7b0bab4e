/*
 * Holds one transaction coupon's code, type and optional central amount, mapped from JSON by Gson.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class TransactionCoupon {
    @SerializedName("couponCode")
    var couponCode: String = ""

    @SerializedName("couponType")
    var couponType: String = ""

    @SerializedName("amountCentralCoupon")
    var amountCentralCoupon: String? = ""
}
