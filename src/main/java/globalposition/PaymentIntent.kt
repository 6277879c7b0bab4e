/*
 * Closed set of payment intents: pay-now click, setup, and one carrying a financial banner.
 */
package globalposition

import app.card2.FinancialBanner

sealed interface PaymentIntent {
    data object PayNowClickedIntent : PaymentIntent
    data object SetupGlobalPositionIntent : PaymentIntent
    class FinancialBannerIntent(val financialBanner: FinancialBanner) : PaymentIntent
}
