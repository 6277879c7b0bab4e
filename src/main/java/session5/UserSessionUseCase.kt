/*
 * Loads the current user's profile on the given dispatcher: the user-id use case supplies an id,
 * and the account repository then fetches the profile for that id.
 */
package session5

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.payment2.UserProfile
import app.rewards2.AccountRepository
import usecase2.SuspendUseCase

class UserSessionUseCase(
    private val sessionRepository: AccountRepository,
    private val getUserIdUseCase: SuspendUseCase<Unit, String>,
    private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, UserProfile> {

    override suspend fun executeSuspend(params: Unit): Result<UserProfile> = withContext(dispatcher) {
        // getOrThrow inside runCatching turns a failure from either step into a failed Result, and
        // a failed id lookup skips the profile request.
        runCatching {
            val sessionId = getUserIdUseCase.executeSuspend(Unit).getOrThrow()
            sessionRepository.getUserProfile(sessionId = sessionId).getOrThrow()
        }
    }
}
