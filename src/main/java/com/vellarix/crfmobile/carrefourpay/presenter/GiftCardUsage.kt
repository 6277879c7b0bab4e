package com.vellarix.crfmobile.carrefourpay.presenter

import com.evverel.core.data.datasource.remote.network.response.session.profile.GiftCardResponse
import text.format.formatAmount

/**
 * One gift card offered for a payment: whether it is used and the amount taken from it (importe),
 * at most its balance. The accessors are what the card's view holder reads.
 */
data class GiftCardUsage(
    val giftCard: GiftCardResponse,
    var isSelected: Boolean,
    var importe: Double
) {
    /** The card's balance; a missing or unreadable balance counts as 0. */
    val balance: Double get() = giftCard.balance?.toDoubleOrNull() ?: 0.0

    fun card(): GiftCardResponse = giftCard
    fun amount(): Double = importe
    fun amountText(): String = "${importe.toString().formatAmount()}€"
    fun maxAmount(): Double = balance
    fun maxAmountText(): String = "${balance.toString().formatAmount()}€"
    fun isUsed(): Boolean = isSelected
    fun updateAmount(amount: Double) {
        importe = amount
    }
}
