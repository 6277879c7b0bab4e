/*
 * Request body for a paged offers query; Gson writes each field under its snake_case key.
 */
package offers2

import com.google.gson.annotations.SerializedName

/**
 * Only navigationId has no default, so every caller must supply it.
 */
data class OffersRequest(
    @SerializedName("catalog") val catalog: String = "food",
    @SerializedName("lang") val lang: String = "es",
    @SerializedName("page_size") val pageSize: Int = 20,
    @SerializedName("navigation_type") val navigationType: String = "category",
    @SerializedName("projection_days") val projectionDays: String = "1",
    @SerializedName("store") val store: String = "004320",
    @SerializedName("navigation_id") val navigationId: String
)
