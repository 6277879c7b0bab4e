/*
 * Effects the recipe detail screen can receive; the only case carries an error message.
 */
package app.ui.recipe

sealed class RecipeDetailEffect {
    data class Error(val message: String) : RecipeDetailEffect()
}
