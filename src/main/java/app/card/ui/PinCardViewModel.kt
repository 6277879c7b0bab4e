/*
 * Decides whether the PIN card shows by reading feature flags when the initial intent arrives.
 * handleIntent starts a coroutine that marks the state as loading, waits for the flag use case,
 * and then clears loading and stores visibility.
 */
package app.card.ui

import androidx.lifecycle.viewModelScope
import app.convert.orFalse
import app.core.FeatureFlags
import app.core.FeatureKey
import app.viewmodel.StateViewModel
import kotlinx.coroutines.launch
import usecase2.SuspendUseCase

internal class PinCardViewModel(
    private val getFeatureFlagUseCase: SuspendUseCase<Unit, FeatureFlags>
) : StateViewModel<UiIntent, UiState>(
    initialState = UiState(),
) {
    override fun handleIntent(intent: UiIntent) {
        when (intent) {
            is UiIntent.InitialIntent -> startFeatureFlagCheck(intent)
        }
    }

    private fun startFeatureFlagCheck(intent: UiIntent.InitialIntent) = viewModelScope.launch {
        setState(state.copy(loading = true))
        val featureFlags = getFeatureFlagUseCase.executeSuspend(Unit).getOrNull()
        // A failed lookup leaves the PIN card hidden
        val isPinCardVisible = featureFlags?.isEnabled(FeatureKey.SFC_CARD_CONFIG_PIN_CARD).orFalse()

        // The state is read again after the wait, so other fields changed during the lookup are
        // kept.
        setState(
            state.copy(
                loading = false,
                isPinCardVisible = isPinCardVisible
            )
        )
    }
}
