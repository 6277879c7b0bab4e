/*
 * Groups receipt items with a credit line type, cards and a hasNext flag.
 */
package app.receipts

import app.card2.Card as Card2
import app.card2.CreditType

data class Receipts(
    val hasNext: Boolean,
    val receiptsItems: List<Receipt>,
    val lineType: CreditType,
    val cards: List<Card2>
)
