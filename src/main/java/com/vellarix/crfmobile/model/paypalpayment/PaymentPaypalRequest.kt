/*
 * Request body for a PayPal payment; callers must give screen height and width, while the payment
 * method, java flag, language and time zone fall back to defaults.
 */
package com.vellarix.crfmobile.model.paypalpayment

import com.google.gson.annotations.SerializedName

data class PaymentPaypalRequest(
    @SerializedName("payment_method")
    val paymentMethod: String? = "paypal",
    @SerializedName("java")
    val java: Boolean = false,
    @SerializedName("scr_height")
    val scr_height: Int,
    @SerializedName("scr_width")
    val scr_width: Int,
    @SerializedName("lang")
    val lang: String = "es-US",
    @SerializedName("time_zone")
    val time_zone: Int = 120
)
