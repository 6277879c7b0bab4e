/*
 * Sealed events carrying either an error message or filters for navigation.
 */
package app.recipes

import com.evverel.core.domain.model.pelrevan.ListFiltersRecipeModel

sealed class UiEvent {
    data class Error(val message: String) : UiEvent()
    data class NavigateToFilters(val filters: ListFiltersRecipeModel) : UiEvent()
}
