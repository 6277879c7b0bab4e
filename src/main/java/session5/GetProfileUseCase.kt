/*
 * Resolves the user id through the injected use case, then fetches that user's details from the
 * account repository on the given dispatcher.
 */
package session5

import app.payment2.UserProfile
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.AccountRepository
import usecase2.SuspendUseCase

class GetProfileUseCase(
    private val sessionRepository: AccountRepository,
    private val getUserIdUseCase: SuspendUseCase<Unit, String>,
    private val dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, UserProfile> {

    override suspend fun executeSuspend(params: Unit): Result<UserProfile> = withContext(dispatcher) {
        try {
            // A failed id result is rethrown by getOrThrow and turned back into a failure result
            // by the catch below.
            sessionRepository.getUserDetails(getUserIdUseCase.executeSuspend(Unit).getOrThrow())
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
