/*
 * Checks an entered OTP against the validate use case. A ValidateCode intent sets Validating, then
 * runs the use case in viewModelScope with the method, code and phone. The outcome maps to
 * Verified, to Invalid with a reason, or to Offline or Error on failure. Each intent is stored in
 * lastIntent before it is dispatched.
 */
package com.evverel.sfc.feature.onboarding.otp

import auth.AuthException as Activation
import auth.consumeOnce
import app.viewmodel.StateViewModel as BaseViewModel
import common.UseCase
import com.evverel.sfc.core.ValidateOtp
import com.evverel.sfc.core.ValidateResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OtpValidationCodeViewModel(
    private val validateUseCase: UseCase<ValidateOtp.Request, ValidateResult>
) : BaseViewModel<OtpValidationCodeIntent, OtpValidationCodeState>(
    initialState = OtpValidationCodeState.Idle
) {

    private var lastIntent: OtpValidationCodeIntent? = null

    /**
     * A network failure sets Offline and is flagged as handled before consumeOnce is reached.
     * Every failure is then passed to consumeOnce, whose block sets Error.
     */
    private fun handleError(throwable: Throwable) {
        if (throwable is Activation.NetworkAuthException) {
            setState(OtpValidationCodeState.Offline)
            throwable.handled = true
        }
        throwable.consumeOnce {
            setState(OtpValidationCodeState.Error)
        }
    }

    /**
     * isValid picks the state: true gives Verified, and false gives Invalid carrying
     * result.reason.
     */
    private fun handleResult(result: ValidateResult) {
        setState(
            if (result.isValid) {
                OtpValidationCodeState.Verified
            } else {
                OtpValidationCodeState.Invalid(result.reason)
            }
        )
    }


    private fun onInputChanged(intent: OtpValidationCodeIntent.InputChanged) {

    }


    private fun validateCode(
        intent: OtpValidationCodeIntent.ValidateCode
    ) {
        // Validating is set synchronously, before the coroutine starts, so the state changes as
        // soon as the intent is handled.
        setState(OtpValidationCodeState.Validating)

        viewModelScope.launch {
            validateUseCase(
                ValidateOtp.Request(
                    method  = intent.method,
                    code    = intent.code,
                    phone   = intent.phone
                )
            ).onSuccess { result ->
                handleResult(result)
            }.onFailure { throwable ->
                handleError(throwable)
            }
        }
    }

    override fun onIntent(intent: OtpValidationCodeIntent) {
        lastIntent = intent
        when (intent) {
            is OtpValidationCodeIntent.ValidateCode -> {
                validateCode(intent = intent)
            }
            is OtpValidationCodeIntent.InputChanged -> {
                onInputChanged(intent = intent)
            }
        }
    }
}
