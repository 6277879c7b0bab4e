/*
 * Request to exchange a reward; its properties map to the JSON keys idPointsChart and idCoupon.
 */
package com.vellarix.crfmobile.model.points_cards

import com.google.gson.annotations.SerializedName

data class ExchangeRewardRequest(
    @SerializedName("clientId")
    val clientId: String,
    @SerializedName("idPointsChart")
    val pointsCardId: String,
    @SerializedName("idCoupon")
    val rewardId: String
)
