package com.vellarix.crfmobile.model.points_cards

import com.google.gson.annotations.SerializedName as c

/**
 * Property names differ from the wire keys: pointsCardId maps "idPointsChart", rewardId maps
 * "idCoupon".
 */
data class ExchangeRewardRequest(
    @c("clientId")
    val clientId: String,
    @c("idPointsChart")
    val pointsCardId: String,
    @c("idCoupon")
    val rewardId: String
)
