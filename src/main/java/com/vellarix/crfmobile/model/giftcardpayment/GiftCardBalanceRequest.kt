/*
 * Request body whose single non-null field Gson writes as gift_card.
 */
package com.vellarix.crfmobile.model.giftcardpayment

import com.google.gson.annotations.SerializedName

data class GiftCardBalanceRequest(
    @SerializedName("gift_card") val giftCard: String
)
