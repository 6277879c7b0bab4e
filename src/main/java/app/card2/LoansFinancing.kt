/*
 * Holds amounts and dates for one entry, the type GlobalPosition uses for both its loans and
 * financing lists.
 */
package app.card2

/**
 * Only the amounts, nextReceiptDate and paymentRate are public, and dates stay Strings.
 */
data class LoansFinancing(
    private val contractIndicator: String,
    private val clientCode: String,
    val netAmount: Double,
    val paidAmount: Double,
    val pendingAmount: Double,
    private val totalToPay: Double,
    val nextReceiptDate: String,
    val paymentRate: Double,
    private val position: String,
    private val openingDate: String,
    private val returnedReceipt: ReturnedReceipt
)
