/*
 * Request body of four non-null strings: action, card, client and device identifiers.
 */
package com.vellarix.crfmobile.model.giftcardpayment

import com.google.gson.annotations.SerializedName

data class GiftCardRequest(
    @SerializedName("action") val action: String,
    @SerializedName("cardId") val cardId: String,
    @SerializedName("clientId") val clientId: String,
    @SerializedName("deviceId") val deviceId: String
)
