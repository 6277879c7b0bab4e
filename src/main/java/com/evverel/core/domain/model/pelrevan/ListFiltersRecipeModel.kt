package com.evverel.core.domain.model.pelrevan

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ListFiltersRecipeModel(
    val fav: Boolean = false,
    val listFilters: List<FilterRecipeModel> = emptyList()
)  : Parcelable {

    /** Maps each filter id to the labels of its checked options; filters with nothing checked are left out. */
    fun selectedOptionsById(): Map<String, List<String>> =
        listFilters
            .filter { filter ->
                filter.options.any { option -> option.checked }
            }
            .associate { filter ->
                val filterId = filter.id

                // Labels keep option order; duplicate labels are kept.
                val selectedValues = filter.options
                    .filter { it.checked }
                    .map { option -> option.label }

                // Duplicate filter ids collapse, and associate keeps the last one, so an earlier
                // filter's selections are dropped.
                filterId to selectedValues
            }

}
