/*
 * Closed set of recipe actions, so a `when` over RecipeAction can be exhaustive without an else
 * branch.
 */
package app.recipes

import android.content.Context
import com.evverel.core.domain.model.pelrevan.ListFiltersRecipeModel

sealed class RecipeAction {
    object Refresh : RecipeAction()
    data class ReloadData(val context: Context) : RecipeAction()
    data class AddFav(val recipeId: Int) : RecipeAction()
    data class RemoveFav(val recipeId: Int) : RecipeAction()
    /**
     * Plain class, not data, so two instances with equal fields are not equal.
     */
    class ShowFilters(val context: Context, val filters: ListFiltersRecipeModel) : RecipeAction()

}
