/*
 * Outputs for the receipts view: a full render state, a close effect, intent echoes, and a URL to
 * open.
 */
package app.receipts2

import app.card2.Card as Card2
import app.card2.CreditType
import app.card2.FinancialBanner
import app.card2.Filter as Filter2
import app.receipts.Receipt

sealed interface ReceiptsUiModel {
    /**
     * Holds everything needed to draw the list. Only filters and financialBanner may be null.
     */
    data class RenderReceiptItemsState(
        val receiptsItems: List<Receipt>,
        val filters: Filter2?,
        val loadMore: Boolean,
        val lineType: CreditType,
        val cardList: List<Card2>,
        val financialBanner: FinancialBanner?
    ) : ReceiptsUiModel
    object CloseEffect : ReceiptsUiModel

    /**
     * This type and IntentReceived both hand the originating ReceiptsIntent back to whoever
     * observes the model.
     */
    class IntentDismissed(val currentIntent: ReceiptsIntent) : ReceiptsUiModel

    class IntentReceived(val currentIntent: ReceiptsIntent) : ReceiptsUiModel

    class OpenUrl(val url: String) : ReceiptsUiModel
}
