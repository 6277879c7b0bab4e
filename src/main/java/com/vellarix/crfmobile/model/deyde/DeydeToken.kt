/*
 * Single-field response model that Gson fills from the JSON "token" key.
 */
package com.vellarix.crfmobile.model.deyde

import com.google.gson.annotations.SerializedName

data class DeydeToken(
    @SerializedName("token")
    val token:String
)
