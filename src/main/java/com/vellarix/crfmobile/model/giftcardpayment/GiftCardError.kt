/*
 * Gson model of an error's code and message, both nullable strings.
 */
package com.vellarix.crfmobile.model.giftcardpayment

import com.google.gson.annotations.SerializedName

data class GiftCardError(
    @SerializedName("code") val code: String? = null,
    @SerializedName("message") val message: String? = null
)
