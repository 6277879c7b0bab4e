/*
 * Gson model carrying a card id and amount; absent JSON fields stay null.
 */
package com.vellarix.crfmobile.model.giftcardpayment

import com.google.gson.annotations.SerializedName

data class GiftCardAddResponse(
    @SerializedName("cardId") val cardId: String? = null,
    @SerializedName("amount") val amount: String? = null
)
