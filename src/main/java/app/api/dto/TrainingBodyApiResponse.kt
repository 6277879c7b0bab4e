/*
 * Holds a training body's duration, kept as a string, and url.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class TrainingBodyApiResponse(
    @SerializedName("duration") val duration: String?,
    @SerializedName("url") val url: String?
)
