/*
 * Runs the device-verification code screen that follows login: the user types a code, verifies or
 * resends it, and on success the flow syncs the legacy session, may offer biometric activation,
 * and finally emits a navigation effect for the resolved post-login destination. There are two
 * code paths, chosen by the source of the context held by deviceVerificationContextHolder. With
 * source GET_CLIENT, OTPs are requested and validated against a stored transaction id. Otherwise,
 * codes go through verifyUseCase and resendCodeUseCase. The fields verificationSession,
 * cifCustomer and biometricActivated carry data between the launched coroutines. initSession loads
 * the session at construction and runs again whenever the backend demands device verification,
 * which moves the screen onto the OTP path.
 */
package app.login4

import androidx.lifecycle.viewModelScope
import app.action.ActionType
import app.barcode.AppStrings
import app.barcode.AppUtils
import app.biometric2.BiometricCredentialManager
import app.biometric2.BiometricLoginUseCase
import app.biometric2.DeviceVerificationContextHolder
import app.biometric2.LoginSessionSync
import app.biometric2.NewLoginDeviceVerificationContext
import app.biometric2.PostLoginRouter as PostLoginOrchestrator
import app.biometric2.PostLoginDestination as PostLoginResult
import app.biometric2.SessionSyncResult
import app.biometric2.VerificationSource
import app.otp.OtpDeviceNotActivatedError
import app.payment2.DocumentType
import app.payment2.UserProfile
import app.usecase.CheckCodeUseCase
import app.usecase.CheckDeviceUseCase
import app.viewmodel.EffectQueue
import app.viewmodel.StateViewModel
import analytics2.AnalyticsTracker
import api.call.ActivationMessage
import auth.login.CheckDeviceState
import auth.login.NavigationEvent
import auth.login.VerificationEvent
import com.google.gson.Gson
import com.evverel.core.domain.model.common.ApiErrorException
import com.vellarix.crfmobile.R
import domain.usecase.RequestOtpUseCase
import domain.usecase.UpdateProfileUseCase
import logging.Logger2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import session.RedeemResult
import usecase2.SuspendUseCase

/**
 * ViewModel para la pantalla de verificación de código (login + biometría).
 */
