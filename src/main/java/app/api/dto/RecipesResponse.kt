/*
 * Maps a titled, illustrated recipe group from JSON, its body parsed as ListRecipeApiModel.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class RecipesResponse (
    @SerializedName("title") val title: String?,
    @SerializedName("img") val img: String?,
    @SerializedName("body") val body:ListRecipeApiModel?

)
