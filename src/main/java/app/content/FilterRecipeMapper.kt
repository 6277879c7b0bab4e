package app.content

import app.api.dto.FiltersRecipesResponse
import com.evverel.core.domain.model.pelrevan.FilterOption
import com.evverel.core.domain.model.pelrevan.FilterRecipeModel

fun FiltersRecipesResponse.toFilterRecipeModels(): List<FilterRecipeModel> {
    // Each filter id becomes the model id, and every option starts out unselected; an empty
    // filters list yields an empty result.
    return filters.map { filter ->
        FilterRecipeModel(
            id = filter.id,
            options = filter.options.map { option ->
                FilterOption(
                    label = option,
                    checked = false
                )
            }
        )
    }
}
