/*
 * Converts an API recipe into a RecipeModel, replacing each null field with zero, an empty string
 * or an empty list.
 */
package app.content

import app.api.dto.RecipeApiModel

fun RecipeApiModel.toRecipeModel(
    listFav: List<Int>
): RecipeModel {
    val recipeId = this.id ?: 0
    val imageUrl = this.img ?: ""
    val title = this.title ?: ""
    // A null body sets servings, duration, ingredients and steps all to their empty defaults.
    val servings = this.body?.servings ?: 0
    val order = this.order ?: 0
    val durations = this.body?.duration ?: 0
    val ingredients = this.body?.ingredients ?: emptyList()
    val steps = this.body?.steps ?: emptyList()
    // A missing id gives false even when listFav contains 0, although recipeId then becomes 0.
    val isFavorite = this.id?.let { listFav.contains(it) } ?: false

    return RecipeModel(
        id = recipeId,
        img = imageUrl,
        title = title,
        servings = servings,
        order = order,
        duration = durations,
        ingredients = ingredients,
        steps = steps,
        isFav = isFavorite
    )
}
