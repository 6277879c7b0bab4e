package app.customer

import com.google.gson.annotations.SerializedName

// Flags de servicios habilitados
class ServiceFlags(
    @SerializedName("oneCartFood") var oneCartFood: Boolean? = null,
    @SerializedName("oneCartNonFood") var oneCartNonFood: Boolean? = null,
    @SerializedName("sfcPass") var sfcPass: Boolean? = null,
    @SerializedName("renmeBex") var renmeBex: Boolean? = null,
)
