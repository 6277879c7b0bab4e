/*
 * Holds notification settings that Gson reads from JSON. Each field is mapped to its key by
 * SerializedName and stays null when that key is absent.
 */
package app.purchase3

import com.google.gson.annotations.SerializedName

class NotificationsSettingsResponse(
    @SerializedName("amountPurchases")
    val amountPurchases: Boolean? = null,
    @SerializedName("paymentAmount")
    val paymentAmount: Double? = null,
    @SerializedName("foreignPurchases")
    val foreignPurchases: Boolean? = null,
    @SerializedName("onlinePurchases")
    val onlinePurchases: Boolean? = null,
    @SerializedName("withdrawal") val withdrawal: Boolean? = null,
)
