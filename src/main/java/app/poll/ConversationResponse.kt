package app.poll

import com.google.gson.annotations.SerializedName as Alias

/**
 * Conversation payload; each entry in messages maps the JSON key "message_id" and similar through
 * Alias.
 */
data class ConversationResponse(
    @Alias("messages")
    val messages: List<MessageResponse>,
    @Alias("version")
    val version: String?
)
