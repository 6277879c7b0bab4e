/*
 * A Gson model of four nullable gamification flags, each false unless the JSON sets it, such as
 * whether to show the gamification button.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

data class Gamification(
    @SerializedName("showButtonGamification")
    var showButtonGamification: Boolean? = false,
    @SerializedName("canPlayGamification")
    var canPlayGamification: Boolean? = false,
    @SerializedName("showButtonPointsChart")
    var showButtonPointsChart: Boolean? = false,
    @SerializedName("showButtonChallenges")
    var showButtonChallenges: Boolean? = false
)
