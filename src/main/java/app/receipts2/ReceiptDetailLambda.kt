/*
 * A callable that opens the receipt detail screen for one receipt, using the card at the given
 * index; it does nothing for returned receipts.
 */
package app.receipts2

import app.card2.Card as Card2
import app.receipts.Receipt
import com.evverel.sfc.navigation.ReceiptListDirections

class ReceiptDetailLambda(
    private val receipt: Receipt,
    private val cards: List<Card2>,
    private val index: Int,
) : () -> Unit {
    fun navigateToDetail() {
        if (!receipt.returned) {
            // cards[index] throws if the index is outside the list, and the card type is always
            // sent as "debit".
            ReceiptListDirections.navigateToReceiptDetail(
                card = cards[index],
                amount = receipt.receiptCapital,
                operationDate = receipt.operationDate,
                startDate = receipt.startDatePeriod,
                endDate = receipt.endDatePeriod,
                cardType = "debit"
            )
        }
    }


    override fun invoke() {
        navigateToDetail()
    }


}
