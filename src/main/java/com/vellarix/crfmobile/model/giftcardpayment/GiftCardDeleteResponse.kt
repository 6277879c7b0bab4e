/*
 * Gson model of a code and message; its shape matches GiftCardError exactly.
 */
package com.vellarix.crfmobile.model.giftcardpayment

import com.google.gson.annotations.SerializedName

data class GiftCardDeleteResponse(
    @SerializedName("code") val code: String? = null,
    @SerializedName("message") val message: String? = null
)
