/*
 * Requests a one-time password. It fetches a session token and the user's email from two injected
 * use cases, then passes both with the chosen channel to the repository, all on the injected
 * dispatcher.
 */
package session5

import app.core.SessionData
import app.payment2.TransactionRequest
import app.payment2.UserProfile
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.AccountRepository
import usecase2.SuspendUseCase

class OtpLoginUseCase(
    private val getTokenUseCase: SuspendUseCase<Unit, SessionData>,
    private val getProfileUseCase: SuspendUseCase<Unit, UserProfile>,
    private val repository: AccountRepository,
    private val dispatcher: CoroutineDispatcher) : SuspendUseCase<OtpLoginUseCase.OtpRequestParams, TransactionRequest> {

    class OtpRequestParams(val type: OtpType)

    override suspend fun executeSuspend(params: OtpRequestParams): Result<TransactionRequest> {
        return withContext(dispatcher) {
            try {
                // getOrThrow turns a failed Result into an exception, so a token failure skips the
                // profile fetch and the OTP request and goes straight to the catch.
                val token = getTokenUseCase.executeSuspend(Unit).getOrThrow().session
                val email = getProfileUseCase.executeSuspend(Unit).getOrThrow().email
                // The repository already returns a Result, which is passed back unchanged.
                repository.requestOtp(token, email, params.type)
            } catch (t: Throwable) {
                // Any Throwable thrown above is returned as a failed Result instead of reaching
                // the caller.
                Result.failure(t)
            }
        }
    }
    enum class OtpType {
        SIMPLY_OTP_EMAIL, SIMPLY_OTP_SMS
    }
}
