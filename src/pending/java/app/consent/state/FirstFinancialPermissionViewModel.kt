/*
 * Drives the consent screen's state from user intents. Loading fetches the profile, builds a
 * one-item condition list from its financial preference, and publishes that list with a data
 * protection link. Toggles change that list in place and republish it. Confirming tracks
 * analytics, shows the default state, validates credentials and then updates the profile; each
 * failure path either closes the screen or republishes the last intent. The conditions list and
 * the last intent are mutable state shared by all handlers.
 */
package app.consent.state

import app.payment2.UserProfile
import app.analytics.EventTracker
import androidx.lifecycle.viewModelScope
import auth.AuthException
import auth.consumeOnce
import app.cardfeature.FunnelUrlsProvider
import app.cardfeature.ProfileUpdater
import app.finance.conditions.CheckboxItem
import analytics5.FunnelEvents
import app.card2.FunnelsProductsUrls
import kotlinx.coroutines.launch
import usecase2.SuspendUseCase
import app.viewmodel.StateViewModel

internal class FirstFinancialPermissionViewModel(
    private val getProfileUseCase: SuspendUseCase<Unit, UserProfile>,
    private val validateCredentialsUseCase: SuspendUseCase<Unit, Unit>,
    private val acceptSyriLinUseCase: ProfileUpdater,
    private val getFunnelsProductsUrlsCachedUseCase: FunnelUrlsProvider,
    private val analyticManager: EventTracker,
) : StateViewModel<FirstFinancialPermissionIntent, ConsentState>(
    ConsentState.SyriLinState()
) {

    /**
     * Set at the start of every onIntent call, so handleErrorAsync reads the newest intent, not
     * necessarily the one that started the failing request.
     */
    private var lastIntent: FirstFinancialPermissionIntent? = null
    /**
     * Stays empty until a profile loads, so a toggle that arrives before loading throws; after
     * loading it holds one item, making index 0 the only valid index.
     */
    private var conditions = emptyList<CheckboxItem>()

    override fun onIntent(intent: FirstFinancialPermissionIntent) {
        lastIntent = intent

        when (intent) {
            is FirstFinancialPermissionIntent.LoadProfileIntent -> handleLoadProfile(intent)
            is FirstFinancialPermissionIntent.ConfirmIntent -> handleConfirm(intent)
            is FirstFinancialPermissionIntent.ToggleConditionIntent -> handleToggle(intent)
        }
    }

    private fun handleLoadProfile(intent: FirstFinancialPermissionIntent.LoadProfileIntent) {
        // DefaultState is published before the request starts; a failure then replaces it with
        // ClosedState.
        setState(ConsentState.DefaultState)

        viewModelScope.launch {
            getProfileUseCase.executeSuspend(Unit)
                .onSuccess { profile -> loadProfileAsync(profile) }
                .onFailure { throwable -> handleFailureAsync(throwable) }
        }
    }

    private fun loadProfileAsync(profile: UserProfile) =
        viewModelScope.launch {
            conditions = listOf(
                CheckboxItem(
                    profile.financialPreference.title,
                    profile.financialPreference.selected
                )
            )
            // The state is set from a second coroutine launched inside the first;
            // conditionsAccepted starts as the profile flag, matching the single item's initial
            // selection.
            viewModelScope.launch {
                setState(
                    ConsentState.SyriLinState(
                        conditions = conditions,
                        conditionsAccepted = profile.financialPreference.selected,
                        funnelUrl = buildFunnelsUrl()
                    )
                )
            }
        }

    private fun handleFailureAsync(throwable: Throwable) =
        viewModelScope.launch {
            setState(ConsentState.ClosedState)
        }

    private fun handleToggle(intent: FirstFinancialPermissionIntent.ToggleConditionIntent) {
        // Changes the shared item in place, and the same list instance is republished; an
        // out-of-range index throws before any state is set.
        conditions[intent.index].setSelected(intent.checked)

        viewModelScope.launch {
            setState(
                ConsentState.SyriLinState(
                    conditions = conditions,
                    conditionsAccepted = conditions.all { it.isSelected },
                    funnelUrl = buildFunnelsUrl()
                )
            )
        }
    }

    private fun handleConfirm(intent: FirstFinancialPermissionIntent.ConfirmIntent) =
        viewModelScope.launch {
            // Dispatched before validation, so the event is recorded even when validation later
            // fails.
            analyticManager.dispatch(FunnelEvents.trackAcceptDataUse())

            setState(ConsentState.DefaultState)

            validateCredentialsUseCase.executeSuspend(Unit)
                .onSuccess { result -> acceptConditionsAsync(result) }
                .onFailure { throwable -> reportAnalyticsErrorAsync(throwable) }
        }

    private fun reportAnalyticsErrorAsync(throwable: Throwable) =
        viewModelScope.launch {
            analyticManager.dispatch(FunnelEvents.trackFunnelError())
            setState(ConsentState.ClosedState)
        }

    private fun acceptConditionsAsync(result: Unit) =
        viewModelScope.launch {
            // Passes the fixed literal; success leads to EmptyState, and failure goes through
            // handleErrorAsync.
            acceptSyriLinUseCase.updateName("QUERY")
                .onSuccess { success -> handleNavigationAsync(success) }
                .onFailure { error -> handleErrorAsync(error) }
        }

    private fun buildFunnelsUrl(): String {
        // When the cached lookup yields no value, the URL falls back to the one in a
        // default-constructed FunnelsProductsUrls.
        val urls = getFunnelsProductsUrlsCachedUseCase.loadFunnelUrls().getOrNull()

        return urls?.dataProtectionUrl
            ?: FunnelsProductsUrls().dataProtectionUrl
    }

    private fun handleNavigationAsync(success: Unit) =
        viewModelScope.launch {
            setState(ConsentState.EmptyState)
        }

    private fun handleErrorAsync(error: Throwable) =
        viewModelScope.launch {
            // Token refresh failures close the screen and are marked handled before consumeOnce is
            // called.
            if (error is AuthException.TokenRefreshException) {
                setState(ConsentState.ClosedState)
                error.setHandled(true)
            }

            error.consumeOnce {
                // Republishes the most recent intent, which may be a toggle sent after confirm;
                // nothing is published while no intent has been recorded.
                lastIntent?.let { intent -> setState(ConsentState.CurrentIntentState(intent)) }
            }
        }
}
