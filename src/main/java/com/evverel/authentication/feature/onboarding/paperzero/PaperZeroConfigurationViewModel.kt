/*
 * Turns the screen's accept and decline intents into one call to the configure use case, passing
 * true or false. The coroutine emits AcceptedState before the call, then ActivatingState when the
 * result reports success, or ErrorState when it carries an exception.
 */
package com.evverel.authentication.feature.onboarding.paperzero

import androidx.lifecycle.viewModelScope
import shared.BaseViewModel2
import common.ConfigurePaperZeroUseCase
import common.UseCase
import kotlinx.coroutines.launch

class PaperZeroConfigurationViewModel(
    private val configurePaperZeroUseCase: UseCase<ConfigurePaperZeroUseCase.Params, Unit>
) :
    BaseViewModel2<CardSettingsIntent, CardSettingsState>() {
    override fun processIntent(intent: CardSettingsIntent) {
        when (intent) {
            is CardSettingsIntent.AcceptConditionsIntent -> handleAcceptIntent(intent)
            is CardSettingsIntent.DeclineIntent -> handleDeclineIntent(intent)
        }
    }

    /**
     * Runs in viewModelScope, so the use case call is cancelled when the view model is cleared;
     * repeated intents each launch their own coroutine.
     */
    private fun configurePaperZero(configure: Boolean) = viewModelScope.launch {
        stateFlow.emit(CardSettingsState.AcceptedState)
        val result = configurePaperZeroUseCase(ConfigurePaperZeroUseCase.Params(configure))
        if (result.isSuccess) {
            stateFlow.emit(CardSettingsState.ActivatingState)
        }

        // Success and failure are checked separately, so whether a state follows the call depends
        // only on these two checks.
        if (result.exceptionOrNull() != null) {
           stateFlow.emit(CardSettingsState.ErrorState)
        }
    }

    private fun handleAcceptIntent(intent: CardSettingsIntent.AcceptConditionsIntent) {
        configurePaperZero(true)
    }

    private fun handleDeclineIntent(intent: CardSettingsIntent.DeclineIntent) {
        configurePaperZero(false)
    }
}
