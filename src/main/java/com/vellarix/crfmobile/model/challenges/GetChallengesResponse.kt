/*
 * Top-level reply describing a challenge campaign. Gson fills its counts, name, dates, active
 * flag, total saving, web view URL and popup images, and reads the brandList array into Challenge
 * objects. Dates stay as raw strings, and nothing here parses them.
 */
package com.vellarix.crfmobile.model.challenges

import com.google.gson.annotations.SerializedName

/**
 * The JSON id is exposed as campaignId and webViewUrlChallenges as webViewUrl. Unlike the other
 * properties, challenges has no default, so code building this by hand must pass it; this class is
 * not Serializable.
 */
class GetChallengesResponse (

    @field:[SerializedName("id")]
    val campaignId: String? = null,

    @field:[SerializedName("numChallengesSelected")]
    val numChallengesSelected: Int? = null,

    @field:[SerializedName("numChallengesMaxSelected")]
    val numChallengesMaxSelected: Int? = null,

    @field:[SerializedName("numChallengesMaxOffered")]
    val numChallengesMaxOffered: Int? = null,

    @field:[SerializedName("numChallengesCompleted")]
    val numChallengesCompleted: Int? = null,

    @field:[SerializedName("nameChallengeCampaign")]
    val nameChallengeCampaign: String? = null,

    @field:[SerializedName("startDate")]
    val startDate: String? = null,

    @field:[SerializedName("finishDate")]
    val finishDate: String? = null,

    @field:[SerializedName("updateDate")]
    val updateDate: String? = null,

    @field:[SerializedName("active")]
    val active: Boolean? = false,

    @field:[SerializedName("totalSaving")]
    val totalSaving: Double? = null,

    @field:[SerializedName("webViewUrlChallenges")]
    val webViewUrl: String? = null,

    @field:[SerializedName("popupListImages")]
    val popupListImages: List<String> = emptyList(),

    @field:[SerializedName("brandList")]
    val challenges: List<Challenge>

)
