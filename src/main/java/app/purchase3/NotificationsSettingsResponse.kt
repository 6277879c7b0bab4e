package app.purchase3

import com.google.gson.annotations.SerializedName as Alias

/**
 * Every field is nullable with a null default, so a payload missing any key still builds an
 * instance.
 */
class NotificationsSettingsResponse(
    @Alias("amountPurchases")
    val amountPurchases: Boolean? = null,
    @Alias("paymentAmount")
    val paymentAmount: Double? = null,
    @Alias("foreignPurchases")
    val foreignPurchases: Boolean? = null,
    @Alias("onlinePurchases")
    val onlinePurchases: Boolean? = null,
    @Alias("withdrawal") val withdrawal: Boolean? = null,
)
