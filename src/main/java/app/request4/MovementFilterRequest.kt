package app.request4

import com.google.gson.annotations.SerializedName

/**
 * Body JSON para filtrar movimientos.
 */
class MovementFilterRequest(
    @SerializedName("cardType") private val cardType: String,
    @SerializedName("dateType") private val dateType: String,
    @SerializedName("device") private val device: String,
    @SerializedName("concept") private val concept: String?,
    @SerializedName("startDate") private val startDate: String?,
    @SerializedName("endDate") private val endDate: String?,
    @SerializedName("minAmount") private val minAmount: Double?,
    @SerializedName("maxAmount") private val maxAmount: Double?,
    @SerializedName("movementType") private val movementType: List<String>?
)
