/*
 * Clears the stored session on the given dispatcher and reports the outcome as a Result.
 */
package app.update

import app.rewards2.SessionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import usecase2.SuspendUseCase

class ConfigRefreshUseCase(
    private val configRepository: SessionRepository,
    private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Unit> {
    override suspend fun executeSuspend(params: Unit): Result<Unit> = withContext(dispatcher) {
        // The repository's own Result is returned as is, and anything thrown is caught and
        // returned as a failure instead.
        try {
            configRepository.clearSession()
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
