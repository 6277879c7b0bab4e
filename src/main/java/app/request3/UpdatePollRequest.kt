/*
 * Gson body carrying a client id, the pollUUID and uuid identifiers, a value string and a nullable
 * comment.
 */
package app.request3

import com.google.gson.annotations.SerializedName

data class UpdatePollRequest(

    @SerializedName("clientId")
    val clientId: String,

    @SerializedName("comment")
    val comment: String?,

    @SerializedName("pollUUID")
    val pollUUID: String,

    @SerializedName("uuid")
    val uuid: String,

    @SerializedName("value")
    val value: String
)
