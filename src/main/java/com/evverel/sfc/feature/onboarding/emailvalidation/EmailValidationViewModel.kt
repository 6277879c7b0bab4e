/*
 * Turns an email-details fetch intent into a Details state. It sends a validate-email analytics
 * event, loads the user profile through the injected use case, and then publishes the profile's
 * name and email.
 */
package com.evverel.sfc.feature.onboarding.emailvalidation

import androidx.lifecycle.viewModelScope
import analytics5.trackValidateEmail
import app.analytics.EventTracker as AnalyticsManager
import shared.BaseViewModel3 as BaseViewModel
import common.UseCase
import app.payment2.UserProfile
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class EmailValidationViewModel(
    private val getProfileUseCase: UseCase<Unit, UserProfile>,
    private val analyticManager: AnalyticsManager
) : BaseViewModel<EmailValidationIntent, EmailValidationState>(EmailValidationState.Initial) {
    override fun handleIntent(intent: EmailValidationIntent) {
        // Any other intent is ignored, so the state stays as it was.
        if (intent is EmailValidationIntent.EmailDetailsFetch) {
            fetchEmailDetails(intent)
        }
    }

    private fun fetchEmailDetails(intent: EmailValidationIntent.EmailDetailsFetch): Job = viewModelScope.launch {
        analyticManager.dispatch(trackValidateEmail())
        val profile = getProfileUseCase.execute(Unit).getOrNull()
        // A failed or null profile still produces a Details state, with empty strings for both
        // name and email.
        val name = profile?.name ?: ""
        val email = profile?.email ?: ""
        setState(EmailValidationState.Details(name, email))
    }
}
