package app.banking.model

/**
 * Older statements, grouped by year through YearlyExtracts.
 */
class LegacyStatement(
    @f8.c("legacyExtracts") val legacyExtracts: List<YearlyExtracts>? = null
)
