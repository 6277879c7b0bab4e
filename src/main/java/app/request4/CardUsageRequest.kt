package app.request4

import com.google.gson.annotations.SerializedName

/**
 * Body de configuración de uso de tarjeta.
 */
class CardUsageRequest(
    @SerializedName("cardId") private val cardId: String,
    @SerializedName("amountPurchases") private val amountPurchases: Boolean,
    @SerializedName("paymentAmount") private val amount: Double?,
    @SerializedName("foreignPurchases") private var foreignPurchases: Boolean,
    @SerializedName("onlinePurchases") private val onlinePurchases: Boolean,
    @SerializedName("withdrawal") private val withdrawal: Boolean
)
