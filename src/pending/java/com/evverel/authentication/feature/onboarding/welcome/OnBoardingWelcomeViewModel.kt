/*
 * Turns welcome-screen intents into states emitted on the base class's flow.
 * `AcceptConditionsIntent` loads the onboarding image bytes. `HomeIntent` loads the profile and
 * chooses a state from its activation. Each intent starts its own coroutine in `viewModelScope`,
 * so results are emitted in the order they complete.
 */
package com.evverel.authentication.feature.onboarding.welcome

import androidx.lifecycle.viewModelScope
import common.BaseViewModel2
import common.UseCase
import common.UserProfile
import kotlinx.coroutines.launch

class OnBoardingWelcomeViewModel(private val getOnBoardingImageUseCase: UseCase<Unit, ByteArray>,
                                 private val getProfileUseCase: UseCase<Unit, UserProfile>
) : BaseViewModel2<CardSettingsIntent, UiState>() {

    private fun fetchImage(intent: CardSettingsIntent.AcceptConditionsIntent) = viewModelScope.launch {
        val result = getOnBoardingImageUseCase.execute(Unit)
        // A failed result emits nothing, so the fragment gets no state for this request.
        if (result.isSuccess) {
            mutableFlow().emit(UiState.ErrorState(image = result.getOrThrow()))
        }
    }

    private fun checkProfile(intent: CardSettingsIntent.HomeIntent) = viewModelScope.launch {
        val result = getProfileUseCase.execute(Unit)
        if (result.isSuccess) {
            val profile = result.getOrThrow()
            // An active activation means the setup screen is shown; otherwise `AcceptedState`
            // sends the user home.
            if (profile.activation().isActive()) {
                mutableFlow().emit(UiState.ActivatingState)
            } else {
                mutableFlow().emit(UiState.AcceptedState)
            }
        }
    }

    /**
     * Intents of any other type start no work.
     */
    override fun handleIntent(intent: CardSettingsIntent) {
        if (intent is CardSettingsIntent.AcceptConditionsIntent) fetchImage(intent)
        if (intent is CardSettingsIntent.HomeIntent) checkProfile(intent)
    }

}
