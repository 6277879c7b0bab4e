/*
 * Holds card, client and type strings that Gson writes under matching JSON keys.
 */
package com.vellarix.crfmobile.model.giftcardpayment

import com.google.gson.annotations.SerializedName

data class GiftCardUpdateRequest(
    @SerializedName("cardId")
    val cardId: String,
    @SerializedName("clientId")
    val clientId: String,
    @SerializedName("type")
    val type: String
)
