/*
 * The requests the credit screen sends to its view model: open a banner link, load a card's
 * settings, or save new limits.
 */
package app.payout.config

import app.card2.FinancialBanner

sealed interface CreditIntent {
    class BannerClicked(val financialBanner: FinancialBanner) : CreditIntent
    class CardSelected(val cardId: String) : CreditIntent
    class AmountRequested(
        val cardId: String,
        val atmWithdrawalEnabled: Boolean,
        val programPurchasesEnabled: Boolean,
        val requestedAmount: String
    ) : CreditIntent
}
