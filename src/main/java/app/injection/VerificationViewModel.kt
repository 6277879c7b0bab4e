/*
 * Drives the SMS code verification screen, with each intent updating the UiState held by
 * StateViewModel and launching use cases in viewModelScope. A ValidateSuccessIntent stores the
 * session values, loads the masked phone number and starts a 30-second resend countdown. A
 * six-digit SubmitCodeIntent sends those values and the code to register. SendNewCodeClickedIntent
 * refreshes validation and id and restarts the countdown. Success ends in a NavigateToBack effect
 * on effects, and failures end in error flags.
 */
package app.injection

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import app.convert.maskCard
import app.mapper2.Outcome
import app.payment2.UserProfile
import app.viewmodel.EffectQueue
import app.viewmodel.StateViewModel
import auth.session.AuthStep
import auth.session.RegisterUseCase
import auth.session.SessionRefresher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import usecase2.SuspendUseCase

class VerificationViewModel (
    private val profileUseCase: SuspendUseCase<Unit, UserProfile>,
    private val loginTypeAuthUseCase: SessionRefresher,
    private val validateAccountBySMSUseCase: RegisterUseCase,
) : StateViewModel<VerificationIntent, UiState>(UiState()) {

    /**
     * Carries one-off navigation events; effects exposes them to the screen and sendEffect feeds
     * them.
     */
    private val effectChannel = EffectQueue<NavigationEvent>()
    val effects: Flow<NavigationEvent>
        get() = effectChannel.getEffects()

    /**
     * Session values passed to register on each submit; they stay empty until a
     * ValidateSuccessIntent is handled, and a successful refresh replaces validation and id but
     * not the other two.
     */
    private var validation: String = ""
    private var id: String = ""
    private var jSessionSCA: String = ""
    private var transactionId: String = ""
    /**
     * Counts successful refreshes only; once it is above 2, a resend click shows the tries error,
     * so three resends are allowed.
     */
    private var attemptCount = 0

    /**
     * Set by the first ValidateSuccessIntent; the screen sends it again each time it comes back
     * into composition, and those later ones are ignored.
     */
    private var validated = false

    private val resendTimer: CountDownTimer by lazy { ResendTimer(this) }

    /**
     * Counts down 30 seconds in one-second ticks and writes the remaining whole seconds into the
     * state, e.g. 29999 ms left shows "29".
     */
    private class ResendTimer(private val viewModel: VerificationViewModel) :
        CountDownTimer(30000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Copies the current state with loading forced off and the countdown on, so a tick
            // also ends any loading shown at that moment.
            viewModel.setState(
                viewModel.state2.copy(
                    loading = false,
                    showNotValidError = viewModel.state2.showNotValidError,
                    showTriesError = viewModel.state2.showTriesError,
                    showGenericError = viewModel.state2.showGenericError,
                    phone = viewModel.state2.phone,
                    textInput = viewModel.state2.textInput,
                    showCountDown = true,
                    seconds = (millisUntilFinished / 1000).toString()
                )
            )
        }

        override fun onFinish() {
            // Hides the countdown and clears seconds; other fields keep their values except
            // loading, which is forced off.
            viewModel.setState(
                viewModel.state2.copy(
                    loading = false,
                    showNotValidError = viewModel.state2.showNotValidError,
                    showTriesError = viewModel.state2.showTriesError,
                    showGenericError = viewModel.state2.showGenericError,
                    phone = viewModel.state2.phone,
                    textInput = viewModel.state2.textInput,
                    showCountDown = false,
                    seconds = ""
                )
            )
        }
    }

    private fun handleValidated(intent: VerificationIntent.ValidateSuccessIntent) {
        if (validated) return
        validated = true
        // The session values are stored before the profile call, so they are set even if that call
        // yields nothing; a missing profile or phone number leaves phone empty.
        viewModelScope.launch {
            this@VerificationViewModel.validation = intent.validation
            this@VerificationViewModel.id = intent.id
            this@VerificationViewModel.jSessionSCA = intent.jSessionSCA
            this@VerificationViewModel.transactionId = intent.transactionId
            val userProfile = profileUseCase.execute(Unit).getOrNull()
            val maskedNumber =  userProfile?.phoneNumber?.maskCard() ?: ""
            setState(state2.copy(loading = false, showNotValidError = false, showTriesError = false, showGenericError = false, phone = maskedNumber, textInput = "", showCountDown = false, seconds = ""))
            resendTimer.start()
        }
    }

    override fun handleIntent(intent: VerificationIntent) {
        when (intent) {
            is VerificationIntent.ValidateSuccessIntent -> handleValidated(intent)
            is VerificationIntent.SubmitCodeIntent -> {
                val code = intent.code
                // Only exactly six characters are submitted; a shorter or longer input, e.g.
                // "12345", is just kept in textInput and no call is made.
                if (code.length == 6) {
                    // A wrong code or showGenericError turns loading off again; on success it
                    // stays on while the back navigation is sent.
                    setState(state2.copy(loading = true, showNotValidError = false, showTriesError = false, showGenericError = false, textInput = ""))
                    viewModelScope.launch {

                        validateAccountBySMSUseCase.register(
                            authStep = AuthStep.LOGIN,
                            value1 = validation ,
                            value2 = id,
                            value3 = code,
                            value4 = jSessionSCA,
                            value5 = transactionId
                        ).onSuccess {
                            handleVerificationResult(it)
                        }.onFailure {
                            showGenericError(it)
                        }
                    }
                } else {
                    setState(state2.copy(loading = false, showNotValidError = false, showTriesError = false, showGenericError = false, textInput = code))
                }
            }
            is VerificationIntent.SendNewCodeClickedIntent ->{
                onSendNewCode(intent)
            }
        }
    }

    private fun showGenericError(throwable: Throwable) {
        viewModelScope.launch {
            setState(state2.copy(loading = false, showNotValidError = false, showTriesError = false, showGenericError = true, textInput = "", showCountDown = false, seconds = ""))
        }
    }

    private fun handleVerificationResult(result:Outcome){
        viewModelScope.launch {
            // The loading flag is left as it is here
            setState(state2.copy(showNotValidError = false, showTriesError = false, showGenericError = false, textInput = "", showCountDown = state2.showCountDown, seconds = state2.seconds))
            // Any outcome other than SUCCESS counts as a wrong code: loading ends and the
            // not-valid error shows, with the countdown left as it is.
            if (result == Outcome.SUCCESS ) {
                sendEffect(NavigationEvent.NavigateToBack)
            } else {
                setState(state2.copy(loading = false, showNotValidError = true, showCountDown = state2.showCountDown, seconds = state2.seconds))
            }
        }
    }

    private fun onSendNewCode(intent: VerificationIntent.SendNewCodeClickedIntent) {
        // After three successful refreshes (attemptCount 3) the click only shows the tries error
        // and no new code is requested.
        if (attemptCount > 2) {
            setState(state2.copy(loading = false, showNotValidError = false, showTriesError = true, showGenericError = false, phone = state2.phone, textInput = "", showCountDown = false, seconds = ""))
            return
        }

        setState(state2.copy(loading = false, showNotValidError = false, showTriesError = false, showGenericError = false, phone = state2.phone, textInput = "", showCountDown = false, seconds = ""))
        // The countdown starts at once, before the refresh answers; a successful refresh restarts
        // it from the full 30 seconds.
        resendTimer.start()

        viewModelScope.launch {
            // A null refresh result is turned into a failure, so it goes through resetState like
            // any other error.
            loginTypeAuthUseCase.refresh().mapCatching { requireNotNull(it) }.onSuccess {
                validation = it.validation
                id = it.id
                restartCountdown()
            }.onFailure { resetState(it) }
        }
    }

    /**
     * A failed refresh sends no code: the countdown stops and the generic error shows; the stored
     * session values stay as they were.
     */
    private fun resetState(throwable: Throwable) {
        resendTimer.cancel()
        showGenericError(throwable)
    }

    private fun restartCountdown() {
        // Cancelling before starting makes the countdown run again from the full 30 seconds.
        attemptCount++
        resendTimer.cancel()
        resendTimer.start()
    }

    override fun onCleared() {
        // Stops the ticks so the timer no longer writes state after the view model is cleared.
        resendTimer.cancel()
        super.onCleared()
    }


    /**
     * Suspends until the effect queue takes the event; handleVerificationResult calls it from
     * viewModelScope.
     */
    suspend fun sendEffect(effect: NavigationEvent) {
        effectChannel.send(effect)
    }

}
