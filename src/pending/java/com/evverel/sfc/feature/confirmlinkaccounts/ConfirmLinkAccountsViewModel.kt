/*
 * Drives a one-time-code confirmation screen by turning three incoming intents into a sequence of
 * published states. Submitting stores the entered code and a masked profile email, asks for a
 * token, and starts a 30-second countdown whose ticks publish the seconds left. Validating a token
 * then decides whether to authenticate with the stored code, and each outcome maps to its own
 * state. Resends restart the countdown until the limit is passed, and the timer is cancelled when
 * the view model is cleared.
 */
package com.evverel.sfc.feature.confirmlinkaccounts

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import shared.BaseViewModel3
import com.evverel.sfc.domain.AnalyticsEvents
import com.evverel.sfc.domain.AnalyticsManager
import com.evverel.sfc.domain.EmailMasker
import com.evverel.sfc.domain.SfcAuthenticator
import com.evverel.sfc.domain.TokenValidation
import common.UseCase
import com.evverel.sfc.domain.UserProfile
import kotlinx.coroutines.launch

class ConfirmLinkAccountsViewModel(
    private val profileUseCase: UseCase<Unit, UserProfile>,  //Input type, Output type
    private val generateTokenOtpUseCase: UseCase<Unit, Unit>,
    private val validateTokenOtpUseCase: UseCase<TokenValidation.Request, Boolean>,
    private val authenticateSfcUseCase: UseCase<SfcAuthenticator.Request, Unit>,
    private val analyticManager: AnalyticsManager,
) : BaseViewModel3<CardSettingsIntent, CardSettingsState>(CardSettingsState.ActivatingState) {

    /**
     * Stays empty until a submit loads the profile, and stays empty if the profile call fails or
     * returns no email. Every countdown state carries this value.
     */
    var maskedEmail = ""

    /**
     * Set on submit and read only when authentication is requested after a validation returns
     * true.
     */
    var otpCode = ""

    // Number of resend requests; more than 5 ends the flow
    private var attemptCount = 0

    override fun onIntent(intent: CardSettingsIntent) {
        when (intent) {
            is CardSettingsIntent.RefreshExtracts -> {
                onSubmitOtp(intent)
            }

            is CardSettingsIntent.HomeIntent -> {
                onValidateOtp(intent)
            }

            is CardSettingsIntent.AcceptConditionsIntent -> {
                onResendRequested(intent)
            }

        }
    }

    private fun onResendRequested(intent: CardSettingsIntent.AcceptConditionsIntent) {
        attemptCount++

        if (attemptCount > 5) {
            sendState(CardSettingsState.LoadingState)
        } else {
            // Cancelling and then starting the timer restarts the 30 second window from the full
            // duration.
            countDownTimer.cancel()
            countDownTimer.start()
            viewModelScope.launch {
                generateTokenOtpUseCase(Unit)
            }
        }
    }

    /**
     * Built on first use, so no timer exists until a submit, a resend or clearing needs one.
     */
    private val countDownTimer by lazy { OtpCountdownTimer() }

    override fun onCleared() {
        // Cancelling here stops later ticks from publishing states after the view model is gone.
        countDownTimer.cancel()
        super.onCleared()
    }

    private fun onSubmitOtp(intent: CardSettingsIntent.RefreshExtracts) = viewModelScope.launch {
        analyticManager.track(AnalyticsEvents.otpSubmitted())

        // Any failure of the profile call falls back to an empty string rather than stopping the
        // submit.
        maskedEmail = profileUseCase(Unit).getOrNull()?.email?.let {email ->
            EmailMasker.mask(email)
        } ?: ""
        otpCode = intent.otp()
        generateTokenOtpUseCase(Unit)

        // Started after the email is stored, so the first tick already carries it.
        countDownTimer.start()
    }

    private fun onValidateOtp(intent: CardSettingsIntent.HomeIntent) = viewModelScope.launch {
        sendState(CardSettingsState.ActivatingState)

        // A successful validation hands its Boolean to the authentication step, and a failed one
        // publishes the Loaded state instead.
        validateTokenOtpUseCase(TokenValidation.Request(intent.token()))
            .onSuccess(::onValidationResult)
            .onFailure(::onValidationError)
    }

    private fun onValidationError(throwable: Throwable) = onFlowError(throwable)

    private fun onValidationResult(enabled: Boolean) =
        requestAuthentication(enabled)

    private fun onFlowError(
        throwable: Throwable
    ) = viewModelScope.launch {
        sendState(CardSettingsState.Loaded)
    }

    private fun requestAuthentication(
        enabled: Boolean
    ) = viewModelScope.launch {
        // A false validation result publishes FileReady and skips authentication.
        if (!enabled) return@launch sendState(CardSettingsState.FileReady)

        // Uses the code stored by the last submit, not anything from the validation intent.
        authenticateSfcUseCase(SfcAuthenticator.Request(otpCode))
            .onSuccess(::onAuthSuccess)
            .onFailure(::onAuthError)
    }

    private fun onAuthSuccess(
        enabled: Unit
    ) = onAuthCompleted(enabled)

    private fun onAuthError(
        throwable: Throwable
    ) = onAuthFailed(throwable)

    private fun onAuthCompleted(enabled: Unit) {
        sendState(CardSettingsState.Preview)
    }

    private fun onAuthFailed(throwable: Throwable) {
        sendState(CardSettingsState.ErrorState)
    }

    private fun sendState(state: CardSettingsState) = updateState(state)

    private inner class OtpCountdownTimer :
        CountDownTimer(30000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 29,400 ms shows as 29 and 999 ms shows as 0.
            val timeLeft = millisUntilFinished / 1000
            timeLeft.toString()
            sendState(CardSettingsState.AcceptedState(maskedEmail, timeLeft.toString()))
        }

        override fun onFinish() {
            // A null remaining time marks the countdown as over while keeping the masked email.
            sendState(CardSettingsState.AcceptedState(maskedEmail, null))
        }
    }

}
