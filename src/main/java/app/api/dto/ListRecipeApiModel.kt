/*
 * Gson wrapper for a recipe list in which each element may itself be null.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class ListRecipeApiModel(
    @SerializedName("contents")
    var contents: List<RecipeApiModel?>? = null
)
