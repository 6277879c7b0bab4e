/*
 * Fetches device info as SessionData from the account repository on the injected dispatcher. It
 * passes the repository's own Result through and wraps any thrown Throwable in a failed Result.
 */
package session5

import app.core.SessionData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.AccountRepository
import usecase2.SuspendUseCase

class UserProfileFetcher(
    private val sessionRepository: AccountRepository,
    private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, SessionData> {

    override suspend fun executeSuspend(params: Unit): Result<SessionData> {
        return withContext(dispatcher) {
            try {
                sessionRepository.getDeviceInfo()
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }
}
