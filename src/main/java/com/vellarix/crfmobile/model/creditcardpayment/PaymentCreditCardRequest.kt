/*
 * Request body for a credit card payment, serialized by Gson under the snake_case keys given in
 * each SerializedName annotation.
 */
package com.vellarix.crfmobile.model.creditcardpayment

import com.google.gson.annotations.SerializedName

/**
 * Callers must supply alias, scr_height and scr_width, because every other field has a default.
 */
data class PaymentCreditCardRequest(
    @SerializedName("alias")
    val alias:String,
    @SerializedName("java")
    val java:Boolean = false,
    @SerializedName("scr_height")
    val scr_height:Int,
    @SerializedName("scr_width")
    val scr_width:Int,
    @SerializedName("lang")
    val lang:String = "es-US",
    @SerializedName("time_zone")
    val time_zone: Int = 120,
    @SerializedName("pass_mode")
    val passMode:String? = null,
    @SerializedName("color_depth")
    val colorDepth:Int = 32
)
