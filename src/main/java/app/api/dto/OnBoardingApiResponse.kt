/*
 * Gson wrapper listing onboarding items, whose contents list is empty when the key is absent.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class OnBoardingApiResponse(
  @SerializedName("contents")
  val contents: List<OnBoardingItemApiResponse> = emptyList()
)
