/*
 * Bundles cards, loans, financing, one customer and a blocked flag, with financialLimit private
 * and kept as a String.
 */
package app.card2

import app.card2.Card as Card2
import app.card2.Customer as Customer2

data class GlobalPosition(
    val cards: List<Card2>,
    val loans: List<LoansFinancing>,
    val financing: List<LoansFinancing>,
    val customer: Customer2,
    private val financialLimit: String,
    val isBlocked: Boolean
)
