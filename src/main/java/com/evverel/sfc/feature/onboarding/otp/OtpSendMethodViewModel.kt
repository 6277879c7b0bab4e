/*
 * Drives the screen that asks for an OTP to be sent. onIntent dispatches each intent: SendOtp sets
 * Loading, runs the use case in viewModelScope, then either emits an effect on success or sets
 * Offline or Error on failure. ResendOtp only returns the state to Idle. One-shot events go
 * through an effect queue, separate from the state, and the UI collects them through getEffects.
 */
package com.evverel.sfc.feature.onboarding.otp

import auth.AuthException as Activation
import auth.consumeOnce
import app.viewmodel.StateViewModel as BaseViewModel
import app.viewmodel.EffectQueue as EffectChannel
import kotlinx.coroutines.flow.Flow
import com.evverel.sfc.core.OtpCode
import com.evverel.sfc.core.OtpSendResult
import common.UseCase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OtpSendMethodViewModel(
    private val useCase: UseCase<OtpCode.Request, OtpSendResult>
) : BaseViewModel<OtpSendMethodIntent, OtpSendMethodState>(
    initialState = OtpSendMethodState.Idle
) {

    private val effects = EffectChannel<OnBoardingEvent>()

    /**
     * Callers collect this flow to receive the events that emitEffect sends into the queue.
     */
    fun getEffects(): Flow<OnBoardingEvent> {
        return effects.getEffects()
    }

    /**
     * A network failure sets Offline and is flagged as handled before consumeOnce is reached.
     * Every failure, including that one, is then passed to consumeOnce, whose block sets Error.
     */
    private fun handleError(throwable: Throwable) {
        if (throwable is Activation.NetworkAuthException) {
            setState(OtpSendMethodState.Offline)
            throwable.handled = true
        }
        throwable.consumeOnce {
            setState(OtpSendMethodState.Error)
        }
    }

    private fun sendOtp(intent: OtpSendMethodIntent.SendOtp) {
        viewModelScope.launch {
            setState(OtpSendMethodState.Loading(true))

            // Only the method goes into the request; the phone is carried along solely for the
            // effect built after success.
            val request = OtpCode.Request(intent.method)

            useCase(request)
                .onSuccess { otpResult ->
                    validateOtpSend(otpResult, intent.method, intent.phone)
                }
                .onFailure { throwable ->
                    handleError(throwable)
                }
        }
    }

    private fun resendOtp(intent: OtpSendMethodIntent.ResendOtp) {
        setState(OtpSendMethodState.Idle)
    }

    private fun validateOtpSend(result: OtpSendResult, method: OtpCode.Method, phone: String) {
        viewModelScope.launch {
            setState(OtpSendMethodState.Loading(false))
            emitEffect(
                OnBoardingEvent.ShowError(
                    message = result.otp,
                    method = method,
                    phone = phone
                )
            )
        }
    }

    override fun onIntent(intent: OtpSendMethodIntent) {
        when (intent) {
            is OtpSendMethodIntent.SendOtp -> {

                sendOtp(intent)
            }
            is OtpSendMethodIntent.ResendOtp -> {

                resendOtp(intent)
            }
        }
    }


    suspend fun emitEffect(effect: OnBoardingEvent) {
        effects.send(effect)
    }
}
