/*
 * Gson model of a mindfulness item's media body, holding a Double duration and a url.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class MindfulnessBodyApiResponse(
  @SerializedName("duration")
  var duration: Double? = null,
  @SerializedName("url")
  var url: String? = null
)
