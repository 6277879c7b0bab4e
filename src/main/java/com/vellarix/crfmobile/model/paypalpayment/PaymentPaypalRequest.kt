package com.vellarix.crfmobile.model.paypalpayment

import com.google.gson.annotations.SerializedName as c

/**
 * Only the screen size must be given; method, language and time zone default when omitted.
 */
data class PaymentPaypalRequest(
    @c("payment_method")
    val paymentMethod: String? = "paypal",
    @c("java")
    val java: Boolean = false,
    @c("scr_height")
    val scr_height: Int,
    @c("scr_width")
    val scr_width: Int,
    @c("lang")
    val lang: String = "es-US",
    @c("time_zone")
    val time_zone: Int = 120
)
