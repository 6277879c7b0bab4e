/*
 * Submits one step of the recovery flow to the account repository's validateOtp call on the
 * injected dispatcher and returns the resulting TransactionState. One request type serves every
 * RecoveryStep: only step and email are required, and the other four fields default to null.
 */
package session5

import app.payment2.TransactionState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.AccountRepository
import usecase2.SuspendUseCase

class RecoveryStepSubmitter(private val dispatcher: CoroutineDispatcher,
                            private val sessionRepository: AccountRepository) :
    SuspendUseCase<RecoveryStepSubmitter.RecoveryStepRequest, TransactionState> {

    class RecoveryStepRequest(val step: RecoveryStep,
                              val email: String,
                              val transactionId: String? = null,
                              val channel: String? = null,
                              val otp: String? = null,
                              val password: String? = null)

    override suspend fun executeSuspend(request: RecoveryStepRequest): Result<TransactionState> {
        return withContext(dispatcher) {
            try {
                // Request fields are renamed on the way in: email becomes userEmail, otp becomes
                // verificationCode and password becomes newPassword.
                sessionRepository.validateOtp(
                    stepName = request.step,
                    userEmail = request.email,
                    transactionId = request.transactionId,
                    channel = request.channel,
                    verificationCode = request.otp,
                    newPassword = request.password
                )
            } catch (e: Throwable) {
                // A thrown error is wrapped as a failed Result rather than propagated.
                Result.failure(e)
            }
        }
    }
}
