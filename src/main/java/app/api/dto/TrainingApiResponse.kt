/*
 * Wraps training PlayListItem entries, left empty when the contents key is absent.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class TrainingApiResponse(
   @SerializedName ("contents")  val contents: List<PlayListItem> = emptyList()
)
