/*
 * A closed set of intents for movement actions, so a when over MovementIntent must cover every
 * case. Intents without data are data objects; those with a value are plain classes and compare by
 * identity.
 */
package app.ui.quota

import app.card2.FinancialBanner
import app.card2.Filter as Filter2

sealed interface MovementIntent {
    class FiltersAppliedIntent(val filters: Filter2?) : MovementIntent
    class CardSelectedIntent(val cardId: String) : MovementIntent
    data object CreditCardClickedIntent : MovementIntent
    data object DebitCardClickedIntent : MovementIntent
    class FinancialBannerIntent(val financialBanner: FinancialBanner) : MovementIntent
    class CardDetailsIntent(val cardId: String) : MovementIntent
    data object LoadMoreMovementIntent : MovementIntent
    data object PayNowClickedIntent : MovementIntent
}
