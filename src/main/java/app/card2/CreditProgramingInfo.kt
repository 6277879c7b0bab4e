/*
 * Holds programming and withdrawal flags, with the purchase amount and its limits kept as strings.
 */
package app.card2

data class CreditProgramingInfo(
    val isProgrammingReceiptsAllowed: Boolean,
    val isEnable: Boolean,
    val purchaseAmount: String,
    val maxValue: String,
    val minValue: String,
    val isWithdrawalEnable: Boolean
)
