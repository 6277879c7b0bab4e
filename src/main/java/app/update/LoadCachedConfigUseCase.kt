/*
 * Returns the repository's account info as FeatureFlags on the given dispatcher.
 */
package app.update

import app.core.FeatureFlags
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.SessionRepository
import usecase2.SuspendUseCase

class LoadCachedConfigUseCase(
    private val configRepository: SessionRepository,
    private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, FeatureFlags> {

    override suspend fun executeSuspend(params: Unit): Result<FeatureFlags> {
        return withContext(dispatcher) {
            try {
                // The repository's own Result is passed through unchanged; only a thrown exception
                // is wrapped as a failure.
                configRepository.getAccountInfo()
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }
}
