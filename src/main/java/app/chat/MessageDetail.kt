package app.chat

/**
 * Both fields are mutable, so a detail can be edited after parsing.
 */
data class MessageDetail(
    @f8.c("text")
    var text: String,
    @f8.c("duration")
    var duration: Int
)
