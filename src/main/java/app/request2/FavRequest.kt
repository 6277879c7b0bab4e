/*
 * Gson body pairing a nullable user id string with an integer content id.
 */
package app.request2

import com.google.gson.annotations.SerializedName

data class FavRequest(
    @SerializedName("idUser")
    val idUser: String?,
    @SerializedName("idContent")
    val idContent: Int
)
