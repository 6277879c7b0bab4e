/*
 * Gson body pairing a nullable user id with an integer content id, shaped like FavRequest.
 */
package app.request2

import com.google.gson.annotations.SerializedName

data class ViewedVideoRequest(
    @SerializedName("idUser")
    val idUser: String?,
    @SerializedName("idContent")
    val idContent: Int
)
