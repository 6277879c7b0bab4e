/*
 * Opens the search bottom sheet for the selected card. When the sheet returns a filter,
 * FilterChanged is sent first, then CardSelected for that card and payment method.
 */
package app.receipts2

import app.card2.Card as Card2
import app.card2.Filter as Filter2
import app.ui.quota.PaymentMethod
import com.evverel.sfc.navigation.ReceiptListDirections
import kotlinx.coroutines.CoroutineScope

class SearchItemSheetLambda(
    private val cards: List<Card2>,
    private val index: Int,
    private val sendIntent: (ReceiptsIntent) -> Unit,
    private val paymentMethod: PaymentMethod
) {
    suspend fun invoke(scope: CoroutineScope) {
        // An out-of-range index throws here, before any navigation happens.
        val cardId = cards[index].id
        ReceiptListDirections.navigateSearchItemToBottomSheet(cardId) { filter ->
            dispatchSheetActions(sendIntent, cards, index, paymentMethod, filter)
        }
    }

    private fun dispatchSheetActions(
        function: (ReceiptsIntent) -> Unit,
        list: List<Card2>,
        i: Int,
        paymentMethod: PaymentMethod,
        filter: Filter2
    ) {
        function(ReceiptsIntent.FilterChanged(filter))
        // The card id is read again from list[i] when the sheet answers.
        function(ReceiptsIntent.CardSelected(list[i].id, paymentMethod))
    }
}
