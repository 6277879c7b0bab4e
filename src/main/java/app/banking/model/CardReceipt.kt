package app.banking.model

/**
 * One card receipt. Amounts, rates and dates are kept as strings. Returned defaults to false, not
 * null, when the value is absent.
 */
class CardReceipt(
    @f8.c("amortizedCapital") val amortizedCapital: String? = null,
    @f8.c("endDatePeriod") val endDatePeriod: String? = null,
    @f8.c("insuranceFee") val insuranceFee: String? = null,
    @f8.c("interestRate") val interestRate: String? = null,
    @f8.c("operationDate") val operationDate: String? = null,
    @f8.c("pendingCapital") val pendingCapital: String? = null,
    @f8.c("receiptCapital") val receiptCapital: String? = null,
    @f8.c("receiptType") val receiptType: String? = null,
    @f8.c("returned") val returned: Boolean? = false,
    @f8.c("startDatePeriod") val startDatePeriod: String? = null
)
