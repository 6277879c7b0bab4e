/*
 * Checks a password-recovery OTP through a use case and turns the result into screen states. A
 * submit event stores the email, sets loading, and then sends a VALIDATE_OTP step from the view
 * model scope. On success the state becomes a new-password target holding the email and the
 * returned transaction id. On failure the state becomes a rate-limit, two-factor or generic
 * service error state.
 */
package ui

import androidx.lifecycle.viewModelScope
import app.payment2.TransactionState
import app.viewmodel.StateViewModel
import auth.AuthException
import auth.consumeOnce
import kotlinx.coroutines.launch
import session5.RecoveryStep
import session5.RecoveryStepSubmitter
import usecase2.SuspendUseCase

class OtpVerificationViewModel(
    private val recoverPasswordUseCase:
    SuspendUseCase<RecoveryStepSubmitter.RecoveryStepRequest, TransactionState>
) : StateViewModel<OtpEvent, Any>(OtpIdleState) {

    /**
     * Stored so that showResponse, which gets only the response, can pair the email with the new
     * transaction id.
     */
    private var email = ""
    private fun validateOtp(intentState: OtpEvent.SubmitCodeEvent) {
        email = intentState.chanelValue
        setState(OtpLoadingState)
        viewModelScope.launch {
            val result = recoverPasswordUseCase.executeSuspend(
                RecoveryStepSubmitter.RecoveryStepRequest(
                    step = RecoveryStep.VALIDATE_OTP,
                    email = intentState.chanelValue,
                    transactionId = intentState.transactionId,
                    channel = intentState.chanel,
                    otp = intentState.code,
                )
            )
            result.onSuccess { response -> showResponse(response) }
            // A Result is either a success or a failure, so only one of these two lines does
            // anything.
            result.exceptionOrNull()?.let { handleError(it) }
        }
    }
    private fun handleError(throwable: Throwable) {
        // The specific checks run first and mark the exception handled before the consumeOnce
        // fallback below runs.
        if (throwable is AuthException.RateLimitedException) {
            setState(TooManyAttemptsErrorState)
            throwable.handled = true
        }
        if (throwable is AuthException.TwoFactorRequiredException) {
            setState(OtpServiceNotAvailableState)
            throwable.handled = true
        }

        throwable.consumeOnce {
            setState(ServiceNotAvailableErrorState)
        }
    }
    private fun showResponse(response: TransactionState) {
        setState(NewPasswordTarget(email,response.transactionId))
    }

    override fun onIntent(intent: OtpEvent) {
        when(intent){
            is OtpEvent.SubmitCodeEvent -> {validateOtp(intent)}
            // A resend asks nothing of this view model: it keeps no request to send again.
            OtpEvent.ResendCodeEvent -> {}
        }
    }
}
