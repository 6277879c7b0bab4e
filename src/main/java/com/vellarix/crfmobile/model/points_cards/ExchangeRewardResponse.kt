/*
 * Uses the same three JSON keys as ExchangeRewardRequest, so the two map the same wire fields.
 */
package com.vellarix.crfmobile.model.points_cards

import com.google.gson.annotations.SerializedName

data class ExchangeRewardResponse(
    @SerializedName("clientId")
    val clientId: String,
    @SerializedName("idPointsChart")
    val pointsCardId: String,
    @SerializedName("idCoupon")
    val rewardId: String
)
