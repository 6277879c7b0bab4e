package com.evverel.sfc.feature.personalinformation

import androidx.lifecycle.viewModelScope
import shared.BaseViewModel3
import app.card2.PersonalInfo
import com.evverel.sfc.core.PersonalInformationEffect
import com.evverel.sfc.core.PersonalInformationState
import common.UseCase
import kotlinx.coroutines.launch

/**
 * The starting state is Loading, so the screen shows loading until LoadPersonalInfo is handled.
 */
internal class PersonalInformationViewModel(
    private val getPersonalInfoUseCase: UseCase<Unit, PersonalInfo>
) : BaseViewModel3<PersonalInformationIntent, Any>(PersonalInformationState.Loading) {


    // Store the last intent for error handling
    private var lastIntent: PersonalInformationIntent? = null

    /**
     * Handle load personal info by calling the use case
     */
    private fun loadPersonalInfo(intent: PersonalInformationIntent.LoadPersonalInfo) {
        // Show loading state
        setState(PersonalInformationState.Loading)
        // The use case runs in viewModelScope, so it is cancelled when the ViewModel is cleared
        // and neither a state nor an error is sent afterwards.
        viewModelScope.launch {
            val result = getPersonalInfoUseCase(Unit)
            // Handle result using functional chaining
            result
                .onSuccess(::showPersonalInfo)
                .onFailure(::showError)
        }
    }

    /**
     * Show loaded personal information on success
     */
    private fun showPersonalInfo(personalInfo: PersonalInfo) {
        setState(PersonalInformationState.Loaded(personalInfo))
    }

    /**
     * Show error effect on failure
     */
    private fun showError(throwable: Throwable) {
        // Failures are reported only when an intent has been handled before, because the error
        // effect carries the intent that caused it. With lastIntent still null, the failure is
        // dropped and the screen stays in Loading.
        lastIntent?.let { originalIntent ->
            setState(PersonalInformationEffect.Error(originalIntent))
        }
    }

    /**
     * Main intent handler that dispatches to specific handlers
     * Tracks lastIntent for error handling
     */
    override fun handleIntent(intent: PersonalInformationIntent) {
        // Track the last intent for error handling
        lastIntent = intent

        // Dispatch to specific handlers
        when (intent) {
            is PersonalInformationIntent.LoadPersonalInfo -> loadPersonalInfo(intent)
        }
    }


}
