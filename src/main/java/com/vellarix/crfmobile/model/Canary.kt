package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as Alias

/**
 * renmeBex is the only nullable flag, so it can tell an absent value apart from false.
 */
data class Canary(

    //ONECART
    @Alias("oneCartFood")
    var oneCartFood: Boolean = false,

    @Alias("oneCartNonFood")
    var oneCartNonfood: Boolean = false,

    @Alias("sfcPass")
    var sfcPass: Boolean = false,

    //RENMEBEX
    @Alias("renmeBex")
    val renmeBex: Boolean? = null,

    @Alias("clubIA")
    val clubIA: Boolean = false
)
