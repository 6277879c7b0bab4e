/*
 * User actions the recipe detail view model handles: marking or unmarking a favorite.
 */
package app.ui.recipe

sealed class RecipeDetailIntent {
    object AddFavorite : RecipeDetailIntent()
    object RemoveFavorite : RecipeDetailIntent()
}
