/*
 * Gson model of an onboarding item's body, with required text and img and optional nickname and
 * tyc flags plus a url.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class OnBoardingBodyApiResponse(
  @SerializedName("text")
  var text: String,
  @SerializedName("img")
  var img: String,
  @SerializedName("nickname")
  var nickname: Boolean? = null,
  @SerializedName("tyc")
  var tyc: Boolean? = null,
  @SerializedName("url")
  var url: String? = null
)
