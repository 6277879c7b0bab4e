/*
 * Body for a join-challenge call, serialized by Gson; every value is non-null and must be given.
 */
package com.vellarix.crfmobile.model.challenges

import com.google.gson.annotations.SerializedName

/**
 * challengeId goes out as brandId, the same key Challenge.id is read from.
 */
class JoinChallengeRequest(

    @field:[SerializedName("brandId")]
    val challengeId: String,

    @field:[SerializedName("campaignId")]
    val campaignId: String,

    @field:[SerializedName("clientId")]
    val clientId: String,

    @field:[SerializedName("profileId")]
    val profileId: String,

    @field:[SerializedName("selected")]
    val selected: Boolean,

    @field:[SerializedName("service")]
    val service: String
)
