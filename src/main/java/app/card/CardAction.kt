/*
 * Three actions carry a shown banner, a card id with a boolean status, or a clicked card id.
 */
package app.card

import app.card2.FinancialBanner

sealed interface CardAction {
    class BannerShown(val financialBanner: FinancialBanner) : CardAction
    class CardStatusChange(val cardId: String, val status: Boolean) : CardAction
    class CardClicked(val cardId: String) : CardAction
}
