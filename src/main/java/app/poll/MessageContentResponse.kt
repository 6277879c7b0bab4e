package app.poll

import com.google.gson.annotations.SerializedName as Alias

/**
 * Pairs a text body with a ContentType2 value that says how to render it.
 */
data class MessageContentResponse(
    @Alias("content")
    val content: MessageContentTextResponse,
    @Alias("type")
    val type: ContentType2
)
