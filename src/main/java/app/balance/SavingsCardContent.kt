/*
 * Groups up to three styled text lines for a savings card, and flags whether the middle line is an
 * amount.
 */
package app.balance

data class SavingsCardContent(
    val top: SavingsCardText,
    val middle: SavingsCardText,
    val bottom: SavingsCardText? = null,
    val middleIsAmount: Boolean = false,
)
