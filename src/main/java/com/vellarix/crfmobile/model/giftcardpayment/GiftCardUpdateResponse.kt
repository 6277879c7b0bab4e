/*
 * Gson fills these nullable strings from matching keys; any key missing from the JSON stays null.
 */
package com.vellarix.crfmobile.model.giftcardpayment

import com.google.gson.annotations.SerializedName

data class GiftCardUpdateResponse(
    @SerializedName("clientId")
    val clientId: String? = null,
    @SerializedName("cardId")
    val cardId: String? = null,
    @SerializedName("type")
    val type: String? = null
)
