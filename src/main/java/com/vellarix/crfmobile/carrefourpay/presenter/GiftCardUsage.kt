package com.vellarix.crfmobile.carrefourpay.presenter

import com.evverel.core.data.datasource.remote.network.response.session.profile.GiftCardResponse
import text.format.formatAmount

/**
 * One gift card offered for a payment: whether it is used and the amount taken from it (importe),
 * at most its balance. The one-letter accessors are the names the card's view holder reads.
 */
data class GiftCardUsage(
    val giftCard: GiftCardResponse,
    var isSelected: Boolean,
    var importe: Double
) {
    /** The card's balance; a missing or unreadable balance counts as 0. */
    val balance: Double get() = giftCard.balance?.toDoubleOrNull() ?: 0.0

    fun a(): GiftCardResponse = giftCard
    fun b(): Double = importe
    fun c(): String = "${importe.toString().formatAmount()}€"
    fun d(): Double = balance
    fun e(): String = "${balance.toString().formatAmount()}€"
    fun f(): Boolean = isSelected
    fun h(amount: Double) {
        importe = amount
    }
}
