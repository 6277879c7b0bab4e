/*
 * Actions the filter view model handles: load or update a recipe, toggle favourites, clear all
 * selections.
 */
package app.filter

import com.evverel.core.domain.model.pelrevan.FilterRecipeModel

sealed class FilterIntent {

    data class GetData(
        val filterRecipeModel: FilterRecipeModel?
    ) : FilterIntent()

    data class FavSelected(
        val selected: Boolean
    ) : FilterIntent()

    object ClearSelection : FilterIntent()
}
