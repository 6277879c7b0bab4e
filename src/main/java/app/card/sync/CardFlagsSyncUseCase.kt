/*
 * Marks every cached card section as changed, then registers the two optional payment method
 * values for the card on the given dispatcher, reporting the outcome as a Result instead of
 * throwing.
 */
package app.card.sync

import card.api.CardService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import session5.CardChangedUpdater

class CardFlagsSyncUseCase(
    private val cardRepository: CardService,
    private val saveHasCardChangedUseCase: CardChangedUpdater,
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend fun syncCardFlags(cardId: String, flagOne: String?, flagTwo: String?): Result<Unit> =
        withContext(coroutineDispatcher) {
            try {
                // Runs before registration, so the flags stay set even when registration fails,
                // since nothing here clears them.
                saveHasCardChangedUseCase.update(
                    flags = CardChangedUpdater.CardChangedFlags(
                        hasCardChangedGlobalPosition = true,
                        hasCardChangedMovements = true,
                        hasCardChangedExtracts = true,
                        hasCardChangedExtractsHistory = true,
                        hasCardChangedReceipts = true
                    )
                ).getOrThrow()
                cardRepository.registerPaymentMethods(cardId, flagOne, flagTwo).getOrThrow()
                Result.success(Unit)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
}
