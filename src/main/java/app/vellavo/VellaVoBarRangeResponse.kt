/*
 * Describes one range of a bar as Gson reads it from JSON: an order, from/to values and start/end
 * percents.
 */
package app.vellavo

import com.google.gson.annotations.SerializedName

data class VellaVoBarRangeResponse(
    @SerializedName("order")
    val order: Int = 0,
    @SerializedName("from")
    val from: Double = 0.0,
    @SerializedName("to")
    val to: Double = 0.0,
    @SerializedName("startPercent")
    val startPercent: Double = 0.0,
    @SerializedName("endPercent")
    val endPercent: Double = 0.0
)
