package app.banking.model

/**
 * Statement extract; debit, credit and total amounts are kept as strings.
 */
class Extract(
    @f8.c("amountDebit") val amountDebit: String? = null,
    @f8.c("amountCredit") val amountCredit: String? = null,
    @f8.c("amountTotal") val amountTotal: String? = null,
    @f8.c("startDate") val startDate: String? = null,
    @f8.c("endDate") val endDate: String? = null,
    @f8.c("link") val link: String? = null
)
