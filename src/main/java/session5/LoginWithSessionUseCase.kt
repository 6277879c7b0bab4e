/*
 * Exchanges a caller-supplied session id for a saved cookie session. The current profile is
 * fetched, and its documentId plus the session id are turned into an access token. The token then
 * opens a cookie session, and the token and session are stored together. Each step runs on the
 * injected dispatcher, and the first failed Result or thrown error ends the chain as a failed
 * Result.
 */
package session5

import app.payment2.UserProfile
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.AccountRepository
import usecase2.SuspendUseCase

class LoginWithSessionUseCase(
    private val sessionRepository: AccountRepository,
    private val dispatcher: CoroutineDispatcher,
    private val getProfileUseCase: SuspendUseCase<Unit, UserProfile>
): SuspendUseCase<LoginWithSessionUseCase.LoginRequest, Unit> {

    class LoginRequest(val sessionId: String)

    override suspend fun executeSuspend(request: LoginRequest): Result<Unit> {
        return withContext(dispatcher) {
            runCatching {
                // The profile lookup must succeed first because its documentId identifies the
                // account when the token is created.
                val profile = getProfileUseCase.executeSuspend(Unit).getOrThrow()
                val accessToken = sessionRepository.createAccessToken(
                    profile.documentId,
                    request.sessionId,
                    "4_zCycySX9gM3FZx5PJ7jMHV"
                ).getOrThrow()
                // A token that is returned successfully but is empty still counts as a failure
                // here, so no cookie session is created or saved for it.
                if (accessToken.isEmpty()) {
                    throw Throwable("Cookie not available")
                }

                val session = sessionRepository.createCookieSession(accessToken, "4_zCycySX9gM3FZx5PJ7jMHV", 60L).getOrThrow()
                sessionRepository.saveSessionToken(accessToken, session).getOrThrow()
            }
        }
    }
}
