/*
 * Runs the phone verification screen by turning each intent into a new PhoneVerifyUiState and
 * running the use cases in viewModelScope. Init loads the profile, shows its masked phone and
 * starts one shared 30-second resend countdown. A six-character code is checked with the stored
 * resolver. SUCCESS sends NavigateToBack through the effect queue, and any other result shows an
 * error. A new-code request either shows the tries error or restarts the countdown and stores the
 * resolver it gets back. The countdown is cancelled when the view model is cleared.
 */
package app.navigation

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import app.convert.maskCard
import app.payment2.UserProfile
import app.viewmodel.EffectQueue
import app.viewmodel.StateViewModel
import com.gigya.android.sdk.tfa.resolvers.IVerifyCodeResolver
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import session.TfaPhoneCodeUseCase
import session.VerifyCodeUseCase
import usecase2.SuspendUseCase
import app.mapper2.Outcome

class PhoneVerifyViewModel(
    private val getProfileUseCase: SuspendUseCase<Unit, UserProfile>,
    private val sendNewPhoneCodeUseCase: TfaPhoneCodeUseCase,
    private val validatePhoneCodeUseCase: VerifyCodeUseCase,

) : StateViewModel<PhoneVerifyIntent, PhoneVerifyUiState>(PhoneVerifyUiState()) {

    /**
     * Holds the resolver from the latest new-code request, or one set from outside, and is passed
     * as is to verifyCode, so it may still be null there.
     */
    private var verifyCodeResolver: IVerifyCodeResolver? = null
    private val effects = EffectQueue<NavigationEvent>()
    /**
     * Emits events passed to sendEffect; the only one sent in this class is NavigateToBack after a
     * SUCCESS outcome.
     */
    val deliverEffect: Flow<NavigationEvent>
        get() = effects.getEffects()
    /**
     * In onSendNewCodeClicked, a value of 3 or more shows the tries error instead of requesting a
     * code.
     */
    private var failedAttempts = 0


    /**
     * Sends each intent to its own handler; only the submit intent carries data, the code string.
     */
    override fun handleIntent(intent: PhoneVerifyIntent) {
        when (intent) {
            is PhoneVerifyIntent.InitIntent -> onInit(intent)
            is PhoneVerifyIntent.SubmitCodeIntent -> onSubmitCode(intent)
            is PhoneVerifyIntent.SendNewCodeClickedIntent -> onSendNewCodeClicked(intent)
        }
    }

    fun setVerifyCodeResolver(resolver: IVerifyCodeResolver?) {
        verifyCodeResolver = resolver
    }

    /**
     * Built on first use and shared by init, resend, error and clear, so cancel and start act on
     * the same timer.
     */
    private val timer: CountDownTimer by lazy {
        createResendTimer()
    }

    /**
     * Cancelling stops further ticks from writing state after the view model is cleared.
     */
    override fun onCleared() {
        timer.cancel()
        super.onCleared()
    }

    // 30-second countdown that updates the shown seconds once per second
    private fun createResendTimer(): CountDownTimer {
        return object : CountDownTimer(30000, 1000) {
            /**
             * Integer division truncates, so 29400 ms left shows "29"; each tick also clears
             * loading and shows the countdown.
             */
            override fun onTick(millisUntilFinished: Long) {
                with(uiState.value) {
                    setState(
                        copy(
                            isLoading = false,
                            isShowCountDown = true,
                            seconds = (millisUntilFinished / 1000).toString()
                        )
                    )
                }
            }

            /**
             * At the end the countdown is hidden and the seconds text is emptied.
             */
            override fun onFinish() {
                with(uiState.value) {
                    setState(
                        copy(
                            isLoading = false,
                            isShowCountDown = false,
                            seconds = ""
                        )
                    )
                }
            }
        }
    }

    /**
     * Only six characters trigger a check: "123456" clears the input and starts loading, while
     * "12345" is just stored as textInput with all errors cleared.
     */
    private fun onSubmitCode(intent: PhoneVerifyIntent.SubmitCodeIntent) {
        if(intent.code.length == 6){

            // Loading is set before the launch, so it stays on for the whole verifyCode call.
            with(uiState.value){
                setState(
                    copy(
                        isLoading = true,
                        isShowNotValidError = false,
                        isShowTriesError = false,
                        isShowGenericError = false,
                        textInput = ""
                    )
                )
            }

            // A success value goes to handleValidationResult and a failure to showGenericError,
            // and each launches its own state update.
            viewModelScope.launch {
                validatePhoneCodeUseCase.verifyCode(intent.code,verifyCodeResolver)
                    .onSuccess { handleValidationResult(it) }
                    .onFailure { showGenericError(it) }
            }

        }else{
            with(uiState.value){
                setState(
                    copy(
                        isLoading = false,
                        isShowNotValidError = false,
                        isShowTriesError = false,
                        isShowGenericError = false,
                        textInput = intent.code
                    )
                )
            }

        }

    }


    private fun onInit(intent: PhoneVerifyIntent.InitIntent): Job {
        return viewModelScope.launch {
            // If the profile call fails or has no phone number, the phone text becomes empty.
            val phone = getProfileUseCase.executeSuspend(Unit).getOrNull()?.phoneNumber?.maskCard() ?: ""

            with(uiState.value) {
                setState(
                    copy(
                        isLoading = false,
                        isShowNotValidError = false,
                        isShowTriesError = false,
                        isShowGenericError = false,
                        phone = phone,
                        textInput = "",
                        isShowCountDown = false,
                        seconds = ""
                    )
                )
            }

            // Starting the timer after the reset keeps that reset from overwriting the first
            // tick's countdown state.
            timer.start()
        }
    }

    private fun onSendNewCodeClicked(intent: PhoneVerifyIntent.SendNewCodeClickedIntent) {

        // At 3 or more, no code is requested and the timer is not restarted.
        if (failedAttempts > 2) {
            with(uiState.value) {
                setState(
                    copy(
                        isLoading = false,
                        isShowTriesError = true,
                        textInput = "",
                        isShowNotValidError = false,
                        isShowGenericError = false,
                        isShowCountDown = false,
                        seconds = ""
                    )
                )
            }
        } else {
            with(uiState.value) {
                setState(
                    copy(
                        isLoading = false,
                        isShowNotValidError = false,
                        isShowTriesError = false,
                        isShowGenericError = false,
                        textInput = "",
                        isShowCountDown = false,
                        seconds = ""
                    )
                )
            }
            // Cancelling and then starting the same CountDownTimer restarts it from 30 seconds, so a
            // new request resets the countdown rather than stacking timers.
            timer.cancel()
            timer.start()

            // The resolver handed back by resolvePhoneCode replaces verifyCodeResolver and is used
            // by the next verifyCode call.
            viewModelScope.launch {
                with(sendNewPhoneCodeUseCase) {
                    resolvePhoneCode { resolver ->
                        setVerifyCodeResolver(resolver)

                    }
                }
            }
        }
    }

    /**
     * Stops and hides the countdown, clears loading and input, and shows only the generic error.
     */
    private fun showGenericError(throwable: Throwable): Job {
        return viewModelScope.launch {
            timer.cancel()
            with(uiState.value) {
                setState(
                    copy(
                        isLoading = false,
                        isShowNotValidError = false,
                        isShowTriesError = false,
                        isShowGenericError = true,
                        textInput = "",
                        isShowCountDown = false,
                        seconds = ""
                    )
                )
            }
        }
    }


    /**
     * Clears the errors and the input first, then sends NavigateToBack on SUCCESS, or for any
     * other outcome shows the not-valid error with loading off.
     */
    private fun handleValidationResult(outcome: Outcome): Job {
        return viewModelScope.launch {
            // Loading stays as it is here; it is only cleared when the code is not valid
            with(uiState.value) {
                setState(
                    copy(
                        isShowNotValidError = false,
                        isShowTriesError = false,
                        isShowGenericError = false,
                        textInput = ""
                    )
                )
            }

            when (outcome) {
                Outcome.SUCCESS -> {
                    sendEffect(NavigationEvent.NavigateToBack)
                }

                else -> {
                    with(uiState.value) {
                        setState(
                            copy(
                                isLoading = false,
                                isShowNotValidError = true,
                                isShowTriesError = false,
                                isShowGenericError = false,
                                textInput = "",
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Suspends while the event is handed to the effect queue, which collectors of deliverEffect
     * read.
     */
    suspend fun sendEffect(effect: NavigationEvent) {
        effects.send(effect)
    }
}
