/*
 * Deletes the account remotely on the injected dispatcher: it loads a value from the token loader,
 * then passes it to the repository's deleteAccountRemote.
 */
package session3

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.loyalty.SessionDataRepository
import session5.SessionTokenLoader
import usecase2.SuspendUseCase

class RefreshSessionUseCase(
    private val sessionDataRepository: SessionDataRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: SessionTokenLoader,
) : SuspendUseCase<Unit, Unit> {
    override suspend fun executeSuspend(params: Unit): Result<Unit> = withContext(coroutineDispatcher) {
        runCatching {
            // If either step fails, getOrThrow throws and runCatching turns it into a failed
            // Result, so the error is not thrown to the caller.
            sessionDataRepository.deleteAccountRemote(getUserIdUseCase.executeSuspend(Unit).getOrThrow()).getOrThrow()
        }
    }
}
