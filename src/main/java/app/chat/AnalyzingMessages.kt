package app.chat

/**
 * A payload with no messages deserializes to an empty list rather than null.
 */
data class AnalyzingMessages(
    @f8.c("messages")
    val messages: List<MessageDetail> = emptyList()
)