class CheckDeviceViewModel(
    private val verifyUseCase: CheckCodeUseCase,
    private val resendCodeUseCase: CheckDeviceUseCase,
    private val requestOTPCodeUseCase: RequestOtpUseCase,
    private val validateOTPCodeUseCase: UpdateProfileUseCase,
    private val fetchProfileUseCase: SuspendUseCase<Unit, UserProfile>,
    private val getUserIdUseCase: SuspendUseCase<Unit, String>,
    private val syncLegacySessionStateAfterLogin: LoginSessionSync,
    private val deviceVerificationContextHolder: DeviceVerificationContextHolder,
    private val biometricManager: BiometricCredentialManager,
    private val activateBiometricLoginUseCase: BiometricLoginUseCase,
    private val postLoginOrchestrator: PostLoginOrchestrator
) : StateViewModel<VerificationEvent, CheckDeviceState>(CheckDeviceState()) {

    /**
     * One-shot navigation events, queued here and collected by the UI through effect rather than
     * stored in state.
     */
    private val effects = EffectQueue<NavigationEvent>()
    /**
     * Set only in loadProfileAndSync from the profile's document type and passed to the post-login
     * router as isCifRegistered; on the OTP path it keeps whatever value it already has, false by
     * default.
     */
    private var cifCustomer = false
    /**
     * Snapshot of the holder's context; null means the non-OTP path. It is re-read by initSession
     * and after each successful OTP request, so the stored transaction id stays current.
     */
    private var verificationSession: NewLoginDeviceVerificationContext? = null
    /**
     * Becomes true only when the biometric use case reports activation. It is sent to the legacy
     * sign-in and picks the login-method label for analytics.
     */
    private var biometricActivated = false

    init {
        // Loads the verification context and, for GET_CLIENT sessions, requests the first OTP
        // right away, so the user receives a code without tapping resend.
        initSession(requestCodeIfNeeded = true)
    }

    override fun onIntent(intent: VerificationEvent) {
        // Typing a new code clears both field and general errors, so stale messages disappear
        // while editing.
        when (intent) {
            is VerificationEvent.CodeChanged ->
                setState { state.copy(code = intent.code, codeError = null, errorMessage = null) }

            is VerificationEvent.VerifyClicked -> verifyCode()
            is VerificationEvent.ResendCodeClicked -> resendCode()
            is VerificationEvent.BiometricActivationConfirmed -> syncBiometricConfig()

            is VerificationEvent.BiometricActivationFailed ->
                setState {
                    // A failed activation reopens the sheet with the message, letting the user
                    // retry or skip.
                    state.copy(
                        errorMessage = intent.message,
                        showBiometricActivationSheet = true
                    )
                }

            is VerificationEvent.SkipBiometricActivationClicked -> {
                biometricManager.enableBiometricLogin()
                // Clears any pending credentials and runs the post-login routing.
                completeLogin()
            }
        }
    }

    /**
     * Backed by the effect queue; every access calls getEffects again.
     */
    val effect: Flow<NavigationEvent>
        get() = effects.getEffects()

    private fun verifyCode() {
        // The code is trimmed, so input of only spaces becomes blank and fails locally without any
        // network call.
        val code = state.code.trim()
        if (code.isBlank()) {
            setState {
                state.copy(
                    codeError = AppStrings.getString3(R.string.login_check_code_error),
                    errorMessage = null
                )
            }
            return
        }

        // GET_CLIENT sessions validate the code as an OTP tied to the stored transaction id
        // instead of using verifyUseCase.
        if (verificationSession?.source == VerificationSource.GET_CLIENT) {
            validateOtpCode(code)
            return
        }

        viewModelScope.launch {
            // Each failure branch below turns isLoading off; Success leaves it on while the
            // profile load and routing continue.
            setState { state.copy(isLoading = true, codeError = null, errorMessage = null) }

            when (val result = verifyUseCase.checkCode(code)) {
                is RedeemResult.Success -> {
                    // Starts a separate coroutine; this one does not wait for it.
                    loadProfileAndSync()
                }

                is RedeemResult.InvalidCode -> {
                    // Every verification failure, whatever its kind, sends the same funnel-error
                    // event.
                    logVerificationError()
                    setState {
                        state.copy(
                            isLoading = false,
                            codeError = AppStrings.getString3(R.string.login_invalid_code_error)
                        )
                    }
                }

                is RedeemResult.ResolverMissing -> {
                    logVerificationError()
                    setState {
                        state.copy(
                            isLoading = false,
                            errorMessage = AppStrings.getString3(R.string.login_check_device_session_error)
                        )
                    }
                }

                is RedeemResult.Error -> {
                    logVerificationError()
                    setState {
                        state.copy(
                            isLoading = false,
                            errorMessage = result.message
                                ?: AppStrings.getString3(R.string.login_check_device_error)
                        )
                    }
                }
            }
        }
    }

    /**
     * Needs the transaction id stored by a prior successful requestNewCode; without a session or
     * with a blank id it shows an error and makes no call.
     */
    private fun validateOtpCode(code: String) {
        val activeSession = verificationSession
        val requestTransactionId = activeSession?.transactionId

        if (activeSession == null || requestTransactionId.isNullOrBlank()) {
            setState {
                state.copy(
                    errorMessage = AppStrings.getString3(R.string.login_check_device_verification_error)
                )
            }
            return
        }

        viewModelScope.launch {
            setState { state.copy(isLoading = true, codeError = null, errorMessage = null) }

            // The request pairs the typed code with the client id, email, this device's id and an
            // ActivateDevice action for that email.
            val result = validateOTPCodeUseCase.execute(
                UpdateProfileUseCase.Params(
                    clientId = activeSession.clientId,
                    deviceId = AppUtils.getDeviceId(),
                    email = activeSession.email,
                    type = ActionType.ActivateDevice(activeSession.email),
                    transactionId = requestTransactionId,
                    otp = code
                )
            )

            result.fold(
                onSuccess = { activationMessage ->
                    if (!activationMessage.finishActivate && activationMessage.messageUser.isNotBlank()) {
                        setState { state.copy(isLoading = false, codeError = activationMessage.messageUser) }
                    } else {
                        syncLegacySession(activeSession)
                    }
                },
                onFailure = { error ->
                    // The backend refusing the code is a wrong code: the code field says so.
                    if (error is ApiErrorException) {
                        setState {
                            state.copy(isLoading = false, codeError = AppStrings.getString3(R.string.login_invalid_code_error))
                        }
                        return@fold
                    }
                    val message = error.message ?: AppStrings.getString3(R.string.login_check_device_resend_error)
                    setState { state.copy(isLoading = false, errorMessage = message) }
                }
            )
        }
    }

    /**
     * GET_CLIENT sessions resend by requesting a new OTP, which also replaces the transaction id.
     */
    private fun resendCode() {
        if (verificationSession?.source == VerificationSource.GET_CLIENT) {
            requestNewCode(isResend = true)
            return
        }

        viewModelScope.launch {
            // showResendSuccess is reset first, so a second successful resend sets it from false
            // to true again.
            setState { state.copy(isResending = true, errorMessage = null, showResendSuccess = false) }

            // Only success or failure matters here; the returned value is not read.
            resendCodeUseCase.checkDevice()
                .onSuccess {
                    setState {
                        state.copy(
                            isResending = false,
                            showResendSuccess = true
                        )
                    }
                }
                .onFailure {
                    setState {
                        state.copy(
                            isResending = false,
                            errorMessage = AppStrings.getString3(R.string.login_check_device_resend_error)
                        )
                    }
                }
        }
    }

    /**
     * Pending credentials are cleared before routing. Post-login routing then runs in its own
     * coroutine while the sheet is hidden and loading shown.
     */
    private fun completeLogin() {
        biometricManager.clearPendingCredentials()
        viewModelScope.launch {
            runPostLoginFlow()
        }
        setState {
            state.copy(
                isLoading = true,
                showBiometricActivationSheet = false
            )
        }
    }

    private fun loadProfileAndSync(): Job = viewModelScope.launch {
        // A failed user-id lookup gives an empty string; the id is used only in the
        // service-unavailable fallback below.
        val userId = getUserIdUseCase.executeSuspend(Unit).getOrNull().orEmpty()
        fetchProfileUseCase.executeSuspend(Unit).fold(
            onSuccess = { profile ->
                cifCustomer = profile.documentType == DocumentType.CIF
                syncLegacySessionStateAfterLogin.signIn(profile.email, biometricActivated)
                    .onSuccess { sessionResult ->
                        if (sessionResult is SessionSyncResult.DeviceVerificationRequired) {
                            // The backend asks for device verification. The holder switches to
                            // client verification with the returned client id, falling back to the
                            // profile email when the returned email is blank.
                            deviceVerificationContextHolder.startClientVerification(
                                clientId = sessionResult.clientId,
                                email = sessionResult.email.ifBlank { profile.email }
                            )
                            // Clears the input and requests an OTP. The return then skips the
                            // biometric offer and routing, because the screen now waits for the
                            // new code.
                            initSession(requestCodeIfNeeded = true, resetCode = true)
                            return@launch
                        }
                    }
                    .onFailure {
                        // A sync failure is only logged; login continues with the biometric check
                        // and routing.
                        Logger2.instance.error("CheckDeviceViewModel", "Legacy session sync failed", it)
                    }

                biometricManager.migratePendingCredentials(profile.email)
                if (biometricManager.shouldOfferBiometricSetup() && biometricManager.hasPendingCredentials()) {
                    // The sheet is offered only when setup should be offered and pending
                    // credentials exist; loading stops so the user can choose.
                    setState {
                        state.copy(
                            isLoading = false,
                            showBiometricActivationSheet = true
                        )
                    }
                } else {
                    // Without a biometric offer, credentials and verification context are cleared
                    // before routing.
                    biometricManager.clearPendingCredentials()
                    deviceVerificationContextHolder.clear()
                    runPostLoginFlow()
                }
            },
            onFailure = { error ->
                if (isServiceUnavailableError(error)) {
                    // The service-unavailable case restarts as client verification using the
                    // fetched user id, which may be empty, and the session email, or an empty
                    // string when there is no session.
                    deviceVerificationContextHolder.startClientVerification(
                        clientId = userId,
                        email = verificationSession?.email.orEmpty()
                    )
                    initSession(requestCodeIfNeeded = true, resetCode = true)
                } else {
                    // Any other profile failure stops loading and shows the profile error without
                    // routing.
                    setState {
                        state.copy(
                            isLoading = false,
                            errorMessage = AppStrings.getString3(R.string.login_check_device_profile_error)
                        )
                    }
                }
            }
        )
    }

    /**
     * Activates biometric login from the pending credentials. A failure reopens the sheet with a
     * generic error. A success always completes login, but only a true result marks biometrics as
     * activated.
     */
    private fun syncBiometricConfig(): Job = viewModelScope.launch {
        setState { state.copy(isLoading = true) }
        activateBiometricLoginUseCase.executeSuspend(BiometricLoginUseCase.LoginParams.PendingCredentials)
            .onFailure { error ->
                Logger2.instance.error("CheckDeviceViewModel", "Unable to sync biometric security config", error)
                setState {
                    state.copy(
                        isLoading = false,
                        errorMessage = AppStrings.getString3(R.string.biometric_activation_error_generic),
                        showBiometricActivationSheet = true
                    )
                }
            }.onSuccess { activated ->
                if (activated) {
                    biometricActivated = true
                }
                completeLogin()
            }
    }

    /**
     * Reads the holder's current context each time. With resetCode it also clears the typed code,
     * errors and resend flag left from the previous verification.
     */
    private fun initSession(requestCodeIfNeeded: Boolean, resetCode: Boolean = false) {
        verificationSession = deviceVerificationContextHolder.context
        if (resetCode) {
            setState {
                state.copy(
                    code = "",
                    codeError = null,
                    errorMessage = null,
                    showResendSuccess = false
                )
            }
        }

        // Only GET_CLIENT sessions request an OTP here; other sources rely on the code already
        // sent.
        if (requestCodeIfNeeded && verificationSession?.source == VerificationSource.GET_CLIENT) {
            requestNewCode(isResend = false)
        }
    }

    /**
     * Returns silently without a session. isResend picks the spinner: false shows isLoading for
     * the first request, and true shows isResending and, on success, sets showResendSuccess.
     */
    private fun requestNewCode(isResend: Boolean) {
        val activeSession = verificationSession ?: return
        viewModelScope.launch {
            setState {
                state.copy(
                    isLoading = !isResend,
                    isResending = isResend,
                    codeError = null,
                    errorMessage = null
                )
            }

            val result = requestOTPCodeUseCase.execute(
                clientId = activeSession.clientId,
                deviceId = AppUtils.getDeviceId(),
                email = activeSession.email,
                type = ActionType.ActivateDevice(activeSession.email)
            )

            // On success the new transaction id is stored in the holder and the session re-read,
            // so validateOtpCode sends the latest id.
            result.fold(
                onSuccess = { transactionRequest ->
                    deviceVerificationContextHolder.updateTransactionId(transactionRequest.transactionId)
                    verificationSession = deviceVerificationContextHolder.context
                    setState {
                        state.copy(
                            isLoading = false,
                            isResending = false,
                            showResendSuccess = isResend
                        )
                    }
                },
                onFailure = {
                    setState {
                        // Initial requests and resends share the same error text.
                        state.copy(
                            isLoading = false,
                            isResending = false,
                            errorMessage = AppStrings.getString3(R.string.login_check_device_resend_error)
                        )
                    }
                }
            )
        }
    }

    /**
     * Runs after an accepted OTP. Success clears the context and routes. A renewed verification
     * demand restarts the OTP flow for the returned client, with this session's email as fallback.
     * A failure is logged, and routing still goes ahead.
     */
    private fun syncLegacySession(activeSession: NewLoginDeviceVerificationContext): Job = viewModelScope.launch {
        syncLegacySessionStateAfterLogin.signIn(activeSession.email, biometricActivated).fold(
            onSuccess = { sessionResult ->
                when (sessionResult) {
                    is SessionSyncResult.Success -> {
                        deviceVerificationContextHolder.clear()
                        runPostLoginFlow()
                    }

                    is SessionSyncResult.DeviceVerificationRequired -> {
                        deviceVerificationContextHolder.startClientVerification(
                            clientId = sessionResult.clientId,
                            email = sessionResult.email.ifBlank { activeSession.email }
                        )
                        initSession(requestCodeIfNeeded = true, resetCode = true)
                    }
                }
            },
            onFailure = { error ->
                Logger2.instance.error("CheckDeviceViewModel", "Legacy session sync failed", error)
                deviceVerificationContextHolder.clear()
                runPostLoginFlow()
            }
        )
    }

    /**
     * True only for an ApiErrorException with HTTP 503 whose error body parses with code "T-888".
     * For example, a 503 with an unparseable or null body gives false, because runCatching turns
     * the parse error into the default.
     */
    private fun isServiceUnavailableError(error: Throwable): Boolean {
        val apiError = error as? ApiErrorException ?: return false
        if (apiError.code != 503) return false
        return runCatching {
            Gson().fromJson(apiError.errorBody, OtpDeviceNotActivatedError::class.java)?.code == "T-888"
        }.getOrDefault(false)
    }

    private fun logVerificationError() {
        // Fixed funnel values for the code-entry step of the login flow.
        AnalyticsTracker.trackFunnelError(
            action = "funnel_error",
            flow = "login",
            step = "3-unverified-user-tfa-code",
            errorType = "error-tfa-code"
        )
    }

    private fun logLoginMethod() {
        // The label depends only on biometricActivated at the time routing succeeds.
        AnalyticsTracker.trackLoginMethod(if (biometricActivated) "huella" else "clave")
    }

    private suspend fun runPostLoginFlow() {
        // The email comes from the verification session, so it is empty when no context was
        // loaded.
        val userEmail = verificationSession?.email.orEmpty()
        postLoginOrchestrator.resolveDestination(email = userEmail, isCifRegistered = cifCustomer)
            .fold(
                onSuccess = { result ->
                    logLoginMethod()
                    sendEffect(
                        when (result) {
                            // Home carries no data. In Consents, the first flag says whether
                            // onboarding follows, and isFirstUserAccess is false when there is no
                            // onboarding destination.
                            PostLoginResult.Home -> NavigationEvent.NavigateToHome
                            is PostLoginResult.Consents -> NavigationEvent.NavigateToConsents(
                                result.onboardingDestination != null,
                                result.onboardingDestination?.isFirstUserAccess == true
                            )
                            is PostLoginResult.ScreenPolicies -> NavigationEvent.NavigateToPostLoginPolicies(
                                url = result.url,
                                blocker = result.blocker,
                                shouldNavigateToConsents = result.hasPendingConsents,
                                shouldNavigateToOnboarding = result.onboardingDestination != null,
                                isFirstUserAccess = result.onboardingDestination?.isFirstUserAccess == true
                            )
                            is PostLoginResult.Onboarding -> NavigationEvent.NavigateToOnboarding(
                                result.isFirstUserAccess
                            )
                        }
                    )
                    setState { state.copy(isLoading = false) }
                },
                onFailure = { error ->
                    Logger2.instance.error("CheckDeviceViewModel", "post login flow failed", error)
                    setState {
                        // A routing failure is logged and shown as the generic check-device error,
                        // and no navigation is sent.
                        state.copy(
                            isLoading = false,
                            errorMessage = AppStrings.getString3(R.string.login_check_device_error)
                        )
                    }
                }
            )
    }

    /**
     * Public and suspending; it queues the event on the same effect queue the UI collects through
     * effect.
     */
    suspend fun sendEffect(effect: NavigationEvent) {
        effects.send(effect)
    }

    private companion object
}
