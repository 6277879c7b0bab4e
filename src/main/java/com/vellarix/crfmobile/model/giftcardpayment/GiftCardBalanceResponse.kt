/*
 * Gson model of a balance reply; every amount and the show_credit_card flag arrive as nullable
 * strings, so callers must parse and null-check them.
 */
package com.vellarix.crfmobile.model.giftcardpayment

import com.google.gson.annotations.SerializedName

data class GiftCardBalanceResponse(
    @SerializedName("initial_card_balance") val initialCardBalance: String? = null,
    @SerializedName("pending_amount") val pendingAmount: String? = null,
    @SerializedName("remaining_balance") val remainingBalance: String? = null,
    @SerializedName("show_credit_card") val showCreditCard: String? = null,
    @SerializedName("used_card_balance") val usedCardBalance: String? = null
)
