/*
 * Drives the password and biometric sign-in screen. The view sends intents to handleIntent, which
 * stores the last one and passes it to the handler for its type. Each handler launches in
 * viewModelScope, calls a suspend use case, and then either updates UiState through setState or
 * sends a one-shot LoginEffect through the queue exposed by getEffects. Password and biometric
 * sign-in both end in collectAuthResults, which reads the returned channel of TfaState values. A
 * success then goes through askValidation, handleBiometricLogin and routeAfterLogin to pick the
 * next screen. The username, password and sfcToken fields are shared state: earlier intents set
 * them and later calls read them, so a token intent must arrive before the sign-in it is meant
 * for.
 */
package login

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.analytics.EventTracker
import app.card2.FunnelsProductsUrls
import app.card2.OtpResult
import app.cardfeature.FunnelUrlsProvider
import app.cardfeature.SessionStore
import app.convert.orTrue
import app.core.FeatureFlags
import app.core.FeatureKey
import app.core.ToggleStatus
import app.payment2.UserProfile
import app.viewmodel.EffectQueue
import app.viewmodel.StateViewModel
import auth.AuthException
import auth.consumeOnce
import auth.session.SessionRefresher
import banner.cache.BannerRefresher as FinancialBannersUseCase
import com.evverel.core.data.repository.login.GigyaDataRepository
import com.evverel.sfc.ResourceIds
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logging.Logger2 as AppLogger
import session.GigyaRepository
import session5.GigyaLoginUseCase
import session5.PasswordLoginUseCase
import usecase2.SuspendUseCase

/**
 * Every outcome leaves through state copies or the effect queue. Each use case result is handled
 * with onSuccess and onFailure, so a failed call ends in a UiState error instead of reaching the
 * caller.
 */
