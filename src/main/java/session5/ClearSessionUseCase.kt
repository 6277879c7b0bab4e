/*
 * Runs the repository's decryptAccessToken for the given session on the injected dispatcher and
 * returns that call's Result unchanged.
 */
package session5

import app.core.SessionData
import app.rewards2.AccountRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import usecase2.SuspendUseCase

class ClearSessionUseCase(
    private val sessionRepository: AccountRepository,
    private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<SessionData, Unit> {

    override suspend fun executeSuspend(
        session: SessionData
    ): Result<Unit> = withContext(dispatcher) {
        try {
            sessionRepository.decryptAccessToken(session)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
