/*
 * Maps a JSON bar payload by Gson names: whether to show it, current value and percentage, min and
 * max, unit, update time and ranges. Since every parameter has a default, Kotlin adds a
 * no-argument constructor.
 */
package app.vellavo

import com.google.gson.annotations.SerializedName

data class VellaVoBarResponse(
    @SerializedName("displayProgressBar")
    val displayProgressBar: Boolean = false,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("currentPercentage")
    val currentPercentage: Double = 0.0,
    @SerializedName("currentValue")
    val currentValue: Double = 0.0,
    @SerializedName("minValue")
    val minValue: Double = 0.0,
    @SerializedName("maxValue")
    val maxValue: Double = 0.0,
    @SerializedName("unit")
    val unit: String = "",
    @SerializedName("ranges")
    val ranges: List<VellaVoBarRangeResponse> = emptyList()
)
