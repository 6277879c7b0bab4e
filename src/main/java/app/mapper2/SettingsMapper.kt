/*
 * Maps a notification settings response into NotificationsSettings. The flags go through orFalse,
 * and paymentAmount is stored as amount, defaulting to 0.0 when missing.
 */
package app.mapper2

import app.convert.orFalse
import app.payment2.NotificationsSettings
import app.purchase3.NotificationsSettingsResponse

object SettingsMapper {
    fun NotificationsSettingsResponse?.toLimit(): NotificationsSettings =
        NotificationsSettings(
            amountPurchases = this?.amountPurchases.orFalse(),
            amount = this?.paymentAmount ?: 0.0,
            foreignPurchases = this?.foreignPurchases.orFalse(),
            onlinePurchases = this?.onlinePurchases.orFalse(),
            withdrawal = this?.withdrawal.orFalse()
        )
}
