/*
 * Turns each profile intent into a coroutine. The coroutine sets loading, sends a validate-email
 * analytics event and fetches the user profile. It then stores the email and phone and clears
 * loading.
 */
package app.linkaccounts

import androidx.lifecycle.viewModelScope
import app.analytics.EventTracker
import app.payment2.UserProfile
import app.viewmodel.StateViewModel
import analytics5.trackValidateEmail
import kotlinx.coroutines.launch
import usecase2.SuspendUseCase

class ProfileViewModel(
    private val getProfileUseCase: SuspendUseCase<Unit, UserProfile>,
    private val analyticManager: EventTracker
) : StateViewModel<ProfileIntent, UiState>(UiState()) {

    /**
     * The when over a sealed interface must stay exhaustive, so a new ProfileIntent needs a branch
     * here.
     */
    override fun onIntent(intent: ProfileIntent) {
        when (intent) {
            is ProfileIntent.GetProfileIntent -> loadProfile(intent)
        }
    }

    private fun loadProfile(userProfileIntent : ProfileIntent.GetProfileIntent) = viewModelScope.launch {
        setState(currentState.copy(loading = true))

        analyticManager.dispatch(trackValidateEmail())

        // A failed request still clears the loading flag, with empty fields
        val profile = getProfileUseCase.executeSuspend(Unit).getOrNull()
        // currentState is read again after the suspend call, so any state changed meanwhile is
        // kept.
        setState(currentState.copy(loading = false, email = profile?.email ?: "", phone = profile?.phoneNumber ?: ""))

    }
}
