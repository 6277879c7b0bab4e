/*
 * Intents: fetch a card's first movements page with filters, or load the next page.
 */
package app.extracts.ui

import app.card2.Filter as Filter2

sealed interface MovementsIntent {
    class FetchMovementsIntent(
        val cardId: String,
        val filters: Filter2?,
        val cardType: String
    ) : MovementsIntent

    object LoadMoreIntent : MovementsIntent
 }
