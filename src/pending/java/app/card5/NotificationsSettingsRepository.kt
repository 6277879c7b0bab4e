package app.card5

import api.call.safeApiCall
import app.mapper2.SettingsMapper
import app.payment2.NotificationsSettings
import app.request4.CardUsageRequest
import card.api.PurchaseLimitService
import com.evverel.core.data.datasource.remote.network.service.SfcApiService

/**
 * Backs PurchaseLimitService with the notification-settings endpoints. Every call goes through
 * safeApiCall, so callers get failures back as a Result.
 */
class NotificationsSettingsRepository(
    private val api: SfcApiService
) : PurchaseLimitService {
    override suspend fun updatePurchaseLimits(
        cardId: String,
        amountPurchases: Boolean,
        amount: Double?,
        foreignPurchases: Boolean,
        onlinePurchases: Boolean,
        withdrawal: Boolean
    ): Result<Unit> = safeApiCall {
       // All flags go out unchanged in one CardUsageRequest. A null amount is sent as null.
       sendNotificationsSettingsAsync(
            cardId,
            amountPurchases,
            amount,
            foreignPurchases,
            onlinePurchases,
            withdrawal
        )
    }

    /**
     * Only a successful response reaches SettingsMapper.toLimit. A failed call keeps its original
     * failure.
     */
    override suspend fun getPurchaseLimits(cardId: String): Result<NotificationsSettings> =
        safeApiCall {
            fetchNotificationsSettingsAsync(cardId)
        }.map { dto -> with(SettingsMapper) { dto.toLimit() } }


    private fun fetchNotificationsSettingsAsync(cardId: String) =
        api.getNotificationsSettings(cardId)

    private fun sendNotificationsSettingsAsync(
        cardId: String,
        amountPurchases: Boolean,
        amount: Double?,
        foreignPurchases: Boolean,
        onlinePurchases: Boolean,
        withdrawal: Boolean
    ) =
        api.setNotificationsSettings(
            CardUsageRequest(
                cardId = cardId,
                amountPurchases = amountPurchases,
                amount = amount,
                foreignPurchases = foreignPurchases,
                onlinePurchases = onlinePurchases,
                withdrawal = withdrawal,
            )
        )

}
