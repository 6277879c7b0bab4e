/*
 * Gson model that maps the capitalised JSON key "Clase" onto the classes list.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class MindfulnessFilterApiResponse(
  @SerializedName("Clase")
  var classes: List<String>? = null
)
