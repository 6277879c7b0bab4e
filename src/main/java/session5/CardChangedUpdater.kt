/*
 * Passes five optional card-change flags to the account repository's updateCardChangeFlags on the
 * injected dispatcher and returns its Result. Callers build a CardChangedFlags and call update or
 * executeSuspend, which behave the same.
 */
package session5

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.AccountRepository
import usecase2.SuspendUseCase

class CardChangedUpdater(private val sessionRepository: AccountRepository,
                         private val dispatcher: CoroutineDispatcher) : SuspendUseCase<CardChangedUpdater.CardChangedFlags, Unit> {

    /**
     * Each flag defaults to null, so callers set only the ones they need and the rest reach the
     * repository as null.
     */
    class CardChangedFlags(val hasCardChangedGlobalPosition: Boolean? = null,
                           val hasCardChangedMovements: Boolean? = null,
                           val hasCardChangedExtracts: Boolean? = null,
                           val hasCardChangedExtractsHistory: Boolean? = null,
                           val hasCardChangedReceipts: Boolean? = null)


    /** The form the card use cases call it in. */
    suspend fun update(flags: CardChangedFlags): Result<Unit> = executeSuspend(flags)

    override suspend fun executeSuspend(params: CardChangedFlags): Result<Unit> {
        return withContext(dispatcher) {
            try {
                sessionRepository.updateCardChangeFlags(
                    hasCardChangedGlobalPosition = params.hasCardChangedGlobalPosition,
                    hasCardChangedMovements = params.hasCardChangedMovements,
                    hasCardChangedExtracts = params.hasCardChangedExtracts,
                    hasCardChangedExtractsHistory = params.hasCardChangedExtractsHistory,
                    hasCardChangedReceipts = params.hasCardChangedReceipts
                )
            } catch (e: Throwable) {
                // An error thrown by the repository call is returned as a failed Result instead of
                // propagating.
                Result.failure(e)
            }
        }
    }
}
