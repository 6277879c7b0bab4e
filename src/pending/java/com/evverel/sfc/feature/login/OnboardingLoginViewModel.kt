/*
 * Drives the onboarding login screen from intents. A profile fetch shows the profile's wrapped
 * identifier, an authenticate action sends the code to the authentication use case and ends in
 * LoggedIn, Failed or Hidden, and a remember-email intent only stores the email. Each handler
 * launches its own coroutine in viewModelScope, and the result callbacks launch further coroutines
 * to set state.
 */
package com.evverel.sfc.feature.login

import androidx.lifecycle.viewModelScope
import domain.Activation
import domain.AnalyticsEvents
import domain.AnalyticsManager
import domain.Authentication
import app.base.BaseViewModel
import common.UseCase
import domain.UserProfile
import domain.wrap
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class OnboardingLoginViewModel(
    private val getProfileUseCase: UseCase<Unit, UserProfile>,
    private val authenticateOnBoardingSfcUseCase: UseCase<Authentication.Input, Unit>,
    private val analyticManager: AnalyticsManager
) : BaseViewModel<LoginIntent, LoginState>(LoginState.Idle) {

    private var lastIntent: LoginIntent? = null
    private var pendingEmail: String? = null

    private fun loadProfile(intent: LoginIntent.ProfileFetch): Job = viewModelScope.launch {
        // If the call fails, nothing happens and the state is left unchanged.
        getProfileUseCase.execute(Unit).onSuccess(::showProfile)
    }

    private fun showProfile(profile: UserProfile): Job = viewModelScope.launch {
        setState(LoginState.ProfileShown(wrap(profile.identifier)))
    }

    private fun authenticate(intent: LoginIntent.AuthenticateAction): Job = viewModelScope.launch {
        // Resets to Idle before the call, so an earlier Failed or Hidden state is cleared while
        // the code is being checked.
        setState(LoginState.Idle)
        authenticateOnBoardingSfcUseCase.execute(Authentication.Input(intent.code))
            .onSuccess(::onLoginSuccess)
            .onFailure(::handleError)
    }

    private fun handleError(e: Throwable): Job = viewModelScope.launch {
        // An Activation.Failure shows Failed and is marked handled; any other throwable hides the
        // screen instead.
        if (e is Activation.Failure) {
            setState(LoginState.Failed)
            e.markHandled(true)
        }
        if (e !is Activation.Failure) {
            setState(LoginState.Hidden)
        }
    }

    private fun onLoginSuccess(unit: Unit): Job = viewModelScope.launch {
        analyticManager.track(AnalyticsEvents.loginSuccess())
        setState(LoginState.LoggedIn)
    }

    private fun rememberEmail(intent: LoginIntent.RememberEmail) {
        pendingEmail = intent.email
    }

    /**
     * Each branch is a separate if check. An intent that matches none of them is still recorded in
     * lastIntent but otherwise ignored.
     */
    fun handleIntent(intent: LoginIntent) {
        lastIntent = intent
        if (intent is LoginIntent.ProfileFetch) {
            loadProfile(intent)
        }
        if (intent is LoginIntent.AuthenticateAction) {
            authenticate(intent)
        }
        if (intent is LoginIntent.RememberEmail) {
            rememberEmail(intent)
        }
    }
}
