/*
 * Drives a phone-code confirmation screen. A validated-password intent fetches and masks the
 * profile phone, stores the intent's identifiers and starts a 30-second countdown. A submitted
 * code is checked through RegisterUseCase with those stored values, and on SUCCESS a password
 * login starts whose TfaState channel is collected until it navigates or shows an error. All three
 * handlers share the private fields below, so OnPasswordValidated must come before
 * OnCodeSubmitted, or registration gets the fields' initial empty values. Screen changes go
 * through setState copies of PhoneVerifyUiState, while navigation leaves as a one-off effect
 * through the effect queue.
 */
package app.ui.samples

import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.viewModelScope
import analytics5.trackConfirmLinking
import app.analytics.EventTracker
import app.convert.maskCard
import app.payment2.UserProfile
import app.viewmodel.EffectQueue
import app.viewmodel.StateViewModel
import auth.session.AuthStep
import auth.session.RegisterUseCase
import auth.session.SessionLoader
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import session.GigyaRepository
import session.GigyaRepository.TfaState
import session5.PasswordLoginUseCase
import usecase2.SuspendUseCase
import app.mapper2.Outcome

internal class PassLoginViewModel(
    private val getProfileUseCase: SuspendUseCase<Unit, UserProfile>,
    private val getOnboardingTypeAuthUseCase: SessionLoader,
    private val validateAccountBySMSUseCase: RegisterUseCase,
    private val authenticateSfcUseCase: SuspendUseCase<PasswordLoginUseCase.PasswordLoginParams, ReceiveChannel<GigyaRepository.TfaState>>,
    private val analyticManager: EventTracker, private val gigyaRepository: GigyaRepository,
) : StateViewModel<AuthIntent, PhoneVerifyUiState>(
    initialState = PhoneVerifyUiState(),
) {

    private val effects = EffectQueue<PassLoginEffect>()
    fun getEffects(): Flow<PassLoginEffect> = effects.getEffects()

    override fun onIntent(intent: AuthIntent) {

        when (intent) {
            is AuthIntent.OnPasswordValidated -> handleLoginIntent(intent)
            is AuthIntent.OnCodeSubmitted -> handleValidateIntent(intent)
            is AuthIntent.OnSendNewCodeClicked -> handleAuthIntent(intent)
        }
    }

    private fun handleAuthIntent( intent: AuthIntent.OnSendNewCodeClicked) {
        // attemptCount rises only on a successful session load, so starting from 0 the first three
        // resends go through and the fourth sets showTries without a request; a failed load does
        // not use up a try.
        if (attemptCount > 2){
            setState(state.copy(loading = false, showTries = true))
        } else {
            viewModelScope.launch {
                getOnboardingTypeAuthUseCase
                    .load()
                    .onSuccess { auth ->
                        phoneNumber = auth.validation
                        sessionToken = auth.id
                        attemptCount++
                        countdownTimer.start()

                    }
                    .onFailure {

                        setState(state.copy(loading = false))
                    }
            }

        }
    }

    private var attemptCount = 0

    /**
     * Built on first use; it counts 30 seconds in 1-second ticks.
     */
    private val countdownTimer: CountDownTimer by lazy {
        object : CountDownTimer(30000L, 1000L) {
            override fun onFinish() {
                setState(state.copy(loading = false, seconds =  ""))
            }
            override fun onTick(millisUntilFinished: Long) {
                // Example: with 12,400 ms left the state shows "12", since integer division drops
                // the fraction; onFinish then clears the text.
                setState(state.copy(loading = false, seconds =  "${millisUntilFinished / 1000}"))
            }
        }
    }

    override fun onCleared() {
        // Stops the ticks so setState is not called after the ViewModel is cleared.
        countdownTimer.cancel()
        super.onCleared()
    }

    /**
     * uid is filled from the intent's password field and later sent as the first
     * PasswordLoginParams value.
     */
    private var uid: String = ""

    private var phoneNumber = ""
    private var sessionToken = ""
    private var regToken = ""
    private var otpCode = ""
    /**
     * smsCode keeps the last submitted code, which verifyCode needs later, once the login channel
     * reports PhoneCodeResolverState.
     */
    private var smsCode = ""

    private fun handleLoginIntent(intent: AuthIntent.OnPasswordValidated) = viewModelScope.launch {
        analyticManager.dispatch(trackConfirmLinking())

        val result = getProfileUseCase.executeSuspend(Unit)
        val p = result.getOrNull()
        // A failed profile load or a missing phone number gives an empty phone rather than an
        // error.
        val phone = p?.phoneNumber?.let {maskCard(it) }?: ""
        uid = intent.password
        phoneNumber = intent.validation
        sessionToken = intent.id
        regToken = intent.jSessionSCA
        otpCode = intent.transactionId

        setState(state.copy(loading = false, phone = phone))
        // Cancelling before starting restarts the countdown at 30 seconds when this intent arrives
        // again.
        countdownTimer.cancel()
        countdownTimer.start()

    }
    private fun handleUnexpectedError(throwable: Throwable) = viewModelScope.launch {

        setState(state.copy(loading = false, showError = true))
    }

    private fun handleValidateIntent(intent: AuthIntent.OnCodeSubmitted) =
        viewModelScope.launch {
            setState(
                state.copy(loading = true)
            )
            smsCode = intent.code

            // Arguments are positional: the stored phone and session values, the new code, then
            // the stored reg and otp values; the step is always ONBOARDING.
            validateAccountBySMSUseCase.register(
                AuthStep.ONBOARDING,
                phoneNumber,
                sessionToken,
                intent.code,
                regToken,
                otpCode,
            ).onSuccess { status ->
                handleStatus(status)
            }.onFailure {
                // A failed registration call shows the general error, whereas a returned
                // non-SUCCESS outcome shows not valid in handleStatus.
                handleUnexpectedError(it)
            }
        }

    private fun handleStatus(status: Outcome) = viewModelScope.launch {
        when (status) {
            Outcome.SUCCESS -> {
                authenticateSfcUseCase.executeSuspend(
                    PasswordLoginUseCase.PasswordLoginParams(
                        uid,
                        null,
                    ),
                ).onSuccess { loginResultChannel ->
                    collectLoginResults(loginResultChannel)
                }.onFailure { showError(it) }
            }

            else -> {
                // Any outcome other than SUCCESS is treated as an invalid code.
                setState(state.copy(loading = false, showNotValid = true))
            }
        }
    }

    private fun showError(throwable: Throwable) {
        setState(state.copy(loading = false, showError = true))
    }

    private fun collectLoginResults(loginResultChannel: ReceiveChannel<TfaState>) =
        viewModelScope.launch {
            // receiveAsFlow keeps collecting until the channel closes, so one login can report
            // several states, each handled in order.
            loginResultChannel.receiveAsFlow().collect {
                // EmailsAndResolver and PendingVerification only log or do nothing, so loading
                // stays true as set at code submission.
                when (it) {
                    is TfaState.Failure -> {
                        Log.i(
                            "qwq",
                            "ConfirmLinkAccountsViewModel.145.   --- ${it.error?.data} ---\n --- loginResult.error?.data ---___ \n",
                        )
                        setState(state.copy(loading = false, showError = true))
                    }

                    is TfaState.EmailsAndResolver ->
                        Log.i(
                            "qwq",
                            "ConfirmLinkAccountsViewModel.136.   --- ${it.emails.first().obfuscated} ---\n ---  ---___ \n",
                        )

                    is TfaState.PendingVerification -> {}

                    is TfaState.PhoneCodeResolverState -> {

                        // The resolver from the channel is paired with the code stored at
                        // submission; the first callback only logs, the second marks the code not
                        // valid, and the third shows the general error.
                        gigyaRepository.verifyCode(
                            smsCode,
                            it.resolver,
                            {
                                Log.i(
                                    "qwq",
                                    "PassLoginViewModel.278.   --- ${" resolved"} ---\n ---  ---___ \n",
                                )
                            },
                            {
                                Log.i(
                                    "qwq",
                                    "PassLoginViewModel.284.   --- invalid code ---\n ---  ---___ \n",
                                )
                                setState(state.copy(loading = false, showNotValid = true))
                            },
                            {

                                Log.i(
                                    "qwq",
                                    "PassLoginViewModel.281.   --- ${it?.data} ---\n --- it?.data ---___ \n",
                                )
                                setState(state.copy(loading = false, showError = true))
                            },
                        )
                    }

                    TfaState.SuccessState -> {
                        // Success is reported as a one-off effect and leaves the state, including
                        // loading, unchanged.
                        sendEffect(PassLoginEffect.NavigateToLinkAccountsSuccessScreen)
                    }
                }
            }
        }

    suspend fun sendEffect(effect: PassLoginEffect){
        effects.send(effect)
    }
}
