package app.banking.model

/**
 * The year is kept as a string, with that year's statement links.
 */
class YearlyExtracts(
    @f8.c("year") val year: String? = null,
    @f8.c("extracts") val extracts: List<StatementLink>? = null
)
