/*
 * Wraps one alias string, which Gson writes under the key alias.
 */
package com.vellarix.crfmobile.model.giftcardpayment

import com.google.gson.annotations.SerializedName

data class PaymentGiftCardRequest(
    @SerializedName("alias")
    val alias: String,
)
