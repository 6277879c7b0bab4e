package app.banking.model

/**
 * Statement link covering a period from its start date to its end date.
 */
class StatementLink(
    @f8.c("link") val link: String? = null,
    @f8.c("startDate") val startDate: String? = null,
    @f8.c("endDate") val endDate: String? = null
)
