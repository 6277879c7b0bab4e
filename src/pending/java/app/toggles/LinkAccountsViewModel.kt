/*
 * Runs a screen that links accounts through push-notification approval. A submit event stores four
 * values and starts a countdown, resend events reload those values from a session loader and
 * restart the countdown, and a confirm event passes them to a login use case. Each result is
 * written into LinkAccountsUiState through setState, and a successful login is sent as a
 * navigation effect instead of a state change. The timer writes its remaining time and progress
 * into the same state until it finishes.
 */
package app.toggles

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import app.mapper2.Outcome
import app.viewmodel.EffectQueue
import app.viewmodel.StateViewModel
import auth.session.AuthStep
import auth.session.LoginUseCase
import auth.session.SessionLoader
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.text.NumberFormat

class LinkAccountsViewModel(
    private val getOnboardingTypeAuthUseCase: SessionLoader,
    private val validateAccountByNotificationPushUseCase: LoginUseCase,
) : StateViewModel<ValidateAccountEvent, LinkAccountsUiState>(
    initialState = LinkAccountsUiState()
) {

    // Ten-minute countdown ticking once per second
    private val countDownTimer: CountDownTimer by lazy {
        // Built lazily, so the first access creates it, whether that is start, cancel or
        // onCleared.
        object : CountDownTimer(600000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Minutes are not zero-padded, but seconds are: 125000 ms gives 2 and 5, shown as
                // "2:05".
                val minutes: Long = (millisUntilFinished / 1000) / 60
                val seconds = (millisUntilFinished / 1000) % 60

                val formatter: NumberFormat = DecimalFormat("00")
                val time = "$minutes:${formatter.format(seconds)}"
                setState {
                    // Progress falls from 1 toward 0. For example, 125000 / 600000 gives about
                    // 0.208.
                    copy(loading = false, countDown = time, progress = millisUntilFinished / (1000 * 600f))
                }
            }

            override fun onFinish() {
                // On finish the countdown is hidden; nothing is reset, so only a resend restarts
                // it.
                setState {
                    copy(loading = false, showCountDown = false)
                }
            }
        }
    }

    /**
     * flow of ui messages so that it can be consumed by UI
     */
    private val effectChannel = EffectQueue<LinkAccountsEffect>()
    /**
     * The screen collects this to receive events that must be handled once, such as navigation.
     */
    val effects = effectChannel.getEffects()

    /**
     * These four values are overwritten by every submit and every successful resend, and login
     * sends whatever is stored last.
     */
    private var accountId = ""

    private var clientId = ""

    private var username = ""

    private var secret = ""

    /**
     * Counts only successful resends, so failed reloads do not use up a try.
     */
    private var retryCount = 0

    /**
     * Set by the first SubmitEvent; the screen sends it again each time it is recreated, and those
     * later ones are ignored.
     */
    private var validated = false

    /**
     * Each event type goes to exactly one handler; any other event type is ignored.
     */
    override fun handleIntent(intent: ValidateAccountEvent) {
        (intent as? ValidateAccountEvent.SubmitEvent)?.let {
            loadOnboardingType(it)
        }

        (intent as? ValidateAccountEvent.ResendEvent)?.let {
            validatePushNotification(it)
        }

        (intent as? ValidateAccountEvent.ConfirmEvent)?.let {
            login(it)
        }
    }

    private fun loadOnboardingType(intent: ValidateAccountEvent.SubmitEvent) {
        if (validated) return
        validated = true
        viewModelScope.launch {
            accountId = intent.validation
            clientId = intent.id
            username = intent.jSessionSCA
            secret = intent.transactionId

            setState {
                copy(
                    loading = false,
                    showTriesError = false,
                )
            }
            countDownTimer.start()
        }
    }

    private fun validatePushNotification(intent: ValidateAccountEvent.ResendEvent) {
        // Counts 0, 1 and 2 are allowed, so three successful resends go through and the fourth
        // request is refused.
        if (retryCount > 2) {
            setState {
                // loading is cleared so the tries error is shown once tries run out.
                copy(loading = false, showTriesError = true, showCountDown = false )
            }
            return
        }

        viewModelScope.launch {
            setState {
                copy(loading = true, showTriesError = false, showGenericError = false, showCountDown = true)
            }

            getOnboardingTypeAuthUseCase
                .load()
                .onSuccess { typeAuth ->
                    accountId = typeAuth.validation
                    clientId = typeAuth.id
                    username = typeAuth.jSessionSCA
                    secret = typeAuth.transactionId

                    // Only a successful reload uses up a try and restarts the timer.
                    retryCountDown()
                }
                .onFailure { onOnboardingError(it) }
        }
    }

    private fun retryCountDown() {
        retryCount++
        countDownTimer.cancel()
        // Cancelling before starting restarts the countdown from the full duration.
        countDownTimer.start()
    }

    private fun onOnboardingError(throwable: Throwable) {
        setState {
            copy(loading = false, showGenericError = true)
        }
    }

    private fun login(intent: ValidateAccountEvent.ConfirmEvent) {
        // If no submit or resend has stored values yet, the four strings passed are still empty.
        setState { copy(loading = true) }
        viewModelScope.launch {
            validateAccountByNotificationPushUseCase
                .login(AuthStep.ONBOARDING, accountId, clientId, username, secret)
                .onSuccess { onLoginResult(it) }
                .onFailure { onLoginError(it) }
        }
    }

    private fun onLoginError(throwable: Throwable) {
        setState {
            copy(loading = false, showGenericError = true)
        }
    }

    private fun onLoginResult(status: Outcome) {
        // Launched because sending an effect suspends. Any outcome other than SUCCESS shows the
        // generic error.
        viewModelScope.launch {
            if (status == Outcome.SUCCESS) {
                emitEffect(LinkAccountsEffect.NavigateToSuccess)
            } else {
                setState {
                    copy(loading = false, showTriesError = false, showGenericError = true)
                }
            }
        }
    }

    suspend fun emitEffect(effect: LinkAccountsEffect) {
        effectChannel.send(effect)
    }

    override fun onCleared() {
        // Stops pending ticks so that no setState call arrives after the view model is cleared.
        countDownTimer.cancel()
        super.onCleared()
    }
}
