package com.vellarix.crfmobile.model.points_cards

import com.google.gson.annotations.SerializedName as c

/**
 * Same key mapping as the request: pointsCardId is "idPointsChart", rewardId "idCoupon".
 */
data class ExchangeRewardResponse(
    @c("clientId")
    val clientId: String,
    @c("idPointsChart")
    val pointsCardId: String,
    @c("idCoupon")
    val rewardId: String
)
