/*
 * One conversation message: its id, role and numeric timestamp, the content blocks under the JSON
 * key "message", and a flag for showing a survey.
 */
package app.poll

import com.google.gson.annotations.SerializedName

data class MessageResponse(
    @SerializedName("message_id")
    val id: String,
    @SerializedName("role")
    val role: String,
    @SerializedName("timestamp")
    val timestamp: Double,
    @SerializedName("message")
    val messages: List<MessageContentResponse>,
    @SerializedName("version")
    val version: String?,
    @SerializedName("show_survey")
    val showSurvey: Boolean
)
