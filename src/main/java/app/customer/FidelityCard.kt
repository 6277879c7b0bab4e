package app.customer

import com.google.gson.annotations.SerializedName

// Tarjeta de fidelidad
class FidelityCard(
    @SerializedName("type") var type: String? = null,
    @SerializedName("number") var number: String? = null,
    @SerializedName("defaultCard") var defaultCard: Boolean? = null,
    @SerializedName("binding") var binding: String? = null,
    @SerializedName("defaultCardApp") var defaultCardApp: Boolean? = null,
)
