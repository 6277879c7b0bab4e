/*
 * Holds a recipe's duration, servings, ingredients and steps as read from JSON; each may be null.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class RecipeContentApiModel (
    @SerializedName("duration") val duration: Int?,
    @SerializedName("servings") val servings: Int?,
    @SerializedName("ingredients") val ingredients:List<String>?,
    @SerializedName("steps") val steps:List<String>?
)
