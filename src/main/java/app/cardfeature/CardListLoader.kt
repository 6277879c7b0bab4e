/*
 * Loads a card's yearly extract history on the injected dispatcher, rejecting an empty id and an
 * empty result, and clears the history-changed flag only on success.
 */
package app.cardfeature

import auth.AuthException
import card.api.CardService
import extract.ExtractHistoryByYear
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import session5.CardChangedUpdater

class CardListLoader(
    private val repository: CardService,
    private val saveHasCardChangedUseCase: CardChangedUpdater,
    private val coroutineDispatcher: CoroutineDispatcher,
) {

    suspend fun loadCards(cardId: String): Result<List<ExtractHistoryByYear>> = withContext(coroutineDispatcher) {
        try {
            // An empty id fails with IllegalArgumentException before the repository is called.
            if (cardId.isNotEmpty()) {
                val cards = repository.getCardAlerts(cardId).getOrThrow()
                // An empty list is reported as an expired session, not success; the flag is
                // cleared only when at least one entry comes back.
                if (cards.isEmpty()) {
                    Result.failure(AuthException.SessionExpiredException())
                } else {
                    saveHasCardChangedUseCase.update(CardChangedUpdater.CardChangedFlags(hasCardChangedExtractsHistory = false))
                    Result.success(cards)
                }
            } else {
                Result.failure(IllegalArgumentException("CardId is empty"))
            }
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
