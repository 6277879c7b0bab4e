/*
 * Immutable screen state; it starts as loading, with no recipes, favourites off and no error.
 */
package app.filter

import com.evverel.core.domain.model.pelrevan.FilterRecipeModel

data class FilterRecipesState(

    val loading: Boolean = true,
    val recipes: List<FilterRecipeModel> = emptyList(),
    val showFav: Boolean = false,
    val error: String? = null
)
