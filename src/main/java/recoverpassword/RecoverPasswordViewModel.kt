/*
 * Drives a multi-step password recovery screen: entering an email, choosing a delivery channel,
 * validating an OTP code and saving a new password. handleIntent routes each RecoveryEvent to a
 * handler. Most handlers first check the current UiState type and its loading flag, then launch a
 * recoverPasswordUseCase call in viewModelScope. The result becomes either the next screen state
 * or an Error state that wraps the screen to return to. Handlers share three pieces of mutable
 * state: backStack for GoBack, requestCounter for dropping stale email responses, and
 * recoveryFlowType for the server-chosen step. One-off result sheets go out through an effect
 * queue, which the UI reads through getEffects.
 */
package recoverpassword

import analytics2.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import auth.AuthException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.payment2.ChannelType
import app.payment2.TransactionState as RecoveryResponse
import auth.state.RecoveryError
import auth.state.RecoveryEvent
import auth.state.ResultSheet
import auth.state.AuthState as UiState
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import session5.RecoveryStep
import session5.RecoveryStepSubmitter
import usecase2.SuspendUseCase
import app.viewmodel.EffectQueue
import app.viewmodel.StateViewModel

/**
 * Starts on an empty EnterEmail state. Every backend call goes through the single
 * recoverPasswordUseCase, and the step field of each request tells the calls apart.
 */
