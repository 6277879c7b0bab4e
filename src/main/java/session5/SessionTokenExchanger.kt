/*
 * Exchanges a provider session token, uid, uid signature and signature timestamp for a new OAuth
 * session through the account repository. It then stores that session and returns its value, all
 * on the injected dispatcher. Any thrown error becomes Result.failure, including a failed
 * repository Result that getOrThrow rethrows.
 */
package session5

import app.core.SessionData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.AccountRepository
import session6.SessionInfoBuilder
import usecase2.SuspendUseCase

class SessionTokenExchanger(
    private val updateTokenUseCase: SuspendUseCase<SessionData, Unit>,
    private val sessionRepository: AccountRepository,
    private val dispatcher: CoroutineDispatcher
){

    suspend fun exchangeToken(
        providerSessionToken: String,
        uid: String,
        uidSignature: String,
        signatureTimestamp: Long
    ): Result<String> {
        return withContext(dispatcher) {
            try {
                val newSession = sessionRepository.createOauthSession(
                    providerSessionToken,
                    uid,
                    uidSignature,
                    signatureTimestamp
                ).getOrThrow()

                // Only the session field is set; the other fields keep the builder's defaults.
                val sessionData = SessionInfoBuilder()
                    .setSession(newSession)
                    .build()

                updateTokenUseCase.executeSuspend(sessionData)
                Result.success(newSession)

            } catch (ex: Throwable) {
                Result.failure(ex)
            }
        }
    }
}
