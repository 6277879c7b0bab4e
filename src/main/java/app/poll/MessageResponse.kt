package app.poll

import com.google.gson.annotations.SerializedName as Alias

/**
 * The JSON key "message" maps to the list property messages; timestamp is numeric and may carry a
 * fractional part.
 */
data class MessageResponse(
    @Alias("message_id")
    val id: String,
    @Alias("role")
    val role: String,
    @Alias("timestamp")
    val timestamp: Double,
    @Alias("message")
    val messages: List<MessageContentResponse>,
    @Alias("version")
    val version: String?,
    @Alias("show_survey")
    val showSurvey: Boolean
)
