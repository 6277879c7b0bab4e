package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

/**
 * renmeBex is the only nullable flag, so it can tell an absent value apart from false.
 */
data class Canary(

    //ONECART
    @SerializedName("oneCartFood")
    var oneCartFood: Boolean = false,

    @SerializedName("oneCartNonFood")
    var oneCartNonfood: Boolean = false,

    @SerializedName("sfcPass")
    var sfcPass: Boolean = false,

    //RENMEBEX
    @SerializedName("renmeBex")
    val renmeBex: Boolean? = null,

    @SerializedName("clubIA")
    val clubIA: Boolean = false
)
