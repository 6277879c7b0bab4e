package app.customer

import com.google.gson.annotations.SerializedName

// Tarjeta de crédito asociada al cliente
class CreditCard(
    @SerializedName("creditCardAlias") var creditCardAlias: String? = null,
    @SerializedName("cardName") var cardName: String? = null,
    @SerializedName("creditDebitFlag") var creditDebitFlag: String? = null,
    @SerializedName("paymentType") var paymentType: String? = null,
    @SerializedName("defaultCard") var defaultCard: Boolean? = null,
    @SerializedName("expirationDate") var expirationDate: String? = null,
    @SerializedName("pan") var pan: String? = null,
    @SerializedName("bin") var bin: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("otpVerified") var otpVerified: Boolean? = null,
)
