/*
 * Fetches one card's extract bundle on the injected dispatcher, then clears the changed-extracts
 * flag, returning every outcome as a Result.
 */
package app.cardfeature

import card.api.CardService
import extract.ExtractBundle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import session5.CardChangedUpdater

class CardDetailLoader(
    private val repository: CardService,
    private val saveHasCardChangedUseCase: CardChangedUpdater,
    private val coroutineDispatcher: CoroutineDispatcher,
) {

    suspend fun loadCardDetail(cardId: String): Result<ExtractBundle> = withContext(coroutineDispatcher) {
        try {
            val data = repository.getCard(cardId).getOrThrow()
            // Runs only after getCard succeeds, so a failed fetch leaves the flag as it was; an
            // error thrown here also becomes a failure.
            saveHasCardChangedUseCase.update(CardChangedUpdater.CardChangedFlags(hasCardChangedExtracts = false))
            Result.success(data)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
