package app.request4

import com.google.gson.annotations.SerializedName

/**
 * Body JSON de filtro por rango de fechas.
 */
class DateRangeFilterRequest(
    @SerializedName("lineType") private val lineType: List<String>?,
    @SerializedName("endDate") private val endDate: String,
    @SerializedName("startDate") private val startDate: String,
    @SerializedName("maxAmount") private val maxAmount: String?,
    @SerializedName("minAmount") private val minAmount: String?,
    @SerializedName("device") private val device: String
)
