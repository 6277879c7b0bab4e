/*
 * Turns intents into state changes on the view model's scope. Loading logs an analytics event,
 * shows LoadingState, then asks the profile updater and ends in AcceptedState or ErrorState.
 * Continuing fetches the profile and wraps its financial preference in a one-item checkbox list
 * kept in a field. It then publishes that list as ContentState. Toggling edits that same list in
 * place and republishes it, so it needs an earlier successful continue.
 */
package syrilin

import androidx.lifecycle.viewModelScope
import analytics5.FunnelEvents
import app.analytics.EventTracker
import app.cardfeature.FunnelUrlsProvider
import app.card2.FunnelsProductsUrls
import app.cardfeature.ProfileUpdater
import app.finance.conditions.CheckboxItem
import app.payment2.UserProfile
import app.viewmodel.StateViewModel
import usecase2.SuspendUseCase
import kotlinx.coroutines.launch

class SyriLinViewModel(
    private val getProfileUseCase: SuspendUseCase<Unit, UserProfile>,
    private val acceptSyriLinUseCase: ProfileUpdater,
    private val getFunnelsProductsUrlsCachedUseCase: FunnelUrlsProvider,
    private val analyticManager: EventTracker,
) : StateViewModel<SyriLinState, SyriLinIntent>(
    SyriLinState.ContentState(),
) {
    private var currentIntent: SyriLinIntent? = null
    /**
     * Holds the items last built from the profile. Toggles change these same objects and emit this
     * same list again, so every ContentState built here shares them.
     */
    private var syriLin = listOf<CheckboxItem>()

    override fun onIntent(intent: SyriLinIntent) {
        currentIntent = intent
        if (intent is SyriLinIntent.ContinueIntent) continueWithProfile(intent)
        if (intent is SyriLinIntent.ToggleConditionIntent) toggleCondition(intent)
        if (intent is SyriLinIntent.LoadIntent) loadFinancialData(intent)
    }

    private fun loadFinancialData(intent: SyriLinIntent.LoadIntent) = viewModelScope.launch {
        analyticManager.dispatch(FunnelEvents.trackAcceptDataDisplay())
        setState(SyriLinState.LoadingState)
        // Each result branch launches its own coroutine to set the final state.
        acceptSyriLinUseCase.updateName("FINANCIAL_DATA")
            .onSuccess(::onAccepted)
            .onFailure(::handleLoadError)
    }

    private fun onAccepted(result: Unit) = viewModelScope.launch {
        setState(SyriLinState.AcceptedState)
    }

    private fun handleLoadError(error: Throwable) = viewModelScope.launch {
        setState(SyriLinState.ErrorState)
    }

    private fun applyProfile(profile: UserProfile) = viewModelScope.launch {
        syriLin = listOf(
            CheckboxItem(
                label = profile.financialPreference.title,
                selected = profile.financialPreference.selected,
            ),
        )

        // Acceptance is taken from the preference's selected flag, which equals what
        // toggleCondition computes for this one-item list.
        setState(
            SyriLinState.ContentState(
                syriLin,
                profile.financialPreference.selected,
                fetchUrlPlusInfo(),
            ),
        )
    }

    private fun continueWithProfile(intent: SyriLinIntent.ContinueIntent) {
        // LoadingState is set at once, before the profile request is launched.
        setState(SyriLinState.LoadingState)
        viewModelScope.launch {
            getProfileUseCase.executeSuspend(Unit)
                .onSuccess(::applyProfile)
                .onFailure(::handleProfileError)
        }
    }

    private fun handleProfileError(error: Throwable) = viewModelScope.launch {
        setState(SyriLinState.ErrorState)
    }

    private fun toggleCondition(intent: SyriLinIntent.ToggleConditionIntent) {
        // The index must lie within the list built by applyProfile. Until a continue succeeds the
        // list is empty, so any index throws here.
        syriLin[intent.index].selected = intent.checked

        viewModelScope.launch {
            // Acceptance is true only when every item is selected. For example, unchecking the
            // single item makes it false.
            setState(
                SyriLinState.ContentState(
                    syriLin,
                    syriLin.all { it.selected },
                    fetchUrlPlusInfo(),
                ),
            )
        }
    }

    // Falls back to the default URL when the cached funnel URLs are unavailable
    private suspend fun fetchUrlPlusInfo() = getFunnelsProductsUrlsCachedUseCase.loadFunnelUrls().getOrNull()?.dataProtectionUrl ?: FunnelsProductsUrls().dataProtectionUrl
}
