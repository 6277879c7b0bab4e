/*
 * Holds one coupon text line and its letter type, filled by Gson from JSON.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class CouponText(): Serializable  {
    @SerializedName("idLetterType")
    var idLetterType: String = ""

    @SerializedName("text")
    var text: String = ""
}
