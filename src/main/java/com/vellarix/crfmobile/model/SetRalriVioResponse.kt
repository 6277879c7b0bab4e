package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as c

/**
 * Holds the cookie string from the sale point response.
 */
data class SetRalriVioResponse(
    @c("cookie") val cookie: String

)
