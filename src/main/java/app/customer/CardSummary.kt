package app.customer

import com.google.gson.annotations.SerializedName

// Resumen de tarjeta (pan y bin)
class CardSummary(
    @SerializedName("pan") var pan: String? = null,
    @SerializedName("bin") var bin: String? = null,
)
