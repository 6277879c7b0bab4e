package app.api.dto

/**
 * The filters property is declared non-null with no default.
 */
data class FiltersRecipesResponse (
    @f8.c("filters") val filters: List<Filter2>
)
