/*
 * Drives the sign-in screen: onIntent turns UI events into LoginUiState copies, and one-shot
 * navigation or error events sit in the event field until EventConsumed clears them. A typed
 * login, or one replayed from stored biometric credentials, goes through validateCredentials,
 * loginUseCase and handleLoginResult, which routes to second-factor verification, maps an error to
 * a message, or fetches the profile and syncs the session. Afterwards the user may be offered
 * biometric activation; every path then ends in runPostLogin, which turns the resolved destination
 * into navigation. Private flags carry state between these asynchronous steps, so each must be set
 * before the step that reads it.
 */
package app.login4

import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsTracker
import app.barcode.AppStrings
import app.biometric2.BiometricCredentialManager
import app.biometric2.BiometricLoginUseCase
import app.biometric2.DeviceVerificationContextHolder
import app.biometric2.FragmentInjector
import app.biometric2.PostLoginRouter as HiltHomeActivity
import app.biometric2.LoginSessionSync
import app.biometric2.PostLoginDestination as PostLoginStep
import app.biometric2.SessionSyncResult
import app.otp.OtpDeviceNotActivatedError
import app.payment2.DocumentType
import app.payment2.UserProfile
import app.ui.error.ErrorType
import app.usecase.LoginUseCase
import app.viewmodel.StateViewModel
import auth.login.LoginEvent
import auth.login.LoginUiState
import auth.login.NavigationEvent2 as NavigationEvent
import com.google.gson.Gson
import com.evverel.core.domain.model.common.ApiErrorException
import com.vellarix.crfmobile.R
import kotlinx.coroutines.launch
import logging.Logger2 as Logger
import session.LoginErrorType
import session.LoginResult
import usecase2.SuspendUseCase

/**
 * Starts from a default LoginUiState; within this class every UI change goes through setState, and
 * asynchronous work runs in viewModelScope so it is tied to the view model's lifetime.
 */
