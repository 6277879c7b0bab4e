/*
 * Renders one lazy-list row: the card selection section for the held cards, index, payment method
 * and credit type, followed by a full-width spacer filled with AppColors.color22. Selections are
 * reported straight to onCardSelected as an Int.
 */
package app.receipts2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.card2.Card as Card2
import app.card2.CreditType
import app.theme2.AppColors
import app.ui.quota.PaymentMethod

class SpacedDividerItem(
    private val cards: List<Card2>,
    private val index: Int,
    private val paymentMethod: PaymentMethod,
    private val creditType: CreditType,
    private val onCardSelected: (Int) -> Unit
) {
    @Composable
    fun LazyItemScope.renderDividerItem() {
        // onCardSelected is passed through untouched, and this item keeps no selection state of
        // its own.
        showCardSelectionSection(
            cards = cards,
            index = index,
            paymentMethod = paymentMethod,
            creditType = creditType,
            onCardSelected = onCardSelected,
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppColors.color22)
        )
    }
}
