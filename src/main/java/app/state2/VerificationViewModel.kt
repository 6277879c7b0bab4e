/*
 * Checks an entered code and reports the outcome as screen states. onIntent sends a CodeEntered
 * action to sendOtp, which sets LoadingState and calls the injected use case in viewModelScope.
 * The result then goes to handleResponse or handleError. The state starts as IdleSendState and
 * each setState call replaces it.
 */
package app.state2

import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import auth.AuthException
import auth.consumeOnce
import kotlinx.coroutines.launch
import app.payment2.ActivationRequest
import session5.OtpVerificationUseCase
import usecase2.SuspendUseCase

class VerificationViewModel(
    private val validateOtpCodeUseCase: SuspendUseCase<OtpVerificationUseCase.OtpParams, ActivationRequest>,
) : StateViewModel<CodeAction, Any>(IdleSendState) {
    private var pendingIntent: CodeAction? = null

    private fun onCancelIntent(intent: CodeAction.OnCodeNotReceivedButtonClicked) {
        // Intentionally does nothing
    }

    /**
     * A rate-limited failure sets TooManyAttemptsState and marks the exception handled before
     * consumeOnce is called, so consumeOnce always sees that flag on such errors.
     */
    private fun handleError(throwable: Throwable) {
        if (throwable is AuthException.RateLimitedException) {
            setState(TooManyAttemptsState)
            throwable.handled = true
        }
        throwable.consumeOnce {
            setState(ServiceNotAvailableState)
        }
    }

    /**
     * A response with finishActivate false still counts as a success of the call. The state
     * carries the server's messageUser text to the code field.
     */
    private fun handleResponse(response: ActivationRequest) {
        val state = if (response.finishActivate) {
            ValidateCodeSuccessState
        } else {
            ErrorMessageState(response.messageUser)
        }
        setState(state)
    }

    private fun sendOtp(intent: CodeAction.CodeEntered) {
        // The loading state is set at once, before the coroutine starts, so the screen shows its
        // dialog during the request.
        setState(LoadingState)
        viewModelScope.launch {
            val params = OtpVerificationUseCase.OtpParams(
                type = intent.type,
                otp = intent.code,
                transactionId = intent.transactionId
            )
            validateOtpCodeUseCase.executeSuspend(params)
                .onSuccess { handleResponse(it)
                }
                .onFailure(::handleError)
        }
    }

    override fun onIntent(intent: CodeAction) {
        pendingIntent = intent
        if (intent is CodeAction.CodeEntered) {
            sendOtp(intent)
        }
        if (intent is CodeAction.OnCodeNotReceivedButtonClicked) {
            onCancelIntent(intent)
        }
    }
}
