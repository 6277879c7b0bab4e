/*
 * Gson model of a conversation: its message list and an optional version string.
 */
package app.poll

import com.google.gson.annotations.SerializedName

data class ConversationResponse(
    @SerializedName("messages")
    val messages: List<MessageResponse>,
    @SerializedName("version")
    val version: String?
)
