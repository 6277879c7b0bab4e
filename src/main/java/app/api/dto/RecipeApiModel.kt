/*
 * Maps one recipe from JSON, with details nested in RecipeContentApiModel; every field is
 * nullable.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class RecipeApiModel(
    @SerializedName("id") val id:Int?,
    @SerializedName("img") val img:String?,
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: RecipeContentApiModel?,
    @SerializedName("order") val order:Int?
)
