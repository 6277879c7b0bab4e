/*
 * Drives a login screen: each LoginIntent given to handleIntent starts a coroutine in
 * viewModelScope that runs a use case and publishes a LoginState through dispatchState, while
 * one-off prompts travel through an effect queue read with getEffects. The email from UpdateEmail
 * and the password taken from the loaded profile are mutable state shared by password and
 * biometric sign-in, so LoadProfile must succeed before RequestStoredUser or BiometricLogin can
 * produce anything. Any successful authentication continues into checkWebFlow, and any failure
 * goes to handleError, which uses the last recorded intent to offer a retry.
 */
package com.evverel.sfc.feature.login

import androidx.lifecycle.viewModelScope
import common.AnalyticManager
import common.AnalyticsKeys
import common.Activation
import shared.BaseViewModel3
import common.BiometricAuthenticator
import common.BiometricStatus
import app.viewmodel.EffectQueue as EffectChannel
import common.ErrorReporter
import common.FeatureFlag
import common.FeatureFlags
import common.FunnelsProductsUrls
import common.SfcAuthenticator
import common.UseCase
import common.UserProfile
import common.orFalse
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class PassLoginViewModel(
    private val analyticManager: AnalyticManager,
    private val getProfileUseCase: UseCase<Unit, UserProfile>,
    private val authenticateSfcUseCase: UseCase<SfcAuthenticator.Params, Unit>,
    private val deviceBiometricStatusUseCase: UseCase<Unit, BiometricStatus>,
    private val getBiometricLoginStatusUseCase: UseCase<Unit, Boolean>,
    private val biometricAuthenticateUseCase: UseCase<BiometricAuthenticator.BiometricAuthRequest, Unit>,
    private val getFeatureFlagUseCase: UseCase<Unit, FeatureFlags>,
    private val getFunnelsProductsUrlsCachedUseCase: UseCase<Unit, FunnelsProductsUrls>,
): BaseViewModel3<LoginIntent, LoginState>(LoginState.Initial) {
    /**
     * Set only by UpdateEmail and passed as is, possibly null, to both authenticators.
     */
    private var email: String? = null
    /**
     * Filled from the profile's login when a profile loads; until then it is null.
     */
    private var password: String? = null
    /**
     * The intent wrapped in the Failure state that handleError publishes.
     */
    private var lastIntent: LoginIntent? = null
    private val effectChannel = EffectChannel<LoginEffect>()

    /**
     * Publishes a RetryableError carrying LoadProfile, so a retry from the screen restarts profile
     * loading.
     */
    private fun showForgotPassword(): Job = viewModelScope.launch {
        dispatchState(LoginState.RetryableError(LoginIntent.LoadProfile))
    }

    private fun loadProfile(intent: LoginIntent.LoadProfile): Job = viewModelScope.launch {
        dispatchState(LoginState.Loading)

        // A successful fetch leads to ProfileLoaded, and a failed one leads to the RetryableError
        // state.
        val result = getProfileUseCase.execute(Unit)
        result.onSuccess { onProfileLoaded(it) }
        result.onFailure { showForgotPassword() }
    }

    private fun updateEmail(intent: LoginIntent.UpdateEmail) {
        email = intent.email
    }

    /**
     * Storing the login here is what later lets RequestStoredUser and BiometricLogin work.
     */
    private fun onProfileLoaded(profile: UserProfile): Job = viewModelScope.launch {
        password = profile.login
        val capturedProfile = LoginState.ProfileLoaded(profile.displayName)
        dispatchState(capturedProfile)
    }

    private fun handleError(e: Throwable): Job = viewModelScope.launch {
        // Only Locked and Inactive get their own states and are marked handled; any other
        // throwable skips this block.
        when (e) {
            is Activation.Locked -> {
                dispatchState(LoginState.AccountLocked)
                e.setHandled(true)
            }

            is Activation.Inactive -> {
                dispatchState(LoginState.AccountInactive)
                e.setHandled(true)
            }
        }
        // The block passed to report publishes Failure with the last recorded intent, or nothing
        // if no intent has been recorded yet.
        ErrorReporter.report(e) {
            lastIntent?.let { dispatchState(LoginState.Failure(it)) }
        }
    }

    private fun checkWebFlow(unit: Unit) = viewModelScope.launch {
        analyticManager.track(AnalyticsKeys.of("clave"))
        // A failed flag lookup gives null, and orFalse turns that into false, so with flags
        // unavailable the user lands in LoggedIn.
        val flags = getFeatureFlagUseCase.execute(Unit).getOrNull()
        val isWebFlow = flags?.isEnabled(FeatureFlag.SFC_WEB_FLOW).orFalse()
        if (isWebFlow) {
            // Falls back to the default URL when none is cached
            val url = getFunnelsProductsUrlsCachedUseCase.execute(Unit).getOrNull()?.webFlowUrl
                ?: FunnelsProductsUrls().webFlowUrl
            dispatchState(LoginState.OpenWebFlow(url))
        } else {
            dispatchState(LoginState.LoggedIn)
        }
    }

    private fun sendBackEffect(intent: LoginIntent.RequestBiometric) {
        viewModelScope.launch {
            sendEffect(LoginEffect.ShowBiometricPrompt)
        }
    }

    override fun handleIntent(intent: LoginIntent) {
        // Recorded before dispatch so handleError can offer a retry of whatever intent was last
        // sent; UpdateEmail is not recorded, so it never replaces the attempt to retry.
        if (intent !is LoginIntent.UpdateEmail) lastIntent = intent
        // These are separate checks, not an else chain, so each intent is tested against every
        // case.
        if (intent is LoginIntent.LoadProfile) loadProfile(intent)
        if (intent is LoginIntent.SubmitPassword) authenticateSfc(intent)
        if (intent is LoginIntent.RequestStoredUser) emitPasswordState(intent)
        if (intent is LoginIntent.CheckDeviceBiometrics) loadBiometricStatus(intent)
        if (intent is LoginIntent.RequestBiometric) sendBackEffect(intent)
        if (intent is LoginIntent.BiometricLogin) submitLogin(intent)
        if (intent is LoginIntent.CheckBiometricLogin) checkBiometricAndEmit(intent)
        if (intent is LoginIntent.UpdateEmail) updateEmail(intent)
    }

    /**
     * send suspends, so outside callers must use a coroutine.
     */
    suspend fun sendEffect(effect: LoginEffect) = effectChannel.send(effect)

    fun getEffects(): Flow<LoginEffect> = effectChannel.getEffects()

    /**
     * Sends the prompt only when the stored setting is true; a false result or a failure emits
     * nothing. RequestBiometric, by contrast, sends the prompt unconditionally.
     */
    private fun checkBiometricAndEmit(intent: LoginIntent.CheckBiometricLogin) = viewModelScope.launch {
        getBiometricLoginStatusUseCase.execute(Unit).onSuccess {
            if (it) {
                sendEffect(LoginEffect.ShowBiometricPrompt)
            }
        }
    }

    private fun loadBiometricStatus(intent: LoginIntent.CheckDeviceBiometrics) = viewModelScope.launch {
        deviceBiometricStatusUseCase.execute(Unit)
            .onSuccess {
                // Only ENABLED counts as available; NOT_ENABLED and PENDING both map to false.
                val isEnabled = when (it) {
                    BiometricStatus.ENABLED -> true
                    BiometricStatus.NOT_ENABLED, BiometricStatus.PENDING -> false
                }
                dispatchState(LoginState.BiometricAvailability(isEnabled))
            }.onFailure {
                // A failed status lookup is shown as biometrics being unavailable.
                dispatchState(LoginState.BiometricAvailability(false))
            }
    }

    private fun emitPasswordState(intent: LoginIntent.RequestStoredUser) = viewModelScope.launch {
        // Nothing is published while no profile has been loaded.
        password?.let { dispatchState(LoginState.StoredUser(it)) }
    }

    private fun authenticateSfc(intent: LoginIntent.SubmitPassword) = viewModelScope.launch {
        dispatchState(LoginState.Loading)
        // The email is null here if no UpdateEmail arrived first.
        authenticateSfcUseCase.execute(SfcAuthenticator.Params(intent.password, email))
            .onSuccess { checkWebFlow(Unit) }
            .onFailure { handleError(it) }
    }

    private fun submitLogin(intent: LoginIntent.BiometricLogin) = viewModelScope.launch {
        dispatchState(LoginState.Loading)
        // Without a password from a loaded profile, no biometric request is made.
        val local = password ?: return@launch
        biometricAuthenticateUseCase.execute(BiometricAuthenticator.BiometricAuthRequest(local, email))
            .onSuccess { checkWebFlow(Unit) }
            .onFailure { handleError(it) }
    }
}
