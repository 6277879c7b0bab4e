/*
 * Marks all five card sections as changed, then sends the new status for the card on the given
 * dispatcher and returns the resulting CardConfig, or the first error, wrapped in a Result.
 */
package app.card.sync

import card.api.CardService
import app.card3.CardConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import session5.CardChangedUpdater

class CardSyncUseCase(
    private val cardRepository: CardService,
    private val saveHasCardChangedUseCase: CardChangedUpdater,
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend fun syncCard(cardId: String, status: String): Result<CardConfig> =
        withContext(coroutineDispatcher) {
            try {
                // Flags are set first, so they remain set even if the status update fails.
                saveHasCardChangedUseCase.update(
                    flags = CardChangedUpdater.CardChangedFlags(
                        hasCardChangedGlobalPosition = true,
                        hasCardChangedMovements = true,
                        hasCardChangedExtracts = true,
                        hasCardChangedExtractsHistory = true,
                        hasCardChangedReceipts = true
                    )
                ).getOrThrow()
                // The status string is forwarded unvalidated; an empty or unknown value goes
                // straight to the service.
                val result = cardRepository.updateCardStatus(cardId, status).getOrThrow()
                Result.success(result)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
}
