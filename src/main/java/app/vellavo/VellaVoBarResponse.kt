package app.vellavo

import com.google.gson.annotations.SerializedName as Alias

/**
 * Every field has a default, so a sparse payload still parses; with no flag the bar stays hidden
 * since displayProgressBar defaults to false.
 */
data class VellaVoBarResponse(
    @Alias("displayProgressBar")
    val displayProgressBar: Boolean = false,
    @Alias("updatedAt")
    val updatedAt: String? = null,
    @Alias("currentPercentage")
    val currentPercentage: Double = 0.0,
    @Alias("currentValue")
    val currentValue: Double = 0.0,
    @Alias("minValue")
    val minValue: Double = 0.0,
    @Alias("maxValue")
    val maxValue: Double = 0.0,
    @Alias("unit")
    val unit: String = "",
    @Alias("ranges")
    val ranges: List<VellaVoBarRangeResponse> = emptyList()
)
