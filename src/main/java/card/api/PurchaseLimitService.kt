/*
 * Declares suspending writes and reads of a card's purchase limits.
 */
package card.api

import app.payment2.NotificationsSettings

interface PurchaseLimitService {
    /**
     * Takes amount as nullable next to the amountPurchases flag, so a flag can arrive without an
     * amount.
     */
    suspend fun updatePurchaseLimits(
        cardId: String,
        amountPurchases: Boolean,
        amount: Double?,
        foreignPurchases: Boolean,
        onlinePurchases: Boolean,
        withdrawal: Boolean
    ): Result<Unit>

    suspend fun getPurchaseLimits(cardId: String): Result<NotificationsSettings>
}
