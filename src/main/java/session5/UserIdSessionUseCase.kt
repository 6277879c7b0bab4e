/*
 * Fetches client data from the account repository for the current user's id, which an injected use
 * case supplies first; both steps run on the injected dispatcher.
 */
package session5

import app.payment2.LegalConsents
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.AccountRepository
import usecase2.SuspendUseCase

class UserIdSessionUseCase(
    private val getUserIdUseCase: SuspendUseCase<Unit, String>,
    private val sessionRepository: AccountRepository,
    private val dispatcher: CoroutineDispatcher) : SuspendUseCase<Unit, LegalConsents> {

    override suspend fun executeSuspend(params: Unit): Result<LegalConsents> {
        return withContext(dispatcher) {
            try {
                // A failed id lookup throws here, so the repository is never queried and the catch
                // returns that failure.
                val userId = getUserIdUseCase.executeSuspend(Unit).getOrThrow()
                sessionRepository.getClientData(userId)
            } catch (t: Throwable) {
                Result.failure(t)
            }
        }
    }

}
