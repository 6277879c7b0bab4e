/*
 * Drives an account validation screen. A Validate event stores the credentials and starts a
 * ten-minute lockout timer. Confirm sends those credentials through the login use case, and Resend
 * refreshes them and restarts the timer. Every handler updates UiState through setState and
 * getState2, and a successful login sends NavigateToBack through the effect queue that getEffects
 * exposes. The credential fields, failedAttempts and the single lazily created timer are shared
 * between handlers, so Validate is expected before Confirm.
 */
package app.login2

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import app.mapper2.Outcome
import app.viewmodel.EffectQueue
import app.viewmodel.StateViewModel
import auth.session.AuthStep
import auth.session.LoginUseCase
import auth.session.SessionRefresher
import java.text.DecimalFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ValidateAccountViewModel(
    private val getLoginTypeAuthUseCase: SessionRefresher,
    private val validateAccountByNotificationPushUseCase: LoginUseCase,
) : StateViewModel<AccountEvent, UiState>(UiState()) {

    private val effects = EffectQueue<AccountEffect>()

    /**
     * Empty until a Validate event or a refresh fills them; a Confirm sent before that passes empty
     * strings.
     */
    private var password: String = ""
    private var validation: String = ""
    private var jSessionSCA: String = ""
    private var transactionId: String = ""

    /**
     * Counts started refreshes; once above 2, Resend only shows the tries error and stops
     * refreshing.
     */
    private var failedAttempts = 0

    /**
     * Set by the first Validate event; the screen sends it again each time it comes back into
     * composition, and those later ones are ignored so they cannot undo a refresh.
     */
    private var validated = false

    /**
     * Lazy so one timer is shared; a refresh cancels it before starting it again.
     */
    private val countDownTimerLazy = lazy { createCountDownTimer() }

    /**
     * Each event type is checked on its own; an event matching none of them is ignored.
     */
    override fun handleIntent(intent: AccountEvent) {
        if (intent is AccountEvent.Validate) {
            handleLoginSuccess(intent)
        }
        if (intent is AccountEvent.Resend) {
            handleRetry(intent)
        }
        if (intent is AccountEvent.Confirm) {
            handleLoginIntent(intent)
        }
    }

    /**
     * Only SUCCESS navigates; any other Outcome clears the tries error and shows the generic
     * error.
     */
    private fun handleStatus(status: Outcome) {
        viewModelScope.launch {
            when (status) {
                Outcome.SUCCESS -> {
                    emitEffect(AccountEffect.NavigateToBack)
                }

                else -> {
                    setState(getState2().copy(loading = false, showTriesError = false, showGenericError = true))
                }
            }
        }
    }

    private fun handleLoginIntent(intent: AccountEvent.Confirm) {
        // Loading is set before launching so it shows while the call runs; on SUCCESS it stays
        // true, because the screen navigates back.
        setState(getState2().copy(loading = true))
        viewModelScope.launch {
            val loginResult: Result<Outcome> = validateAccountByNotificationPushUseCase.login(
                AuthStep.LOGIN,
                password,
                validation,
                jSessionSCA,
                transactionId,
            )
            // A failed Result ends in handleGenericError, while a successful one is passed to
            // handleStatus.
            loginResult
                .onSuccess(::handleStatus)
                .onFailure(::handleGenericError)
        }
    }

    private fun handleRetry(intent: AccountEvent.Resend) {
        // failedAttempts only grows when a refresh succeeds, in startCountDown. After three
        // successful refreshes the count is 3, so the fourth Resend hides the countdown and shows
        // the tries error.
        if (failedAttempts > 2) {
            setState(getState2().copy(loading = false, showTriesError = true, showCountDown = false))
        } else {
            viewModelScope.launch {
                setState(
                    getState2().copy(
                        loading = true,
                        showTriesError = false,
                        showGenericError = false,
                        showCountDown = true,
                    )
                )
                // A null refresh result becomes a failure through requireNotNull, so it shows the
                // generic error just as a thrown one does.
                getLoginTypeAuthUseCase.refresh().mapCatching { requireNotNull(it) }
                    .onSuccess { ok ->
                        password = ok.validation
                        validation = ok.id
                        startCountDown()
                    }
                    .onFailure(::showGenericError)
            }
        }
    }

    /**
     * Cancelling first makes the shared timer restart from the full ten minutes.
     */
    private fun startCountDown() {
        failedAttempts += 1
        countDownTimer().cancel()
        countDownTimer().start()
    }

    private fun showGenericError(throwable: Throwable) {
        setState(getState2().copy(loading = false, showGenericError = true))
    }

    private fun handleLoginSuccess(event: AccountEvent.Validate) {
        // The flag is never reset, so only the first event's values are stored for the view
        // model's lifetime.
        if (validated) return
        validated = true
        viewModelScope.launch {
            password = event.validation
            validation = event.id
            jSessionSCA = event.jSessionSCA
            transactionId = event.transactionId

            setState(getState2().copy(loading = false, showTriesError = false))

            // Started once here; Resend later restarts this same instance.
            countDownTimer().start()
        }
    }

    internal suspend fun emitEffect(effect: AccountEffect) {
        effects.send(effect)
    }

    fun getEffects(): Flow<AccountEffect> {
        return effects.getEffects()
    }

    private fun handleGenericError(throwable: Throwable) {
        setState(getState2().copy(loading = false, showGenericError = true))
    }

    override fun onCleared() {
        // Checked first so that clearing does not create a timer just to cancel it.
        if (countDownTimerLazy.isInitialized()) {
            countDownTimer().cancel()
        }
        super.onCleared()
    }

    /**
     * Every access goes through the lazy value, so all callers share one LockoutTimer.
     */
    private fun countDownTimer() = countDownTimerLazy.value

    private fun createCountDownTimer() = LockoutTimer()

    // Ten-minute countdown, ticking once per second.
    inner class LockoutTimer : CountDownTimer(600000, 1000) {
        override fun onFinish() {
            // When the timer finishes, the countdown is hidden; the text and progress keep their
            // last tick's values.
            setState(getState2().copy(loading = false, showCountDown = false))
        }

        override fun onTick(millisUntilFinished: Long) {
            // Example: 125500 ms gives 125 s, so minutes 2, seconds 5, text "2:05" and progress
            // about 0.209.
            val inSeconds = millisUntilFinished / 1000

            val minutes = inSeconds / 60
            val seconds = (inSeconds % 60).toInt()
            // The pattern pads seconds to two digits; minutes are printed unpadded.
            val decimalFormat: DecimalFormat = DecimalFormat("00")

            setState(
                getState2().copy(
                    loading = false,
                    countDown = "$minutes:${decimalFormat.format(seconds)}",
                    progress = millisUntilFinished / 600000f,
                )
            )
        }
    }
}
