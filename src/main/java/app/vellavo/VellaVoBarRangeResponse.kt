package app.vellavo

import com.google.gson.annotations.SerializedName as Alias

/**
 * One band of the progress bar; every field defaults to zero when absent from the payload.
 */
data class VellaVoBarRangeResponse(
    @Alias("order")
    val order: Int = 0,
    @Alias("from")
    val from: Double = 0.0,
    @Alias("to")
    val to: Double = 0.0,
    @Alias("startPercent")
    val startPercent: Double = 0.0,
    @Alias("endPercent")
    val endPercent: Double = 0.0
)
