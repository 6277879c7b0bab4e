/*
 * Gson model wrapping a reply's sale point list.
 */
package app.schedule

import com.google.gson.annotations.SerializedName

/**
 * Elements are typed Any, so Gson builds generic maps and lists for them rather than typed
 * objects.
 */
data class SalePointsResponse(
    @field:SerializedName("sale_points") var salePoints: List<Any>
)
