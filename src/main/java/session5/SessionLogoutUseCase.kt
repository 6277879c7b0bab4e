/*
 * Logs out by turning notifications off in the account repository on the injected dispatcher. Any
 * Throwable from that call is returned as a failed Result instead of being thrown.
 */
package session5

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.AccountRepository
import usecase2.SuspendUseCase

class SessionLogoutUseCase(
    private val sessionRepository: AccountRepository,
    private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Unit> {

    override suspend fun executeSuspend(params: Unit): Result<Unit> {
        return withContext(dispatcher) {
            try {
                sessionRepository.setNotificationsEnabled(false)
                Result.success(Unit)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }
}
