/*
 * Gson-mapped pair of a token and a url, both defaulting to empty strings rather than null.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

data class GetGamificationTokenResponse(
        @SerializedName("token") var token: String? = "",
        @SerializedName("url") var url: String? = ""
)
