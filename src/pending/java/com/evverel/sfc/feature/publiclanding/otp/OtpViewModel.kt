/*
 * Drives the OTP login screen: handleIntent routes each intent to loading the profile, submitting
 * a code or requesting a new one, and every path replaces the screen state with state.copy.
 * Loading the profile and each allowed resend restart one shared 30-second countdown, whose ticks
 * write the remaining seconds into the state, and then request a code. A six-character code goes
 * to validation, and failures of either request end in the same error state.
 */
package com.evverel.sfc.feature.publiclanding.otp

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import shared.BaseViewModel3
import app.viewmodel.EffectQueue as EffectChannel
import common.UseCase
import com.evverel.sfc.domain.UserProfile
import com.evverel.sfc.domain.ValidateToken
import com.evverel.sfc.util.PhoneMasker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal class OtpViewModel(
    private val getProfileUseCase: UseCase<Unit, UserProfile>,
    private val generateTokenLoginOTPUseCase: UseCase<Unit, Unit>,
    private val validateTokenLoginOTPUseCase: UseCase<ValidateToken.Request, Boolean>,
) : BaseViewModel3<OtpIntent, OtpState>(OtpState()) {

    /**
     * Queue for one-off events kept outside the state; collectors read them through effects.
     */
    private val effectChannel = EffectChannel<OnBoardingEvent>()
    val effects: Flow<OnBoardingEvent>
        get() = effectChannel.getEffects()

    // Counts down 30 seconds and shows the remaining seconds on every tick
    private val countDownTimer: CountDownTimer by lazy {
        object : CountDownTimer(30000, 1000) {
            override fun onFinish() {
                setState(
                    state.copy(
                        isLoading = false,
                        isTimerRunning = false,
                        timerText = "",
                    ),
                )
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 29400 ms left shows as "29".
                setState(
                    state.copy(
                        isLoading = false,
                        isTimerRunning = true,
                        timerText = (millisUntilFinished / 1000).toString(),
                    ),
                )
            }
        }
    }

    /**
     * Counts resend requests and is only ever incremented, so after the sixth resend every further
     * resend keeps the screen locked.
     */
    private var attemptCount = 0

    override fun onCleared() {
        // Stops pending ticks so they no longer write state after the view model is cleared.
        countDownTimer.cancel()
        super.onCleared()
    }

    override fun handleIntent(intent: OtpIntent) {
        // Each intent type is sent to its own handler, and any other intent is ignored.
        if (intent is OtpIntent.LoadProfile) loadProfile(intent)
        if (intent is OtpIntent.Submit) submitOtp(intent)
        if (intent is OtpIntent.ResendOtp) resendOtp(intent)
    }

    private fun submitOtp(intent: OtpIntent.Submit) {
        // Only an input of exactly six characters is validated. For example, "12345" is stored as
        // otpInput and nothing is sent, while "123456" clears the input and sets loading.
        if (intent.otp.length == 6) {
            setState(
                state.copy(
                    isLoading = true,
                    isInvalidOtp = false,
                    isLocked = false,
                    hasError = false,
                    otpInput = "",
                ),
            )
            viewModelScope.launch {
                // On success the Boolean verdict goes to onValidated, and a failed call goes to
                // the shared error state.
                validateTokenLoginOTPUseCase.execute(ValidateToken.Request(intent.otp))
                    .onSuccess {
                        onValidated(it)
                    }
                    .onFailure {
                        showSessionError(it)
                    }
            }
        } else {
            setState(
                state.copy(
                    isLoading = false,
                    isInvalidOtp = false,
                    isLocked = false,
                    hasError = false,
                    otpInput = intent.otp,
                ),
            )
        }
    }

    private fun loadProfile(intent: OtpIntent.LoadProfile) = viewModelScope.launch {
        // A failed profile call or a missing phone leaves maskedPhone empty and does not set the
        // error state.
        val profile = getProfileUseCase.execute(Unit).getOrNull()
        val masked = profile?.phone?.let { PhoneMasker.mask(it) } ?: ""
        setState(
            state.copy(
                isLoading = false,
                isInvalidOtp = false,
                isLocked = false,
                hasError = false,
                maskedPhone = masked,
                otpInput = "",
                isTimerRunning = false,
                timerText = "",
            ),
        )
        // Runs after the reset above, so the first tick's timer state is not overwritten by that
        // reset.
        requestCode()
    }

    private fun resendOtp(intent: OtpIntent.ResendOtp) {
        attemptCount++
        // Locks the screen after more than five resends
        if (attemptCount > 5) {
            setState(
                state.copy(
                    isLoading = false,
                    isInvalidOtp = false,
                    isLocked = true,
                    hasError = false,
                    otpInput = "",
                    isTimerRunning = false,
                    timerText = "",
                ),
            )
        } else {
            // Restart the countdown and request a new code
            setState(state.copy(isLoading = false, otpInput = "", isTimerRunning = false, timerText = "",))
            // requestCode suspends, so it needs its own coroutine here, and the state reset above
            // runs first.
            viewModelScope.launch { requestCode() }
        }
    }

    /**
     * Restarts the countdown, then requests a new code in the calling coroutine; a failed request
     * stops the countdown and shows the error state. The countdown is cancelled before it starts,
     * so a restart while it still runs does not add a second tick chain.
     */
    private suspend fun requestCode() {
        countDownTimer.cancel()
        countDownTimer.start()
        generateTokenLoginOTPUseCase.execute(Unit)
            .onFailure {
                countDownTimer.cancel()
                showSessionError(it)
            }
    }

    /**
     * The throwable is not read; every validation or code-request failure leads to the same
     * error state.
     */
    private fun showSessionError(error: Throwable) = viewModelScope.launch {
        // Also clears the timer fields. After a failed validation the countdown is not cancelled,
        // so its next tick sets them again.
        setState(
            state.copy(
                isLoading = false,
                isInvalidOtp = false,
                isLocked = false,
                hasError = true,
                otpInput = "",
                isTimerRunning = false,
                timerText = "",
            ),
        )
    }

    private fun onValidated(valid: Boolean) = viewModelScope.launch {
        // Clear the error flags; the loading flag is left as it is
        setState(
            state.copy(
                isInvalidOtp = false,
                isLocked = false,
                hasError = false,
                otpInput = "",
            ),
        )
        // A true result sends an effect and leaves isLoading as submitOtp set it, while a false
        // result ends loading and marks the code invalid.
        if (valid) {
            sendEffect(OnBoardingEvent.ShowError)
        } else {
            // Wrong code
            setState(
                state.copy(
                    isLoading = false,
                    isInvalidOtp = true,
                    isLocked = false,
                    hasError = false,
                    otpInput = "",
                ),
            )
        }
    }

    suspend fun sendEffect(effect: OnBoardingEvent) {
        effectChannel.send(effect)
    }
}
