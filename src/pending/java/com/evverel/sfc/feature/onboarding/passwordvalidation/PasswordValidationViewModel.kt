/*
 * Turns screen intents into password-validation states using injected use cases and analytics.
 * Loading the profile stores its password field, then checks device biometrics and biometric
 * login, posting AuthenticatedState only when both are on. Password authentication and biometric
 * login each post InitialState first, then PasswordLoadedState on success or ErrorState on
 * failure. Both send the stored profile value, so the profile should load before either runs.
 * Typed text is only echoed back as PasswordSubmittedState.
 */
package com.evverel.sfc.feature.onboarding.passwordvalidation

import androidx.lifecycle.viewModelScope
import com.evverel.sfc.analytics.AnalyticsEvents
import com.evverel.sfc.analytics.AnalyticsManager
import shared.BaseViewModel3
import com.evverel.sfc.domain.AuthenticationUseCase.AuthenticationRequest
import com.evverel.sfc.domain.BiometricAuthUseCase.BiometricAuthRequest
import com.evverel.sfc.domain.BiometricStatus
import common.UseCase
import com.evverel.sfc.domain.UserProfile
import kotlinx.coroutines.launch

class PasswordValidationViewModel(
    private val getProfileUseCase: UseCase<Unit, UserProfile>,
    private val authenticateUseCase: UseCase<AuthenticationRequest, Unit>,
    private val deviceBiometricStatusUseCase: UseCase<Unit, BiometricStatus>,
    private val getBiometricLoginStatusUseCase: UseCase<Unit, Boolean>,
    private val biometricAuthenticateUseCase: UseCase<BiometricAuthRequest, Unit>,
    private val analyticManager: AnalyticsManager
) : BaseViewModel3<PasswordValidationIntent, PasswordValidationState>(PasswordValidationState.InitialState) {

    /**
     * Set from profile.password after a successful profile load, or an empty string when that is
     * null; it is the first field of both authentication requests.
     */
    private var correctPassword: String = ""
    /**
     * Keeps the last entered password that authenticated successfully; biometric login posts this,
     * so before any password success it posts the initial value.
     */
    private var correctSalt: String = ""

    override fun processIntent(intent: PasswordValidationIntent) {
        when (intent) {
            is PasswordValidationIntent.LoadProfileIntent -> handleProfileLoad(intent)
            is PasswordValidationIntent.PasswordChangedIntent -> handlePasswordSubmit(intent)
            is PasswordValidationIntent.AuthenticateIntent -> handleAuthenticate(intent)
            is PasswordValidationIntent.BiometricLoginIntent -> launchBiometricLogin(intent)
        }
    }

    /**
     * Logs an attempt event before calling the use case, so every attempt is tracked whatever the
     * outcome.
     */
    private fun handleAuthenticate(intent: PasswordValidationIntent.AuthenticateIntent) {
        postState(PasswordValidationState.InitialState)
            viewModelScope.launch {
                analyticManager.trackEvent(AnalyticsEvents.passwordAuthAttempt())
                // Sends the stored profile value, then the entered one, with a null third field.
                authenticateUseCase(AuthenticationRequest(correctPassword, intent.password, null)).onSuccess {
                    correctSalt = intent.password
                    postState(PasswordValidationState.PasswordLoadedState(correctSalt))
                }.onFailure {
                    postState(PasswordValidationState.ErrorState)
                }

            }
    }

    private fun handleProfileLoad(intent: PasswordValidationIntent.LoadProfileIntent) {
        postState(PasswordValidationState.InitialState)
            viewModelScope.launch {
                 // The biometric check runs once the profile has been loaded
                 getProfileUseCase(Unit).onSuccess { profile ->
                     correctPassword = profile.password.orEmpty()
                     // Runs only after a profile success, so the stored value is set before
                     // AuthenticatedState can be posted.
                     launchBiometricCheck()
                 }.onFailure {
                     postState(PasswordValidationState.ErrorState)
                 }
            }
    }

    /**
     * Makes no use case call and, unlike the other handlers, does not reset to InitialState first.
     */
    private fun handlePasswordSubmit(intent: PasswordValidationIntent.PasswordChangedIntent) {
        postState(
            PasswordValidationState.PasswordSubmittedState(intent.password)
        )
    }

    /**
     * Both checks must succeed and return enabled or true; a failure or false posts nothing, not
     * even ErrorState.
     */
    private fun launchBiometricCheck() = viewModelScope.launch {
        deviceBiometricStatusUseCase(Unit)
            .onSuccess { status ->
                if (status == BiometricStatus.ENABLED) {
                        getBiometricLoginStatusUseCase(Unit)
                            .onSuccess {loginEnabled ->
                                if (loginEnabled) {
                                    postState(PasswordValidationState.AuthenticatedState)
                                }
                            }
                }
            }
    }

    private fun launchBiometricLogin(intent: PasswordValidationIntent.BiometricLoginIntent) = viewModelScope.launch {
        postState(PasswordValidationState.InitialState)
        // The second request field is null; only the stored profile value is sent.
        biometricAuthenticateUseCase(BiometricAuthRequest(correctPassword,null)).onSuccess {
            postState(
                PasswordValidationState.PasswordLoadedState(correctSalt)
            )
        } .onFailure {
            postState(PasswordValidationState.ErrorState)
        }
    }

}
