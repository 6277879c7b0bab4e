package app.ui.recipe

import app.content.RecipeModel

/**
 * Screen state; the defaults give an empty, non-loading recipe.
 */
data class RecipeDetailState(
    val recipe: RecipeModel = RecipeModel(),
    val loading: Boolean = false,
    val hasChangeFavState: Boolean = false, // if favorite value has changed for this recipe
    val error: String? = null
)
