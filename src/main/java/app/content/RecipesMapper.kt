/*
 * Maps a recipe-list response, or a bare recipe list, to RecipeModels, passing the same favorite
 * ids to each toRecipeModel call.
 */
package app.content

import app.api.dto.ListRecipeApiModel
import app.api.dto.RecipesResponse

fun RecipesResponse.toRecipesModel(
    listFav: List<Int>
): RecipesModel {
    val title = this.title ?: ""
    val imageUrl = this.img ?: ""
    // Null entries are dropped, and a missing body or contents gives an empty list rather than
    // null.
    val recipes = this.body?.contents?.mapNotNull {
        it?.toRecipeModel(listFav)
    } ?: emptyList()

    return RecipesModel(title = title, img = imageUrl, recipesList = recipes)
}

fun ListRecipeApiModel.toRecipeModels(
    listFav: List<Int>
): List<RecipeModel> {
    return this.contents?.mapNotNull {
        it?.toRecipeModel(listFav)
    } ?: emptyList()
}
