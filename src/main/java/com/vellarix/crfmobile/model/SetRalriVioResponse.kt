/*
 * Gson-mapped response that carries a single cookie string.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

data class SetRalriVioResponse(
    @SerializedName("cookie") val cookie: String

)
