/*
 * Gson wrapper for mindfulness items, whose contents list is empty when the key is absent.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class MindfulnessApiResponse(
  @SerializedName("contents")
  val contents: List<MindfulnessItemApiResponse> = emptyList()
)
