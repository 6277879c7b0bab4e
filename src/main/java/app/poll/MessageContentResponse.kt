/*
 * Pairs one content payload with its ContentType2 kind, which is read from the "type" JSON key.
 */
package app.poll

import com.google.gson.annotations.SerializedName

data class MessageContentResponse(
    @SerializedName("content")
    val content: MessageContentTextResponse,
    @SerializedName("type")
    val type: ContentType2
)