class RecoverPasswordViewModel(
    private val remoteConfig: RemoteConfig,
    private val recoverPasswordUseCase: SuspendUseCase<RecoveryStepSubmitter.RecoveryStepRequest, RecoveryResponse>
) : StateViewModel<RecoveryEvent, UiState>(UiState.EnterEmail()) {

    /**
     * Result sheets travel here instead of inside UiState, so a sheet is delivered as a separate
     * event through send rather than being part of the state that setState replaces.
     */
    private val effectChannel = EffectQueue<ResultSheet>()
    /**
     * States are pushed after successful forward steps: ChooseMethod after a channel is accepted,
     * and ValidateOtp after the code is verified. navigateBack pops them. The stack is cleared
     * whenever a new email submission starts or handleRecoverResponse opens ChooseMethod.
     */
    private val backStack = mutableListOf<UiState>()

    /**
     * Tracks the most recent recovery request.
     *
     * Usage: increment before launching a request; ignore responses
     * whose captured value does not match the current counter.
     */
    private var requestCounter = 0

    fun getEffects(): Flow<ResultSheet> = effectChannel.getEffects()

    /**
     * Bumping the counter makes any email request still in flight discard its response, because
     * its captured id no longer matches. The flow type and back stack are reset so the new flow
     * starts clean. When submitEmail is false, only the email is prefilled and nothing is sent.
     */
    private fun startRecovery(intent: RecoveryEvent.StartRecoveryFlow) {
        requestCounter++
        recoveryFlowType = RecoveryStep.RECOVER_PASSWORD
        backStack.clear()
        val initialState = UiState.EnterEmail(
            email = intent.email,
            isLoading = intent.submitEmail
        )
        setState(initialState)
        if (intent.submitEmail) {
            // The fallback passed here is the non-loading copy, so a failure returns the user to
            // an editable email screen rather than a spinner.
            requestPasswordRecovery(
                email = intent.email,
                currentState = initialState.copy(isLoading = false),
                requestId = requestCounter
            )
        }
    }

    /**
     * The channel choice is only recorded while ChooseMethod is shown; in any other state the
     * event is dropped.
     */
    private fun selectAccount(intent: RecoveryEvent.ChannelSelected) {
        val current = currentState
        if (current is UiState.ChooseMethod) {
            setState(current.copy(selectedChannel = intent.channel))
        }
    }

    /**
     * Handles StepOneEnterEmail. It is ignored unless the email screen is shown and idle, so a
     * double tap sends only one request.
     */
    private fun resendCode(intent: RecoveryEvent.StepOneEnterEmail) {
        val current = currentState
        if (current !is UiState.EnterEmail || current.isLoading) return
        requestCounter++
        backStack.clear()
        setState(current.copy(email = intent.email, isLoading = true))
        // The guard above guarantees current.isLoading is false, so this copy serves as the
        // editable state to return to on error.
        requestPasswordRecovery(intent.email, current.copy(email = intent.email), requestCounter)
    }

    /**
     * Dismissing an error only restores the wrapped screen; nothing is resent.
     */
    private fun onErrorDismissed(intent: RecoveryEvent.RetryFromError) {
        val current = currentState
        if (current is UiState.Error) setState(current.previousState)
    }

    /**
     * An Error is unwrapped first, so going back from an error behaves like going back from the
     * screen beneath it. For example, on CreateNewPassword the stack holds ChooseMethod then
     * ValidateOtp. Back leads to ValidateOtp, then to ChooseMethod. Once the stack is empty,
     * ChooseMethod and FirstTime fall back to EnterEmail with the same email, and any other state
     * stays put.
     */
    private fun navigateBack(intent: RecoveryEvent.GoBack) {
        val current = currentState
        val resolvedCurrent = if (current is UiState.Error) current.previousState else current
        val previousState = backStack.removeLastOrNull()
            ?: when (resolvedCurrent) {
                is UiState.ChooseMethod -> UiState.EnterEmail(email = resolvedCurrent.email)
                is UiState.FirstTime -> UiState.EnterEmail(email = resolvedCurrent.email)
                else -> null
            }
        if (previousState != null) setState(previousState)
    }

    private fun onEmailChanged(intent: RecoveryEvent.EmailChanged) {
        val current = currentState
        if (current is UiState.EnterEmail) setState(current.copy(email = intent.email))
    }

    /**
     * Handles StepTwoChooseMethod. It sends the tapped channel with recoveryFlowType, which may
     * hold a next step returned earlier by the server. On failure, `current` is still the idle
     * copy captured before the loading state was set, so the error returns to a usable channel
     * list.
     */
    private fun submitEmail(intent: RecoveryEvent.StepTwoChooseMethod) {
        val current = currentState
        // Like the email and password steps, a repeat tap while loading is ignored.
        if (current !is UiState.ChooseMethod || current.isLoading) return
        setState(current.copy(isLoading = true))
        // The channel value comes from the response's selected channel when present, otherwise
        // from the tapped channel. If ChannelType.fromValue returns null for that value, the
        // tapped channel is kept. channelValue is empty when the response carries no channel data.
        viewModelScope.launch {
            recoverPasswordUseCase.execute(
                RecoveryStepSubmitter.RecoveryStepRequest(
                    step = recoveryFlowType,
                    email = current.email,
                    transactionId = current.transactionId,
                    channel = intent.channel.value
                )
            ).fold(
                onSuccess = { response ->
                    val selectedChannel = response.channelSelected
                    val resolvedValue = selectedChannel?.channel ?: intent.channel.value
                    val resolvedChannel = ChannelType.fromValue(resolvedValue) ?: intent.channel
                    backStack.add(current.copy(isLoading = false))
                    setState(
                        UiState.ValidateOtp(
                            email = current.email,
                            transactionId = current.transactionId,
                            channel = resolvedChannel,
                            channelValue = selectedChannel?.data.orEmpty(),
                            countdownSeconds = readResendTimeoutSeconds()
                        )
                    )
                },
                onFailure = {
                    showRetryableError(current)
                }
            )
        }
    }

    /**
     * Editing the code clears the inline error flag. Edits are accepted even while a verification
     * is loading.
     */
    private fun onOtpDigitsChanged(intent: RecoveryEvent.OtpChanged) {
        val current = currentState
        if (current is UiState.ValidateOtp) {
            setState(current.copy(otp = intent.otp, hasOtpError = false))
        }
    }

    /**
     * An empty code sets the inline error without any request. Otherwise the loading copy is both
     * shown and handed to verifyOtp, which derives its idle copies from it.
     */
    private fun validateOtpInput(intent: RecoveryEvent.StepThreeValidateOtp) {
        val current = currentState
        if (current !is UiState.ValidateOtp || current.isLoading) return
        if (current.otp.isEmpty()) {
            setState(current.copy(hasOtpError = true))
            return
        }
        val nextState = current.copy(isLoading = true, hasOtpError = false)
        setState(nextState)
        verifyOtp(nextState)
    }

    /**
     * An autofilled code is submitted at once, with no empty check. It is ignored while a
     * verification is already loading.
     */
    private fun submitOtp(intent: RecoveryEvent.OtpAutoFilled) {
        val current = currentState
        if (current is UiState.ValidateOtp && !current.isLoading) {
            val nextState = current.copy(otp = intent.otp, isLoading = true, hasOtpError = false)
            setState(nextState)
            verifyOtp(nextState)
        }
    }

    /**
     * On success, the idle ValidateOtp is pushed for Back, and the new password screen uses the
     * transactionId from the response, not the one sent. On failure, TwoFactorRequiredException is
     * marked handled and shown as a wrong code. Every other failure ends in the generic error
     * state and sheet.
     */
    private fun verifyOtp(current: UiState.ValidateOtp) {
        viewModelScope.launch {
            recoverPasswordUseCase.execute(
                RecoveryStepSubmitter.RecoveryStepRequest(
                    step = RecoveryStep.VALIDATE_OTP,
                    email = current.email,
                    transactionId = current.transactionId,
                    channel = current.channel.value,
                    otp = current.otp
                )
            ).fold(
                onSuccess = { response ->
                    backStack.add(current.copy(isLoading = false))
                    AnalyticsTracker.trackMyaFunnel(
                        source = "funnel_progress",
                        flow = "login/password-recovery",
                        step = "3-verify-otp-code"
                    )
                    setState(
                        UiState.CreateNewPassword(
                            email = current.email,
                            transactionId = response.transactionId
                        )
                    )
                },
                onFailure = { throwable ->
                    val stateNow = currentState
                    if (throwable is AuthException.TwoFactorRequiredException) {
                        throwable.handled = true
                        // The state is re-read at failure time because the user may have gone back
                        // or edited the code during the request. The inline error is only shown if
                        // the OTP screen is still visible.
                        if (stateNow is UiState.ValidateOtp) {
                            AnalyticsTracker.trackMyaFunnel(
                                source = "funnel_error",
                                flow = "login/password-recovery",
                                step = "3-verify-otp-code",
                                eventGroup = "error-otp-code"
                            )
                            // Copying stateNow keeps any digits typed while the request ran,
                            // instead of restoring the submitted code.
                            setState(stateNow.copy(isLoading = false, hasOtpError = true))
                        } else {
                            showRetryableError(current.copy(isLoading = false))
                        }
                    } else {
                        showRetryableError(current.copy(isLoading = false))
                    }
                }
            )
        }
    }

    /**
     * While saving, the state is set to itself, so keystrokes are dropped rather than changing the
     * field under an in-flight request.
     */
    private fun onPasswordChanged(intent: RecoveryEvent.PasswordChanged) {
        val current = currentState
        if (current is UiState.CreateNewPassword) {
            setState(
                if (current.isLoading) current
                else current.copy(password = intent.password)
            )
        }
    }

    /**
     * The password sent is taken from the intent, not from the state's password field. Both
     * success branches clear loading and stay on this screen; a response whose message matches
     * ReusedPassword gets the generic error sheet instead of the success sheet.
     */
    private fun submitNewPassword(intent: RecoveryEvent.StepFourSavePassword) {
        val current = currentState
        if (current !is UiState.CreateNewPassword || current.isLoading) return
        setState(current.copy(isLoading = true))
        viewModelScope.launch {
            recoverPasswordUseCase.execute(
                RecoveryStepSubmitter.RecoveryStepRequest(
                    step = RecoveryStep.SAVE_NEW_PASSWORD,
                    email = current.email,
                    transactionId = current.transactionId,
                    password = intent.password
                )
            ).fold(
                onSuccess = { response ->
                    if (RecoveryError.ReusedPassword.matches(response.message)) {
                        setState(current.copy(isLoading = false))
                        emitEffect(ResultSheet.ShowGenericErrorSheet)
                    } else {
                        setState(current.copy(isLoading = false))
                        emitEffect(ResultSheet.ShowSuccessSheet)
                    }
                },
                onFailure = {
                    AnalyticsTracker.trackMyaFunnel(
                        source = "funnel_progress",
                        flow = "login/password-recovery",
                        step = "4-new-password",
                        eventGroup = "error_password"
                    )
                    showRetryableError(current.copy(isLoading = false))
                }
            )
        }
    }

    /**
     * Resending needs two calls: restart recovery to obtain a fresh transactionId and possibly a
     * next step, then resubmit the current channel under that id. There is no loading guard, and
     * neither requestCounter nor backStack is touched.
     */
    private fun submitOtpRequest(intent: RecoveryEvent.ResendOtp) {
        val current = currentState
        if (current !is UiState.ValidateOtp) return
        setState(current.copy(isLoading = true))
        viewModelScope.launch {
            val initiatedFlow = recoverPasswordUseCase.execute(
                RecoveryStepSubmitter.RecoveryStepRequest(
                    step = RecoveryStep.RECOVER_PASSWORD,
                    email = current.email
                )
            ).getOrElse {
                showRetryableError(current.copy(isLoading = false))
                // Returning from the launch skips the second call when the restart fails.
                return@launch
            }
            // This updates the shared flow type, so later channel submissions also use the step
            // returned here.
            initiatedFlow.nextStep?.let { recoveryFlowType = it }
            recoverPasswordUseCase.execute(
                RecoveryStepSubmitter.RecoveryStepRequest(
                    step = recoveryFlowType,
                    email = current.email,
                    transactionId = initiatedFlow.transactionId,
                    channel = current.channel.value
                )
            ).fold(
                onSuccess = { response ->
                    setState(
                        UiState.ValidateOtp(
                            email = current.email,
                            transactionId = initiatedFlow.transactionId,
                            channel = current.channel,
                            channelValue = response.channelSelected?.data.orEmpty(),
                            countdownSeconds = readResendTimeoutSeconds()
                        )
                    )
                },
                onFailure = {
                    showRetryableError(current.copy(isLoading = false))
                }
            )
        }
    }

    /**
     * Starts password recovery for [email].
     *
     * If [requestId] doesn't match the current [requestCounter], a newer
     * request has been made and this response is discarded silently.
     */
    private fun requestPasswordRecovery(
        email: String,
        currentState: UiState.EnterEmail,
        requestId: Int
    ) {
        // Both branches compare the captured requestId with the live counter before touching
        // state.
        viewModelScope.launch {
            recoverPasswordUseCase.execute(
                RecoveryStepSubmitter.RecoveryStepRequest(
                    step = RecoveryStep.RECOVER_PASSWORD,
                    email = email
                )
            ).fold(
                onSuccess = { response ->
                    if (requestId != requestCounter) {
                        // If the email is submitted twice, the counter reaches 2 while the first
                        // request still carries id 1. Its late response fails the check and is
                        // dropped, so it cannot overwrite the newer flow.
                        return@fold
                    }
                    handleRecoverResponse(response, email)
                },
                onFailure = {
                    if (requestId != requestCounter) {
                        return@fold
                    }
                    showRetryableError(previousState = currentState)
                }
            )
        }
    }

    /**
     * The server's next step is stored before any branch, even when the account is not found. A
     * null or empty channel list is treated as a failure, with a fresh EnterEmail holding the
     * email as the return point. FirstTime is never pushed on the back stack; navigateBack maps it
     * to EnterEmail instead.
     */
    private fun handleRecoverResponse(response: RecoveryResponse, email: String) {
        response.nextStep?.let { recoveryFlowType = it }
        if (RecoveryError.AccountNotFound.matches(response.message)) {
            setState(UiState.FirstTime(email = email))
            return
        }

        val methods = response.channels
        if (methods.isNullOrEmpty()) {
            showRetryableError(previousState = UiState.EnterEmail(email = email))
            return
        }

        backStack.clear()
        setState(
            UiState.ChooseMethod(
                email = email,
                transactionId = response.transactionId,
                channels = methods
            )
        )
    }

    /**
     * The state is replaced immediately, while the sheet is sent from its own coroutine so the
     * caller does not suspend on emitEffect.
     */
    private fun showRetryableError(previousState: UiState) {
        setState(UiState.Error(previousState = previousState))
        viewModelScope.launch {
            emitEffect(ResultSheet.ShowGenericErrorSheet)
        }
    }

    /**
     * The remote value is multiplied by 60 and truncated toward zero by toInt: 1.5 gives 90, and
     * 0.99 gives 59.
     */
    private fun readResendTimeoutSeconds(): Int =
        (remoteConfig.getDouble(RemoteConfigKey.RECOVER_EMAIL_TIMER.remoteName) * 60).toInt()

    /**
     * Recovery step sent with the next request. Reset when a new recovery flow starts
     * and updated from the next step returned by the server.
     */
    private var recoveryFlowType: RecoveryStep = RecoveryStep.RECOVER_PASSWORD

    /**
     * Public and suspending, so callers must be in a coroutine; it delegates straight to the
     * queue's send.
     */
    suspend fun emitEffect(effect: ResultSheet) {
        effectChannel.send(effect)
    }

    /**
     * Handler names do not always mirror event names: StepOneEnterEmail goes to resendCode,
     * StepTwoChooseMethod to submitEmail, and ResendOtp to submitOtpRequest. Each handler reads
     * currentState itself.
     */
    override fun handleIntent(intent: RecoveryEvent) {
        when (intent) {
            is RecoveryEvent.EmailChanged -> onEmailChanged(intent)
            is RecoveryEvent.ChannelSelected -> selectAccount(intent)
            is RecoveryEvent.OtpChanged -> onOtpDigitsChanged(intent)
            is RecoveryEvent.OtpAutoFilled -> submitOtp(intent)
            is RecoveryEvent.PasswordChanged -> onPasswordChanged(intent)
            is RecoveryEvent.StartRecoveryFlow -> startRecovery(intent)
            is RecoveryEvent.StepOneEnterEmail -> resendCode(intent)
            is RecoveryEvent.StepTwoChooseMethod -> submitEmail(intent)
            is RecoveryEvent.StepThreeValidateOtp -> validateOtpInput(intent)
            is RecoveryEvent.ResendOtp -> submitOtpRequest(intent)
            is RecoveryEvent.StepFourSavePassword -> submitNewPassword(intent)
            is RecoveryEvent.GoBack -> navigateBack(intent)
            is RecoveryEvent.RetryFromError -> onErrorDismissed(intent)
        }
    }
}
