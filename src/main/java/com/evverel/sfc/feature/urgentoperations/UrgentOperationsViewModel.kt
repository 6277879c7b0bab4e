/*
 * Fetches whether the pin-card feature flag is enabled when a ShowError event arrives, and
 * publishes the result as PinCardFlagLoaded; all other events are ignored.
 */
package com.evverel.sfc.feature.urgentoperations

import androidx.lifecycle.viewModelScope
import shared.BaseViewModel3
import com.evverel.sfc.common.BooleanMapper
import common.UseCase
import app.core.FeatureKey as FeatureFlag
import app.core.FeatureFlags
import kotlinx.coroutines.launch

class UrgentOperationsViewModel(private val getFeatureFlagUseCase: UseCase<Unit, FeatureFlags>) : BaseViewModel3<OnBoardingEvent, UrgentOperationsState>(initialState = UrgentOperationsState.Initial) {

    private fun loadPinCardFlag(event: OnBoardingEvent.ShowError) = viewModelScope.launch {

        // A failed fetch yields null here, but the plain let still runs, so a state is set either
        // way, with that null passed to BooleanMapper.orFalse.
        getFeatureFlagUseCase(Unit).getOrNull()?.isEnabled(FeatureFlag.SFC_CARD_CONFIG_PIN_CARD).let { pinCardFlag ->
            setState(UrgentOperationsState.PinCardFlagLoaded(pinCardFlag = BooleanMapper.orFalse(pinCardFlag)))

        }
    }

    override fun handleIntent(
        intent: OnBoardingEvent) {
        if(intent is OnBoardingEvent.ShowError)
        loadPinCardFlag(intent)
    }
}
