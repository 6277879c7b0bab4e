/*
 * Holds movement records, a hasNext flag, related cards, an optional credit line and programming
 * purchases.
 */
package app.card2

data class CardMovements(
    val hasNext: Boolean,
    val movementItems: List<MovementRecord>,
    val cards: List<Card>,
    val line: LineOfCredit?,
    val programmingPurchases: ProgrammingPurchases
)
