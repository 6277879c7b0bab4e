/*
 * Carries a requested amount with its tae and tin, all as strings.
 */
package app.card3

data class UpdateDataCard(
    val requestedAmount: String,
    val tae: String,
    val tin: String
)
