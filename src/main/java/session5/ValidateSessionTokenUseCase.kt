/*
 * Checks on the given dispatcher whether the repository reports a valid stored session, succeeding
 * with Unit if so.
 */
package session5

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.AccountRepository
import usecase2.SuspendUseCase

class ValidateSessionTokenUseCase(
    private val sessionRepository: AccountRepository,
    private val dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit> {

    override suspend fun executeSuspend(params: Unit): Result<Unit> = withContext(dispatcher) {
        // A failed lookup counts as invalid, so it yields the same "Invalid token" failure as a
        // false result.
        val isValid = sessionRepository.getStoredSession().getOrDefault(false)
        if (isValid) return@withContext Result.success(Unit)
        Result.failure(Throwable("Invalid token"))
    }
}
