/*
 * Groups payment amounts, dates and rate as strings, with percent as a Float.
 */
package app.billing.model

class PaymentSummary(
    val netAmount: String,
    val pendingAmount: String,
    val nextReceiptDate: String,
    val paymentRate: String,
    val paidAmount: String,
    val percent: Float
)
