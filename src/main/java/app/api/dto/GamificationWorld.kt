/*
 * Gson model of one world entry, with a read-only url, image and token that stay null when absent.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class GamificationWorld(
  @SerializedName("url")
  val url: String? = null,
  @SerializedName("image")
  val image: String? = null,
  @SerializedName("token")
  val token: String? = null
)
