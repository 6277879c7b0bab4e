/*
 * Requests a one-time code of the chosen type and reports the outcome either as screen state or as
 * a one-shot navigation effect. handleIntent sends an EmptyTarget to a reset to Initial and a
 * ChannelTarget to sendOtp, which sets Loading(true) and calls the use case. Success sets
 * Loading(false) and queues SubmitTransaction on the queue that uiEffects exposes; failure becomes
 * TooManyAttempts or ServiceUnavailable.
 */
package app.state2

import androidx.lifecycle.viewModelScope
import app.payment2.TransactionRequest
import app.viewmodel.EffectQueue
import app.viewmodel.StateViewModel
import auth.AuthException
import auth.consumeOnce
import kotlinx.coroutines.launch
import session5.OtpLoginUseCase
import usecase2.SuspendUseCase

class OtpViewModel(
    private val otpCodeUseCase: SuspendUseCase<OtpLoginUseCase.OtpRequestParams, TransactionRequest>
) : StateViewModel<OtpSendTarget, ScreenState>(
    initialState = ScreenState.Initial
) {

    private val uiEffectChannel: EffectQueue<TransactionAction> = EffectQueue()
    val uiEffects = uiEffectChannel.getEffects()

    /**
     * Обработка ошибок API.
     */
    private fun handleError(error: Throwable) {
        // A rate-limit error is flagged handled right after TooManyAttempts is set and before
        // consumeOnce runs; the consumeOnce callback sets ServiceUnavailable.
        if (error is AuthException.RateLimitedException) {
            setState(ScreenState.TooManyAttempts)
            error.handled = true  // Ошибка обработана
        }
        error.consumeOnce { _ ->
            setState(ScreenState.ServiceUnavailable)
        }
    }


    private fun sendOtp(intent: OtpSendTarget.ChannelTarget) {
        viewModelScope.launch {
            setState(ScreenState.Loading(true))
            // Only the OTP type reaches the use case; the channel string is kept for the effect so
            // the next screen gets it.
            otpCodeUseCase.executeSuspend(
                params = OtpLoginUseCase.OtpRequestParams(intent.type)
            ).onSuccess { transactionRequest ->
                navigateToValidation(transactionRequest, intent.type, intent.channel)
            }.onFailure { error ->
                handleError(error)
            }
        }
    }

    private fun resetState(intent: OtpSendTarget.EmptyTarget) {
        setState(ScreenState.Initial)
    }

    private fun navigateToValidation(
        transactionRequest: TransactionRequest,
        type: OtpLoginUseCase.OtpType,
        channel: String
    ) {
        viewModelScope.launch {
            setState(ScreenState.Loading(false))
            emitUiEffect(TransactionAction.SubmitTransaction(transactionRequest.transactionId, type, channel))
        }
    }

    /**
     * Two separate checks; a target that is neither subtype does nothing.
     */
    override fun handleIntent(target: OtpSendTarget) {
        if (target is OtpSendTarget.EmptyTarget) {
            resetState(target)
        }
        if (target is OtpSendTarget.ChannelTarget) {
            sendOtp(target)
        }
    }

    suspend fun emitUiEffect(effect: TransactionAction): Unit =
        uiEffectChannel.send(effect)
}
