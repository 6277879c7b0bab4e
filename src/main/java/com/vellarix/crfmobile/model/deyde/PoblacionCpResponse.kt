/*
 * Wraps the Cities list that Gson reads from the "poblaciones" key.
 */
package com.vellarix.crfmobile.model.deyde

import com.google.gson.annotations.SerializedName

data class PoblacionCpResponse(
    @SerializedName("poblaciones")
    val cities: ArrayList<Cities>
)
