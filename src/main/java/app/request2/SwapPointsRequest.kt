/*
 * Gson body with nullable user and challenge id strings.
 */
package app.request2

import com.google.gson.annotations.SerializedName

data class SwapPointsRequest(

    @SerializedName("idUser")
    val idUser: String?,
    @SerializedName("idChallenge")
    val idChallenge: String?,
)
