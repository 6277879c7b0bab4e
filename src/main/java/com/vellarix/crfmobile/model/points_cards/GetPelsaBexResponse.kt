/*
 * Exposes the JSON "pointsCharts" array as the list of PointsCard objects in pelsaBex.
 */
package com.vellarix.crfmobile.model.points_cards

import com.google.gson.annotations.SerializedName

data class GetPelsaBexResponse(
    @SerializedName("pointsCharts")
    val pelsaBex: List<PointsCard>
)
