/*
 * Reads the access cookie from the account repository on the injected dispatcher and returns it as
 * the user id result, turning any thrown error into a failed Result.
 */
package session5

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.AccountRepository
import usecase2.SuspendUseCase

class FetchUserIdUseCase(
    private val sessionRepository: AccountRepository,
    private val dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, String> {
    override suspend fun executeSuspend(params: Unit) = withContext(dispatcher){
        try {
            sessionRepository.getAccessCookie()
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
