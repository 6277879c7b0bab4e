package com.vellarix.crfmobile.model.points_cards

import com.google.gson.annotations.SerializedName as c

/**
 * Non-null list under the "pointsCharts" key; the property name differs from the key.
 */
data class GetPelsaBexResponse(
    @c("pointsCharts")
    val pelsaBex: List<PointsCard>
)
