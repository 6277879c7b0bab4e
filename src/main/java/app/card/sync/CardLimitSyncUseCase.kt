/*
 * Marks every cached card section as changed, then updates the card's monthly installment amount
 * on the given dispatcher, returning the updated card data or the first failure inside a Result.
 */
package app.card.sync

import card.api.CardService
import app.card3.UpdateDataCard
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import session5.CardChangedUpdater

class CardLimitSyncUseCase(
    private val cardRepository: CardService,
    private val saveHasCardChangedUseCase: CardChangedUpdater,
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend fun syncCardLimit(cardId: String, amount: Double): Result<UpdateDataCard> =
        withContext(coroutineDispatcher) {
            try {
                // If this update fails, getOrThrow throws and the installment call below is
                // skipped.
                saveHasCardChangedUseCase.update(
                    flags = CardChangedUpdater.CardChangedFlags(
                        hasCardChangedGlobalPosition = true,
                        hasCardChangedMovements = true,
                        hasCardChangedExtracts = true,
                        hasCardChangedExtractsHistory = true,
                        hasCardChangedReceipts = true
                    )
                ).getOrThrow()
                // The amount is passed through unchecked, so zero or negative values reach the
                // service as they are.
                val result = cardRepository.updateMonthlyInstallment(cardId, amount).getOrThrow()
                Result.success(result)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
}
