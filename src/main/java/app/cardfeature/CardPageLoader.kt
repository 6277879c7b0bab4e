/*
 * Fetches one page of a card's movements on the given dispatcher, using a search when a filter is
 * given, then clears the movements changed flag; a failure from either call comes back as a failed
 * Result.
 */
package app.cardfeature

import app.card2.CardMovements
import app.card2.Filter as Filter2
import card.api.CardService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import session5.CardChangedUpdater

class CardPageLoader(
    private val repository: CardService,
    private val saveHasCardChangedUseCase: CardChangedUpdater,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    suspend fun loadCardPage(
        cardType: String,
        cardId: String,
        page: Int,
        filter: Filter2?
    ): Result<CardMovements> = withContext(coroutineDispatcher) {
        runCatching {
            // A null filter means the plain page listing, and any non-null filter goes to the
            // search call.
            val cardMovements: CardMovements = if (filter != null) {
                repository.searchCardMovements(cardType, cardId, page, filter).getOrThrow()
            }
            else{
                repository.getCardMovements(cardType, cardId, page).getOrThrow()
            }
            saveHasCardChangedUseCase.update(CardChangedUpdater.CardChangedFlags(hasCardChangedMovements = false)).getOrThrow()
            cardMovements
        }
    }
}
