/*
 * One section of a Challenge, with its spent and saving amounts, read by Gson and Serializable
 * like its parent.
 */
package com.vellarix.crfmobile.model.challenges

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only filled is a var and has no SerializedName, so it can be changed after parsing.
 */
class ChallengeSection (
    @field:[SerializedName("spent")]
    val spent: Double? = null,

    @field:[SerializedName("sectionNumber")]
    val sectionNumber: Int? = null,

    @field:[SerializedName("saving")]
    val saving: Double? = null,

    var filled: Boolean? = false
): Serializable
