/*
 * Describes one credit line: its CreditType, three amounts and a ReturnedReceipt.
 */
package app.card2

data class LineOfCredit(
    val type: CreditType,
    val available: Double,
    val spent: Double,
    val limit: Double,
    val returnedReceipt: ReturnedReceipt
)
