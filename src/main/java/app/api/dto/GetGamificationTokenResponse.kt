/*
 * Gson model pairing a token and url with an optional list of worlds; token and url start as empty
 * strings but become null if the JSON sends null.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class GetGamificationTokenResponse(
  @SerializedName("token")
  var token: String? = "",
  @SerializedName("url")
  var url: String? = "",
  @SerializedName("worlds")
  val worlds: List<GamificationWorld>? = null
)