class PassLoginViewModel(
    private val analyticManager: EventTracker,
    private val getProfileUseCase:                       SuspendUseCase<Unit, UserProfile>,
    private val authenticateSfcUseCase:                  SuspendUseCase<PasswordLoginUseCase.PasswordLoginParams, Channel<GigyaRepository.TfaState>>,
    private val getDeviceBiometricStatusUseCase:         SuspendUseCase<Unit, ToggleStatus>,
    private val getBiometricLoginStatusUseCase:          SuspendUseCase<Unit, Boolean>,
    private val biometricAuthenticateUseCase:            SuspendUseCase<GigyaLoginUseCase.CaptchaToken, Channel<GigyaRepository.TfaState>>,
    private val getFeatureFlagUseCase:                   SuspendUseCase<Unit, FeatureFlags>,
    private val getFunnelsProductsUrlsCachedUseCase: FunnelUrlsProvider,
    private val getFinancialBannersUseCase:              FinancialBannersUseCase,
    private val havePasswordSfcSavedUseCase: SessionStore,
    private val gigyaRepository: GigyaRepository,
    private val getLoginTypeAuthUseCase: SessionRefresher,
) : StateViewModel<LoginIntent, UiState>(
    initialState = UiState()
) {
    companion object

    //region Variables
    private var lastIntent: LoginIntent? = null
    /**
     * Navigation and the biometric prompt go here instead of into UiState; emitEffect writes to
     * this queue and getEffects exposes it to the view.
     */
    private val effects = EffectQueue<LoginEffect>()
    /**
     * Captcha token sent with every password and biometric sign-in. It stays null until a
     * ShowErrorIntent supplies its message and is never cleared in this class.
     */
    private var sfcToken: String? = null
    /**
     * Set from the profile's email on init and passed to the forgot-password sheet; it stays empty
     * if the profile load fails or the click comes first.
     */
    private var username: String = ""
    /**
     * Kept from the last PasswordSubmittedIntent so the signature retry, the biometric activation
     * route and the validation sheets reuse it. PasswordChangedIntent sends its own password and
     * does not update this field.
     */
    private var password: String = ""

    // Flag para controlar el reintento SFC
    private var firstSfcAttempt = true
    //endregion

    //region Public API
    fun getEffects(): Flow<LoginEffect> = effects.getEffects()

    //endregion

    //region Lifecycle
    override fun handleIntent(intent: LoginIntent) {
        // Stored before dispatch because launchHandleError shows its generic error only once some
        // intent has arrived.
        lastIntent = intent
        // Each handler runs only for its own intent type; an intent that matches none of these
        // checks is stored and nothing else happens.
        if (intent is LoginIntent.InitIntent) onLoadProfile(intent)
        if (intent is LoginIntent.ClickedForgotPasswordIntent) onOpenUsernameScreen(intent)
        if (intent is LoginIntent.PasswordSubmittedIntent) onPasswordEntered(intent)
        if (intent is LoginIntent.OnShowBiometricPromptIntent) onCloseRequested(intent)
        if (intent is LoginIntent.LoginBiometricIntent) onBiometricLoginRequested(intent)
        if (intent is LoginIntent.ShowErrorIntent) onSfcTokenReceived(intent)
        if (intent is LoginIntent.PasswordChangedIntent) onAuthenticateSfc(intent)
        if (intent is LoginIntent.AutoLoginBiometricIntent) onBiometricAuthenticate(intent)
    }

    //endregion

    //region Effect Helpers

    suspend fun emitEffect(effect: LoginEffect) {
        // Public, so code outside the class can push effects into the same queue the view
        // collects.
        effects.send(effect)
    }
    //endregion

    //region Business Logic
    private fun onLoadProfile(intent: LoginIntent.InitIntent) {
        // The banner refresh finishes before the profile is read, so a slow refresh delays the
        // profile; its result is not used here.
        viewModelScope.launch {
            getFinancialBannersUseCase.refresh()
            getProfileUseCase.executeSuspend(Unit)
                .onSuccess { profile ->
                    username = profile.email
                    // Only the name goes on to the biometric checks, and loading stays on until
                    // those checks set state.
                    checkDeviceBiometricStatus(profile.name)
                }.onFailure {
                    // A failed profile load leaves username empty and shows the generic error
                    // without running the biometric checks.
                    showErrorMessage()
                }
        }
    }

    /**
     * First of two checks: the device toggle must be ENABLED before the account's biometric login
     * status is asked. Any other status, or a failure, sets the name with fingerprint off and
     * clears both errors.
     */
    private fun checkDeviceBiometricStatus(name: String) {
        viewModelScope.launch {
            getDeviceBiometricStatusUseCase.executeSuspend(Unit)
                .onSuccess { status ->
                    if (status == ToggleStatus.ENABLED) {
                        checkBiometricLogin(name)
                    } else {
                        setState(state.copy(loading = false, name = name, isFingerprintAvailable = false,
                            messageError = null,
                            messageErrorString = null))
                    }
                }.onFailure {
                    setState(state.copy(loading = false, name = name, isFingerprintAvailable = false,
                        messageError = null,
                        messageErrorString = null))
                }
        }
    }

    /**
     * State is marked ready before the prompt effect is sent, so the view already shows the
     * fingerprint option when the prompt arrives.
     */
    private fun checkBiometricLogin(name: String) {
        viewModelScope.launch {
            getBiometricLoginStatusUseCase.executeSuspend(Unit)
                .onSuccess { loginAvailable ->
                    setState(state.copy(loading = false, name = name, isFingerprintAvailable = loginAvailable,
                        messageError = null,
                        messageErrorString = null))
                    if (loginAvailable) {
                        emitEffect(LoginEffect.ShowBiometricPrompt)
                    }
                }.onFailure {
                    setState(state.copy(loading = false, name = name, isFingerprintAvailable = false,
                        messageError = null,
                        messageErrorString = null))
                }
        }
    }

    /**
     * This path turns loading on first; both biometric paths pass the current sfcToken, which may
     * still be null.
     */
    private fun onBiometricLoginRequested(intent: LoginIntent.LoginBiometricIntent) {
        viewModelScope.launch {
            setState(state.copy(loading = true))
            biometricAuthenticateUseCase.executeSuspend(GigyaLoginUseCase.CaptchaToken(sfcToken))
                .onSuccess { flow ->
                    collectAuthResults(isBiometricLogin = true, flow = flow)
                }.onFailure(::launchHandleError)
        }
    }

    /**
     * Same call as onBiometricLoginRequested, but it leaves the loading flag as it is.
     */
    private fun onBiometricAuthenticate(intent: LoginIntent.AutoLoginBiometricIntent) {
        viewModelScope.launch {
            biometricAuthenticateUseCase.executeSuspend(GigyaLoginUseCase.CaptchaToken(sfcToken))
                .onSuccess { flow ->
                    collectAuthResults(isBiometricLogin = true, flow = flow)
                }.onFailure(::launchHandleError)
        }
    }

    private fun onOpenUsernameScreen(intent: LoginIntent.ClickedForgotPasswordIntent) {
        viewModelScope.launch {
            // Passes the stored username, which is empty if the profile never loaded.
            emitEffect(LoginEffect.NavigateToMethodSheet(username))
        }
    }

    private fun onPasswordEntered(intent: LoginIntent.PasswordSubmittedIntent) {
        viewModelScope.launch {
            // The password is saved before the call so a later retry and later effects see the
            // same value.
            password = intent.password
            setState(state.copy(loading = true))
            authenticateSfc()
        }
    }

    /**
     * Sends the intent's own password; neither the stored password nor the loading flag changes.
     */
    private fun onAuthenticateSfc(intent: LoginIntent.PasswordChangedIntent) {
        viewModelScope.launch {
            authenticateSfcUseCase.executeSuspend(
                PasswordLoginUseCase.PasswordLoginParams(
                    password = intent.password,
                    captchaToken = sfcToken
                )
            ).onSuccess { flow ->
                collectAuthResults(isBiometricLogin = false, flow = flow)
            }.onFailure(::launchHandleError)
        }
    }

    private fun onSfcTokenReceived(intent: LoginIntent.ShowErrorIntent) {
        // Overwrites any earlier token; the next sign-in call picks it up.
        sfcToken = intent.message
    }

    private fun onCloseRequested(intent: LoginIntent.OnShowBiometricPromptIntent) {
        viewModelScope.launch {
            // Only sends the biometric prompt effect again; state is not touched.
            emitEffect(LoginEffect.ShowBiometricPrompt)
        }
    }

    /**
     * A suspend function rather than a launch, so the Failure branch can call it in place to retry
     * with the stored password and the current token.
     */
    private suspend fun authenticateSfc() {
        authenticateSfcUseCase.executeSuspend(
            PasswordLoginUseCase.PasswordLoginParams(
                password = password,
                captchaToken = sfcToken
            )
        ).onSuccess { flow ->
            collectAuthResults(isBiometricLogin = false, flow = flow)
        }.onFailure(::launchHandleError)
    }

    /**
     * Each call starts a new collector on the given channel. The collector runs until the channel
     * closes or the scope is cancelled. The success analytics event is sent when collection
     * starts, before any result arrives, for password and biometric sign-in alike.
     */
    private fun collectAuthResults(isBiometricLogin: Boolean, flow: Channel<GigyaRepository.TfaState>) {
        viewModelScope.launch {
            analyticManager.dispatch(PasswordSuccessTracker.buildPasswordSuccessEvent("clave"))
            flow.receiveAsFlow().collect { result ->
                when (result) {
                    is GigyaRepository.TfaState.SuccessState -> {
                        AppLogger.debug("PassLoginViewModel", "Success login gigya")
                        setState(state.copy(loading = false, messageError = null,
                            messageErrorString = null))
                        // If askValidation sends a validation sheet, it returns true and routing
                        // stops here; otherwise handleBiometricLogin picks the next screen.
                        if (!askValidation(isBiometricLogin)) handleBiometricLogin(isBiometricLogin)
                    }

                    is GigyaRepository.TfaState.EmailsAndResolver -> {
                        // Only logged; loading keeps whatever value it had.
                        AppLogger.warn("PassLoginViewModel", "No emails resolver in SFC scope")

                    }

                    is GigyaRepository.TfaState.PendingVerification -> {
                    }

                    is GigyaRepository.TfaState.PhoneCodeResolverState -> {
                        AppLogger.debug("PassLoginViewModel", "PhoneCodeResolver")
                        // The resolver reaches the view inside the effect, and loading is not
                        // cleared here.
                        emitEffect(LoginEffect.ProvideVerifyCodeResolver(result.resolver))
                    }

                    is GigyaRepository.TfaState.Failure -> {
                        val error = result.error
                        AppLogger.error("PassLoginViewModel", "Error login gigya: ${error?.data}")
                        // A null error reaches the else branch, as does any code other than the
                        // signature one.
                        when (error?.errorCode) {
                            GigyaDataRepository.Companion.ErrorCode.INVALID_REQUEST_SIGNATURE.code -> {
                                // Example: the first signature failure switches the API key and
                                // sends the same password again, and a second one shows the
                                // message. No code in this class resets the flag, so later
                                // sign-ins in this ViewModel get no retry.
                                if (firstSfcAttempt) {
                                    // Retry once with the SFC API key
                                    firstSfcAttempt = false
                                    gigyaRepository.setApiKey(GigyaRepository.ApiKey.SfcApiKey)
                                    // The retry's results arrive through a new collectAuthResults
                                    // call with isBiometricLogin false.
                                    authenticateSfc()
                                } else {
                                    setState(
                                        state.copy(
                                            loading = false,
                                            messageErrorString = result.message
                                        )
                                    )
                                }
                            }

                            else -> {
                                // Shows the message from the failure state as text; messageError
                                // keeps its previous value.
                                setState(state.copy(loading = false, messageErrorString = result.message))
                            }
                        }
                    }
                }
            }
        }
    }

    private fun handleBiometricLogin(isBiometricLogin: Boolean) {
        viewModelScope.launch {
            // A biometric sign-in goes straight to routing, and loading is not cleared on this
            // path.
            if (isBiometricLogin) {
                routeAfterLogin()
                return@launch
            }
            // getOrNull turns a failed lookup into null, which the first branch treats like a
            // disabled toggle.
            val status = getDeviceBiometricStatusUseCase.executeSuspend(Unit).getOrNull()
            when {
                // With biometrics off or unknown the user is routed straight on; a failed
                // status lookup clears loading and routes on as well.
                status != ToggleStatus.ENABLED -> {
                    setState(state.copy(loading = false, messageError = null, messageErrorString = null))
                    routeAfterLogin()
                }
                else -> {
                    // When no password is saved yet, the user is sent to turn on
                    // biometrics instead of being routed on; a failed hasUserPass lookup
                    // clears loading and routes on.
                    havePasswordSfcSavedUseCase.hasUserPass().onSuccess { hasUserPass ->
                        if (hasUserPass) {
                            routeAfterLogin()
                        } else {
                            setState(state.copy(loading = false, messageError = null, messageErrorString = null))
                            // Uri.encode percent-escapes the password so it can travel in the
                            // activation route; for example, a space becomes %20.
                            val encodedPassword = Uri.encode(password)
                            val urls = getFunnelsProductsUrlsCachedUseCase.loadFunnelUrls().getOrNull()
                            // A default FunnelsProductsUrls supplies the financing URL when the
                            // cached URLs can't be loaded.
                            val urlFinancing = urls?.consumerFinancingUrl ?: FunnelsProductsUrls().consumerFinancingUrl
                            emitEffect(
                                LoginEffect.NavigateToActivateBiometric(
                                    urlFinancing = urlFinancing,
                                    password = encodedPassword
                                )
                            )
                        }
                    }.onFailure {
                        setState(state.copy(loading = false, messageError = null, messageErrorString = null))
                        routeAfterLogin()
                    }
                }
            }
        }
    }

    /**
     * The section's own check of the sign-in: a code by SMS (OTP) or the account's push validation
     * (NOTIFICATION_PUSH) comes first; the code's effect carries each value under its name, the
     * validation's in the order the screen hands them on. Any other answer, or none, goes on as signed in.
     */
    private suspend fun askValidation(isBiometricLogin: Boolean): Boolean {
        // Only typeAuthFlow picks the sheet; the other fields of the result are copied into the
        // effect.
        val auth = getLoginTypeAuthUseCase.refresh().getOrNull() ?: return false
        when (auth.typeAuthFlow) {
            // Example: an OTP result after biometric sign-in sends NavigateToNewPasswordSheet with
            // isBiometric true and the stored password.
            OtpResult.OTP -> emitEffect(LoginEffect.NavigateToNewPasswordSheet(isBiometric = isBiometricLogin,
                channel = auth.validation, transactionId = auth.transactionId, password = password, id = auth.id,
                jSessionSCA = auth.jSessionSCA))
            // Here the biometric flag is passed as isEnrolled.
            OtpResult.NOTIFICATION_PUSH -> emitEffect(LoginEffect.NavigateToOtpSheet(isEnrolled = isBiometricLogin,
                channelValue = auth.validation, maskedChannel = auth.jSessionSCA, transactionId = password,
                channel = auth.transactionId, otpCode = auth.id))
            else -> return false
        }
        // Returning true tells collectAuthResults that the sheet owns the next step, so no routing
        // happens.
        return true
    }

    /**
     * Banners are refreshed again before routing. Flags and URLs are read with getOrNull, so a
     * failed lookup gives null, and default FunnelsProductsUrls fields fill in for missing URLs.
     */
    private fun routeAfterLogin() {
        viewModelScope.launch {
            getFinancialBannersUseCase.refresh()
            val flags = getFeatureFlagUseCase.executeSuspend(Unit).getOrNull()
            val urls = getFunnelsProductsUrlsCachedUseCase.loadFunnelUrls().getOrNull()
            // The SFC_WEB_FLOW flag chooses between opening the globalPosition URL and navigating
            // to consumer financing. The flag value is nullable when flags can't be loaded and
            // goes through orTrue before the choice.
            if (flags?.isEnabled(FeatureKey.SFC_WEB_FLOW).orTrue()) {
                val portalUrl = urls?.globalPosition ?: FunnelsProductsUrls().globalPosition
                emitEffect(LoginEffect.OpenUrl(portalUrl))
            } else {
                val financialUrl = urls?.consumerFinancingUrl ?: FunnelsProductsUrls().consumerFinancingUrl
                emitEffect(LoginEffect.NavigateToFinancing(financialUrl))
            }
        }
    }

    private fun showErrorMessage() {
        viewModelScope.launch {
            // Sets a resource id rather than text, and messageErrorString keeps whatever value it
            // had.
            setState(state.copy(loading = false, messageError = ResourceIds.genericErrorMessage))
        }
    }

    /**
     * Used as a function reference in onFailure, so it is a plain function that launches its own
     * coroutine to set state.
     */
    private fun launchHandleError(throwable: Throwable) {
        viewModelScope.launch {
            // A token-refresh failure shows the generic error and is marked handled before
            // consumeOnce is reached.
            if (throwable is AuthException.TokenRefreshException) {
                setState(
                    state.copy(
                        loading = false,
                        messageError = ResourceIds.genericErrorMessage
                    )
                )
                throwable.handled = true
            }

            throwable.consumeOnce {
                // Every handleIntent call sets lastIntent, so once any intent has been handled
                // this shows the generic error.
                if (lastIntent != null) {
                    setState(
                        state.copy(
                            loading = false,
                            messageError = ResourceIds.genericErrorMessage
                        )
                    )
                }
            }
        }
    }

    //endregion
}
