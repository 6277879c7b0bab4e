package app.receipts2

import app.card2.FinancialBanner
import app.card2.Filter as Filter2
import app.ui.quota.PaymentMethod

/**
 * Every user action on the receipts screen is one of these subtypes, so a `when` over it can be
 * exhaustive without an else branch.
 */
sealed interface ReceiptsIntent {
    /**
     * Carries no data, so a single shared instance serves every load-more request.
     */
    object LoadMoreIntent : ReceiptsIntent

    /**
     * Intent based on which filter has been selected
     */
    class FilterChanged(val filters: Filter2?) : ReceiptsIntent

    /**
     * Intent upon card selection
     *
     * @param cardId the card id
     * @param cardType the card type
     */
    class CardSelected(val cardId: String, val cardType: PaymentMethod) : ReceiptsIntent

    /**
     * Empty intent to refresh the receipts list
     */
    object RefreshIntent : ReceiptsIntent

    /**
     * Intent on [FinancialBanner] click
     */
    class BannerClicked(val financialBanner: FinancialBanner) : ReceiptsIntent

    /**
     * Action initiated on card activation
     *
     * @param cardId the card id
     * @param cardType the card type
     */
    class CardActivated(val cardId: String, val cardType: PaymentMethod) : ReceiptsIntent
}
