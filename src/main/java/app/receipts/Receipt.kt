/*
 * Holds one receipt's period, dates, capital amounts, rate and fee as strings, plus whether it was
 * returned.
 */
package app.receipts

data class Receipt(
    val returned: Boolean,
    val endDatePeriod: String,
    val operationDate: String,
    val receiptCapital: String,
    val receiptType: String,
    val startDatePeriod: String,
    val amortizedCapital: String,
    val pendingCapital: String,
    val interestRate: String,
    val insuranceFee: String
)
