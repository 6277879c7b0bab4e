/*
 * Checks a one-time password for the signed-in user and returns the repository's ActivationRequest
 * result unchanged. The current session token and profile are read first, on the injected
 * dispatcher. The session token and the profile's email are then passed to validateOtp, together
 * with the OTP type, the transaction id and the code.
 */
package session5

import app.core.SessionData
import app.payment2.ActivationRequest
import app.payment2.UserProfile
import session5.OtpLoginUseCase.OtpType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.AccountRepository
import usecase2.SuspendUseCase

class OtpVerificationUseCase(
    private val repository: AccountRepository,
    private val dispatcher: CoroutineDispatcher,
    private val getTokenUseCase: SuspendUseCase<Unit, SessionData>,
    private val getProfileUseCase: SuspendUseCase<Unit, UserProfile>
): SuspendUseCase<OtpVerificationUseCase.OtpParams, ActivationRequest> {

    class OtpParams(
        val type: OtpType,
        val otp: String,
        val transactionId: String
    )

    override suspend fun executeSuspend(request: OtpParams): Result<ActivationRequest> {
        return withContext(dispatcher) {
            // These two lookups run outside the try, so a failure in either is thrown out of
            // executeSuspend instead of coming back as a failed Result.
            val sessionData = getTokenUseCase.executeSuspend(Unit).getOrThrow()
            val userProfile = getProfileUseCase.executeSuspend(Unit).getOrThrow()
            val sessionToken = sessionData.session
            // The email, not the documentId, is passed as the user identifier to validateOtp.
            val uid = userProfile.email
            // The repository already returns a Result; only thrown errors are wrapped here.
            try {
                repository.validateOtp(sessionToken, uid, request.type, request.transactionId, request.otp)
            } catch (e: Throwable) {
                // A failure thrown by validateOtp is wrapped in a Result, so callers receive it
                // like a failure the repository reports.
                Result.failure(e)
            }
        }
    }
}