class SignInViewModel(
    private val loginUseCase: LoginUseCase,
    private val fetchProfileUseCase: SuspendUseCase<Unit, UserProfile>,
    private val getUserIdUseCase: SuspendUseCase<Unit, String>,
    private val syncLegacySessionStateAfterLogin: LoginSessionSync,
    private val policiesChecker: FragmentInjector,
    private val deviceVerificationContextHolder: DeviceVerificationContextHolder,
    private val biometricManager: BiometricCredentialManager,
    private val activateBiometricLoginUseCase: BiometricLoginUseCase,
    private val postLoginOrchestrator: HiltHomeActivity,
) : StateViewModel<LoginEvent, LoginUiState>(LoginUiState()) {

    /** Prevents repeated policy checks until the email becomes invalid again. */
    private var policyCheckRunning = false
    /**
     * Set from the fetched profile's document type in onProfileFetched and read by runPostLogin,
     * including later runs reached through beginPostLogin after the activation sheet.
     */
    private var isCifUser = false
    /**
     * True for a login replayed from stored credentials or after a successful biometric
     * activation, reset by LoginClicked; trackLoginMethod picks the analytics label from it.
     */
    private var biometricRequested = false
    /**
     * Chooses whether the password field is validated, whether credentials are saved and the
     * activation sheet offered, how INVALID_CREDENTIALS is handled, and the isBiometric flag of
     * the session sync.
     */
    private var loginMode = LoginMode.PASSWORD

    private enum class LoginMode {
        PASSWORD,
        BIOMETRIC,
    }

    /**
     * When biometric login is available the stored email replaces whatever was typed; otherwise a
     * typed email is kept and the stored one is only a fallback for a blank field.
     */
    private fun loadInitialState() {
        val showBiometricLogin = biometricManager.canLoginWithBiometric()
        val email = if (showBiometricLogin) biometricManager.userEmail else state.email.ifBlank { biometricManager.userEmail }
        setState {
            copy(
                email = email,
                showBiometricLogin = showBiometricLogin,
                biometricUserName = biometricManager.displayName,
            )
        }
    }

    /**
     * Maps each event to one handler; most handlers only copy state, while login, biometric and
     * policy events start coroutines whose results arrive later through setState.
     */
    override fun onIntent(intent: LoginEvent) {
        when (intent) {
            LoginEvent.Initialize -> loadInitialState()
            is LoginEvent.EmailChanged -> onEmailChanged(intent.email)
            LoginEvent.EmailFocusLost -> checkEmailPolicies()
            is LoginEvent.PasswordChanged -> {
                setState { copy(password = intent.password, passwordError = null) }
            }
            // Resets both flags so a previous biometric attempt cannot change validation or the
            // analytics label of this typed login; the email is trimmed but the password is passed
            // as typed.
            LoginEvent.LoginClicked -> {
                loginMode = LoginMode.PASSWORD
                biometricRequested = false
                loginWithCredentials(state.email.trim(), state.password)
            }
            // Hides the biometric prompt and pre-fills the stored email, keeping the current email
            // when nothing is stored.
            LoginEvent.ContinueWithPasswordClicked -> {
                val storedEmail = biometricManager.userEmail
                setState {
                    copy(
                        email = storedEmail.ifBlank { state.email },
                        showBiometricLogin = false,
                    )
                }
            }
            LoginEvent.BiometricLoginConfirmed -> startBiometricLogin()
            LoginEvent.BiometricActivationConfirmed -> activateBiometric()
            is LoginEvent.BiometricActivationFailed -> setState {
                copy(
                    showBiometricActivationSheet = true,
                    event = NavigationEvent.ShowError(intent.message),
                )
            }
            // Both skipping and a successful activation end in beginPostLogin, which clears
            // pending credentials and resolves the destination.
            LoginEvent.SkipBiometricActivationClicked -> {
                biometricManager.enableBiometricLogin()
                beginPostLogin()
            }
            // Passes the trimmed email to the forgot-password screen only when it matches
            // EMAIL_REGEX, so a half-typed address is not carried over.
            LoginEvent.ForgotPasswordClicked -> validateEmailField()
            LoginEvent.BackClicked -> setState { copy(event = NavigationEvent.NavigateBack) }
            // The screen must send this after handling an event, otherwise the same event stays in
            // state and would be handled again.
            LoginEvent.EventConsumed -> setState { copy(event = null) }
        }
    }

    /**
     * The raw text is stored as typed, while checks run on the trimmed value.
     */
    private fun onEmailChanged(email: String) {
        val value = email.trim()
        val isEmpty = value.isBlank()
        val isEmail = value.matches(EMAIL_REGEX)
        val isDomainValid = value.contains("@") && value.substringAfter("@").contains(".")
        setState {
            copy(
                email = email,
                emailError = when {
                    isEmail -> null
                    isEmpty -> null
                    !isDomainValid -> null
                    else -> R.string.generic_error_invalid_email
                },
            )
        }
        // If email stops being valid, allow a fresh check when it becomes valid again
        if (!isEmail) {
            policyCheckRunning = false
        }
    }

    /**
     * Runs on focus loss; a blank or malformed address clears the flag so the next valid address
     * can be checked.
     */
    private fun checkEmailPolicies() {
        val email = state.email.lowercase().trim()
        if (email.isBlank() || !email.matches(EMAIL_REGEX)) {
            policyCheckRunning = false
            return
        }
        checkPolicies(email)
    }

    private fun validateEmailField() {
        setState {
            val email = email.trim().let { if (it.matches(EMAIL_REGEX)) it else "" }
            copy(event = NavigationEvent.NavigateToForgotPassword(email))
        }
    }

    /**
     * Replays the email and password held by the biometric manager as a normal login, marking the
     * attempt as biometric first so analytics reports it even if it fails later.
     */
    private fun startBiometricLogin() {
        biometricRequested = true
        val savedEmail = biometricManager.userEmail
        val savedPassword = biometricManager.userPassword

        // Missing stored credentials cannot be recovered, so biometric login is turned off and its
        // prompt hidden instead of sending an empty login.
        if (savedEmail.isBlank() || savedPassword.isBlank()) {
            biometricManager.disableBiometricLogin(clearPassword = true)
            setState {
                copy(
                    showBiometricLogin = false,
                    event = NavigationEvent.ShowError(
                        AppStrings.getString(R.string.biometric_credentials_recover_error),
                    ),
                )
            }
            return
        }

        // Set only after the stored credentials are known to exist, so an aborted attempt leaves
        // the previous mode in place.
        loginMode = LoginMode.BIOMETRIC
        loginWithCredentials(savedEmail, savedPassword)
    }

    /**
     * Validation runs synchronously and may set field errors; only valid input starts the network
     * call.
     */
    private fun loginWithCredentials(
        email: String,
        password: String,
    ) {
        val validCredentials = validateCredentials(
            email = email,
            password = password,
            validatePasswordField = loginMode == LoginMode.PASSWORD,
        )

        if (!validCredentials) return

        // Loading is switched off by each outcome: by the failure branch here, or later by
        // handleLoginResult and the steps it starts.
        viewModelScope.launch {
            setState { copy(isLoading = true) }

            val result = loginUseCase.login(
                LoginUseCase.Params(email = email, password = password),
            )
            // Failure covers a call that produced no LoginResult at all; server-side rejections
            // arrive as LoginResult.Error inside onSuccess.
            result
                .onSuccess { handleLoginResult(it) }
                .onFailure { throwable ->
                    Logger.logger.warn(TAG, "Login error", throwable)
                    setState {
                        copy(
                            isLoading = false,
                            event = NavigationEvent.ShowError(
                                AppStrings.getString(R.string.login_generic_error),
                            ),
                        )
                    }
                }
        }
    }

    /**
     * Checks every field instead of stopping at the first problem, so email and password errors
     * can be shown together.
     */
    private fun validateCredentials(
        email: String,
        password: String,
        validatePasswordField: Boolean,
    ): Boolean {
        var isValid = true

        if (email.isBlank()) {
            setState { copy(emailError = R.string.generic_empty_email) }
            isValid = false
        } else if (email.matches(EMAIL_REGEX)) {
            // Writes the validated email back, so the trimmed or stored address becomes the
            // state.email that later steps read.
            setState { copy(email = email, emailError = null) }
        } else {
            setState { copy(emailError = R.string.generic_error_invalid_email) }
            isValid = false
        }

        // Skipped in biometric mode, where the password comes from storage and has no visible
        // field.
        if (validatePasswordField && password.isBlank()) {
            setState {
                copy(
                    passwordError = AppStrings.getString(R.string.login_empty_password_error),
                )
            }
            isValid = false
        }

        return isValid
    }

    /**
     * Uses the email and password still in state from the typed login; if either is blank,
     * activation is skipped and the flow goes straight to post-login.
     */
    private fun activateBiometric() {
        val email = state.email.trim()
        val password = state.password

        if (email.isBlank() || password.isBlank()) {
            beginPostLogin()
            return
        }

        viewModelScope.launch {
            setState { copy(isLoading = true) }

            val result = activateBiometricLoginUseCase.execute(
                BiometricLoginUseCase.LoginParams.Credentials(email, password),
            )
            result
                .onSuccess {
                    // Switches the analytics label to the biometric method even though this
                    // session was opened with a password.
                    biometricRequested = true
                    setState {
                        copy(
                            showBiometricActivationSheet = false,
                            isLoading = false,
                        )
                    }
                    beginPostLogin()
                }
                .onFailure { throwable ->
                    Logger.logger.error(TAG, "Unable to sync biometric security config", throwable)
                    // Keeps the activation sheet open on failure so the user can retry or skip.
                    setState {
                        copy(
                            isLoading = false,
                            showBiometricActivationSheet = true,
                            event = NavigationEvent.ShowError(
                                AppStrings.getString(R.string.biometric_activation_error_generic),
                            ),
                        )
                    }
                }
        }
    }

    /**
     * The coroutine is launched before the state update; isLoading and the hidden sheet are set
     * here, while runPostLogin later writes the final event and turns loading off.
     */
    private fun beginPostLogin() {
        // Pending credentials from a second-factor step are dropped once the session is past that
        // step.
        biometricManager.clearPendingCredentials()
        viewModelScope.launch { runPostLogin() }
        setState {
            copy(
                isLoading = true,
                showBiometricActivationSheet = false,
                event = null,
            )
        }
    }

    /**
     * Falls back to the stored email for the destination lookup when the field is blank, as it can
     * be after a biometric login.
     */
    private suspend fun runPostLogin() {
        val emailForAnalytics = state.email
            .trim()
            .ifBlank { biometricManager.userEmail }
        val postLoginResult = postLoginOrchestrator.resolveDestination(
            email = emailForAnalytics,
            isCifRegistered = isCifUser,
        )

        // Login-method analytics are sent only when a destination was resolved; any failure
        // becomes a generic error message.
        val event = postLoginResult.fold(
            onSuccess = { post ->
                trackLoginMethod()
                when (post) {
                    // Onboarding flags for consents and policies come from onboardingDestination:
                    // present means onboarding follows, and isFirstUserAccess is true only when
                    // that destination says so.
                    PostLoginStep.Home -> NavigationEvent.NavigateToHome
                    is PostLoginStep.Consents -> NavigationEvent.NavigateToConsents(
                        shouldNavigateToOnboarding = post.onboardingDestination != null,
                        isFirstUserAccess = post.onboardingDestination?.isFirstUserAccess == true,
                    )
                    is PostLoginStep.ScreenPolicies -> NavigationEvent.NavigateToPostLoginPolicies(
                        url = post.url,
                        blocker = post.blocker,
                        shouldNavigateToConsents = post.hasPendingConsents,
                        shouldNavigateToOnboarding = post.onboardingDestination != null,
                        isFirstUserAccess = post.onboardingDestination?.isFirstUserAccess == true,
                    )
                    is PostLoginStep.Onboarding -> NavigationEvent.NavigateToOnboarding(
                        isFirstUserAccess = post.isFirstUserAccess,
                    )
                }
            },
            onFailure = { throwable ->
                Logger.logger.error(TAG, "post login flow failed", throwable)
                NavigationEvent.ShowError(
                    AppStrings.getString(R.string.login_generic_error),
                )
            },
        )
        // Ends the flow by clearing loading and the pending policy flag together with the new
        // event.
        setState { copy(isLoading = false, pendingPolicyAckNavigation = false, event = event) }
    }

    /**
     * The flag is never cleared when the check finishes, so one valid address triggers at most one
     * check until onEmailChanged or checkEmailPolicies sees an invalid address.
     */
    private fun checkPolicies(email: String) {
        if (policyCheckRunning) return
        policyCheckRunning = true

        viewModelScope.launch {
            val result = policiesChecker.check(email)
            result
                .onFailure { throwable ->
                    Logger.logger.error(TAG, "Policy check failed for $email", throwable)
                }
            // A failed check is only logged and then treated as allowed, so it never blocks the
            // user.
            val validation = result.getOrElse {
                FragmentInjector.Loaded(isAllowed = true, message = null)
            }

            if (!validation.isAllowed) {
                // A blank or missing server message falls back to the default policies text.
                val message = validation.message?.takeIf { it.isNotBlank() }
                    ?: AppStrings.getString(R.string.login_new_policies_error)
                setState { copy(event = NavigationEvent.ShowPoliciesBottomSheet(message)) }
            }
        }
    }

    /**
     * Reads the user id first, so device verification has a client id even when the profile fetch
     * fails; a failed read gives an empty id.
     */
    private fun fetchProfileAndSync() = viewModelScope.launch {
        val clientId = getUserIdUseCase.executeSuspend(Unit).getOrNull().orEmpty()

        fetchProfileUseCase.executeSuspend(Unit)
            .onSuccess { profile ->
                val syncResult = syncLegacySessionStateAfterLogin.signIn(
                    email = profile.email,
                    isBiometric = loginMode == LoginMode.BIOMETRIC,
                )
                // Only a successful DeviceVerificationRequired result stops the flow and opens
                // verification; any other success or a failed sync continues with the profile.
                when (val syncValue = syncResult.getOrNull()) {
                    is SessionSyncResult.DeviceVerificationRequired -> {
                        deviceVerificationContextHolder.startClientVerification(
                            clientId = syncValue.clientId,
                            email = syncValue.email.ifBlank { profile.email },
                        )
                        setState { copy(isLoading = false, event = NavigationEvent.NavigateToTfa) }
                    }
                    else -> {
                        // A failed sync is only logged; the user still proceeds with the fetched
                        // profile.
                        syncResult.exceptionOrNull()?.let { throwable ->
                            Logger.logger.error(TAG, "Legacy session sync failed", throwable)
                        }
                        onProfileFetched(profile)
                    }
                }
            }
            .onFailure { throwable ->
                if (isDeviceBlockedError(throwable)) {
                    // A profile error recognised by isDeviceBlockedError opens verification with
                    // the trimmed state email instead of showing an error.
                    completeDeviceVerification(clientId, state.email.trim())
                } else {
                    Logger.logger.warn(TAG, "fetchProfile error", throwable)
                    setState {
                        copy(
                            isLoading = false,
                            event = NavigationEvent.ShowError(
                                AppStrings.getString(R.string.biometric_activation_error_generic),
                            ),
                        )
                    }
                }
            }
    }

    /**
     * Must run before runPostLogin, since it sets isCifUser that the destination lookup reads.
     */
    private suspend fun onProfileFetched(profile: UserProfile) {
        isCifUser = profile.documentType == DocumentType.CIF
        // Only typed logins store credentials for later biometric use; a biometric login already
        // replayed them from storage.
        if (loginMode == LoginMode.PASSWORD) {
            biometricManager.updateUserEmail(state.email)
            biometricManager.saveUserCredentials(profile.email, state.password)
        }

        // The activation sheet is offered only after a typed login with both fields still filled;
        // returning here leaves the flow waiting for BiometricActivationConfirmed or
        // SkipBiometricActivationClicked.
        if (
            loginMode == LoginMode.PASSWORD &&
            biometricManager.shouldOfferBiometricSetup() &&
            state.password.isNotBlank() &&
            state.email.isNotBlank()
        ) {
            setState {
                copy(
                    isLoading = false,
                    showBiometricActivationSheet = true,
                    pendingPolicyAckNavigation = false,
                    event = null,
                )
            }
            return
        }

        biometricManager.clearPendingCredentials()
        runPostLogin()
    }

    // A 503 whose body carries the code "T-888" routes the user to device verification.
    private fun isDeviceBlockedError(throwable: Throwable): Boolean {
        // Anything that is not an ApiErrorException with status 503 is not treated as a blocked
        // device.
        val error = throwable as? ApiErrorException ?: return false
        if (error.code != 503) return false
        // An unparseable body or a null parse result yields false, so the caller shows the generic
        // error instead.
        return try {
            val data = Gson().fromJson(error.errorBody, OtpDeviceNotActivatedError::class.java)
            data?.code == "T-888"
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Falls back to the stored email when the state email is blank, then navigates to the
     * verification screen.
     */
    private fun completeDeviceVerification(clientId: String, email: String) {
        deviceVerificationContextHolder.startClientVerification(
            clientId = clientId,
            email = email.ifBlank { biometricManager.userEmail },
        )
        setState { copy(isLoading = false, event = NavigationEvent.NavigateToTfa) }
    }

    private fun trackLoginStart() {
        AnalyticsTracker.trackEvent("funnel_progress", "login", "2-login-start")
    }

    private fun trackLoginMethod() {
        // Reports one of two method labels, chosen by biometricRequested.
        AnalyticsTracker.sendLoginEvent(if (biometricRequested) "huella" else "clave")
    }

    /**
     * Start-of-login analytics fire for both Success and TfaRequired, but not for Error.
     */
    private fun handleLoginResult(result: LoginResult) {
        when (result) {
            is LoginResult.Success -> {
                trackLoginStart()
                fetchProfileAndSync()
            }

            is LoginResult.TfaRequired -> {
                trackLoginStart()
                deviceVerificationContextHolder.startGigyaVerification(email = state.email.trim().ifBlank { biometricManager.userEmail })
                // Only typed credentials are kept as pending for the second factor; stored ones
                // already exist for biometric mode.
                if (loginMode == LoginMode.PASSWORD) {
                    biometricManager.savePendingCredentials(
                        email = state.email.trim(),
                        password = state.password,
                    )
                }
                setState { copy(isLoading = false, event = NavigationEvent.NavigateToTfa) }
            }

            is LoginResult.Error -> {
                biometricManager.clearPendingCredentials()
                setState { copy(isLoading = false) }
                // Each branch builds a full state copy from the state after loading was cleared,
                // and that copy is applied once below.
                val message = when (result.type) {
                    LoginErrorType.INVALID_CREDENTIALS -> {
                        buildLoginErrorState()
                    }
                    // Like code 401021 in the UNKNOWN branch, this also clears the typed password.
                    LoginErrorType.CAPTCHA_REQUIRED -> state.copy(
                        password = "",
                        event = NavigationEvent.ShowError(
                            AppStrings.getString(R.string.change_pass_dialog_message),
                        ),
                    )
                    LoginErrorType.TOO_MANY_REQUESTS -> state.copy(
                        event = NavigationEvent.ShowError(
                            AppStrings.getString(R.string.login_too_many_error),
                        ),
                    )
                    LoginErrorType.INVALID_REQUEST_FORMAT -> state.copy(
                        event = NavigationEvent.ShowError(
                            AppStrings.getString(R.string.login_invalid_format_error),
                        ),
                    )
                    LoginErrorType.TFA_ERROR -> state.copy(
                        event = NavigationEvent.ShowError(
                            AppStrings.getString(R.string.login_verification_error),
                        ),
                    )
                    LoginErrorType.UNKNOWN -> {
                        // Listed codes are matched before the range check, so 500000 to 599999
                        // applies only to codes not listed; every other code gets the generic
                        // modal.
                        when (result.code) {
                            401021 -> state.copy(
                                password = "",
                                event = NavigationEvent.ShowError(
                                    AppStrings.getString(R.string.change_pass_dialog_message),
                                ),
                            )
                            400021 -> state.copy(
                                event = NavigationEvent.ShowError(
                                    AppStrings.getString(R.string.login_too_many_error),
                                ),
                            )
                            401022 -> state.copy(
                                event = NavigationEvent.ShowModalError(ErrorType.VPN_ERROR),
                            )
                            206002, 403042 -> state.copy(
                                event = NavigationEvent.ShowError(
                                    AppStrings.getString(R.string.generic_login_error),
                                ),
                            )
                            403120, 451001, 451002, 451003 -> state.copy(
                                event = NavigationEvent.ShowModalError(ErrorType.SUSPENDED_ACCOUNT),
                            )
                            403001, 403002, 403005, 403102, 403101, 403103, 403048 -> state.copy(
                                event = NavigationEvent.ShowModalError(ErrorType.SERVER_PROBLEM),
                            )
                            in 500000..599999 -> state.copy(
                                event = NavigationEvent.ShowModalError(ErrorType.SERVER_PROBLEM),
                            )
                            else -> state.copy(
                                event = NavigationEvent.ShowModalError(ErrorType.GENERIC_ERROR),
                            )
                        }
                    }
                }
                // Replaces the whole state with the copy built above, including any password
                // clearing.
                setState { message }
            }
        }
    }

    /**
     * In biometric mode the stored credentials are treated as no longer valid, so biometric login
     * is disabled, its password cleared and the prompt hidden; a typed login only gets the generic
     * message.
     */
    private fun buildLoginErrorState(): LoginUiState {
        return if (loginMode == LoginMode.BIOMETRIC) {
            biometricManager.disableBiometricLogin(clearPassword = true)
            state.copy(
                password = "",
                passwordError = null,
                showBiometricLogin = false,
                event = NavigationEvent.ShowError(
                    AppStrings.getString(R.string.biometric_access_invalid),
                ),
            )
        } else {
            state.copy(
                event = NavigationEvent.ShowError(
                    AppStrings.getString(R.string.generic_login_error),
                ),
            )
        }
    }

    private companion object {
        const val TAG = "SignInViewModel"
        val EMAIL_REGEX = Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}$")
    }
}
