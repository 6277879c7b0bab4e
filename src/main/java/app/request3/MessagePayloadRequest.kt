/*
 * Nests a content object beside a type string in one JSON object.
 */
package app.request3

import com.google.gson.annotations.SerializedName

data class MessagePayloadRequest(
    @SerializedName("content")
    val content: MessageContentRequest,

    @SerializedName("type")
    val type: String
)
