/*
 * Gson model of one mindfulness entry, with a required id, order and content type, an optional
 * title and image, and nested filter classes and media body.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class MindfulnessItemApiResponse(
  @SerializedName("id")
  var id: Int,

  @SerializedName("title")
  var title: String? = null,

  @SerializedName("order")
  var order: Int,

  @SerializedName("typeContent")
  var typeContent: String,

  @SerializedName("img")
  var image: String? = null,

  @SerializedName("filters")
  var filters: MindfulnessFilterApiResponse? = null,

  @SerializedName("body")
  var body: MindfulnessBodyApiResponse? = null
)
