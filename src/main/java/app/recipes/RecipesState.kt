/*
 * Read-only state whose defaults mean loading, a default RecipesModel and no error.
 */
package app.recipes

import app.content.RecipesModel

data class RecipesState(
    val loading: Boolean = true,
    val recipes : RecipesModel? = RecipesModel(),
    val error: String? = null,
)
