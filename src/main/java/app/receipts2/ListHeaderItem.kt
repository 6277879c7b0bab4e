/*
 * Draws the header row of the receipts list: first a spacer padded by 12 units vertically, then
 * showCardSelector with the held cards, selected index, payment method, optional filter and intent
 * sender.
 */
package app.receipts2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.card2.Card as Card2
import app.card2.Filter as Filter2
import app.ui.quota.PaymentMethod

class ListHeaderItem(
    private val cards: List<Card2>,
    private val index: Int,
    private val paymentMethod: PaymentMethod,
    private val filter: Filter2?,
    private val sendIntent: (ReceiptsIntent) -> Unit
) {
    @Composable
    fun LazyItemScope.renderListItem() {
        Spacer(
            modifier = Modifier.padding(
                vertical = 12.dp
            )
        )
        // The filter may be null, and it is handed on unchanged together with sendIntent.
        showCardSelector(
            cards = cards, index = index, paymentMethod = paymentMethod, filter,
            sendIntent,
        )
    }
}
