package com.vellarix.crfmobile.model.points_cards

import app.annotations.meta.c

/**
 * Non-null list under the "pointsCharts" key; the property name differs from the key.
 */
data class GetPelsaBexResponse(
    @c("pointsCharts")
    val pelsaBex: List<PointsCard>
)
