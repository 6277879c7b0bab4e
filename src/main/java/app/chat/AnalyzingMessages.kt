/*
 * Wraps the list of MessageDetail entries read from the JSON key messages, which defaults to
 * empty.
 */
package app.chat

import com.google.gson.annotations.SerializedName

data class AnalyzingMessages(
    @SerializedName("messages")
    val messages: List<MessageDetail> = emptyList()
)
