/*
 * Gson wrapper that reuses ContentResponse's nested ContentModel for its "contents" list.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class FiltersTrainingResponse(
    @SerializedName("contents")
    var contents: List<ContentResponse.ContentBody.ContentModel>? = null
)
