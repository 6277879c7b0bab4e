/*
 * Drives a financial-permission consent screen through three intents. A home intent loads the user
 * profile, builds a one-item checkbox list from its preference and publishes it with a details
 * URL. A refresh intent toggles one checkbox and republishes. An accept intent validates
 * credentials and then submits the acceptance. The handlers share the funnelItems list and
 * lastIntent, so refresh intents depend on the profile having loaded first.
 */
package com.evverel.sfc.feature.financialpermission.first

import androidx.lifecycle.viewModelScope
import analytics5.trackAcceptDataUse
import analytics5.trackFunnelError
import app.analytics.EventTracker as AnalyticsManager
import auth.AuthException as AppException
import auth.consumeOnce
import shared.BaseViewModel3 as BaseViewModel
import app.finance.conditions.CheckboxItem as FunnelItem
import app.card2.FunnelsProductsUrls
import common.UseCase
import app.payment2.UserProfile
import kotlinx.coroutines.launch

class FirstFinancialPermissionViewModel(
    private val getProfileUseCase: UseCase<Unit, UserProfile>,
    private val validateCredentialsUseCase: UseCase<Unit, Unit>,
    private val acceptSyriLinUseCase: UseCase<SyriLinUseCases.AcceptSyriLinParams, Unit>,
    private val getFunnelsProductsUrlsCachedUseCase: UseCase<Unit, FunnelsProductsUrls>,
    private val analyticManager: AnalyticsManager,
) : BaseViewModel<CardSettingsIntent, CardSettingsState>(
    initialState = CardSettingsState.AcceptedState()
) {


    /**
     * Recorded for every intent before dispatch, so handleError can wrap whichever intent was last
     * received into an ErrorState.
     */
    private var lastIntent: CardSettingsIntent? = null

    private var funnelItems: List<FunnelItem> = listOf()

    override fun handleIntent(intent: CardSettingsIntent) {
        lastIntent = intent
        when (intent) {
            is CardSettingsIntent.AcceptConditionsIntent -> onAcceptConditions(intent)
            is CardSettingsIntent.HomeIntent -> onHomeIntent(intent)
            is CardSettingsIntent.RefreshExtracts -> onRefresh(intent)
        }
    }


    private fun onAcceptConditions(intent: CardSettingsIntent.AcceptConditionsIntent) {
        viewModelScope.launch {
            // The acceptance is tracked before validation runs, so it is logged even when
            // validation later fails.
            analyticManager.dispatch(trackAcceptDataUse())
            setState(CardSettingsState.ActivatingState)
            // Only a successful validation goes on to the acceptance call; a failure reports a
            // funnel error and returns to Loaded.
            validateCredentialsUseCase.execute(Unit)
                .onSuccess { onCredentialsValidated(it) }
                .onFailure { onAcceptFailed(it) }
        }
    }


    /**
     * Logs the failed acceptance and returns to the loaded state.
     */
    private fun onAcceptFailed(error: Throwable) {
        viewModelScope.launch {
            analyticManager.dispatch(trackFunnelError())
            setState(CardSettingsState.Loaded)
        }
    }

    /**
     * Only failures of the acceptance call reach handleError and its error state; a success moves
     * the screen to LoadingState.
     */
    private fun onCredentialsValidated(unit: Unit) {
        viewModelScope.launch {
            acceptSyriLinUseCase
                .execute(
                    params = SyriLinUseCases.AcceptSyriLinParams(query = "QUERY")
                )
                .onSuccess { showLoading(it) }
                .exceptionOrNull()?.let { handleError(it) }
        }
    }

    private fun handleError(error: Throwable) {
        viewModelScope.launch {
            // A failed token refresh is shown as the loaded screen and marked handled, so the
            // callback below does not run for it.
            if (error is AppException.TokenRefreshException) {
                setState(CardSettingsState.Loaded)
                error.handled = true
            }
            // The callback (once per error) rebuilds an error state around the last received intent,
            // which the error screen can use to retry; with no intent yet, the state is left as is.
            error.consumeOnce {
                lastIntent?.let { setState(CardSettingsState.ErrorState(it)) }
            }
        }
    }

    private fun onHomeIntent(intent: CardSettingsIntent.HomeIntent) {
        // Set synchronously, before the coroutine starts, so the screen leaves its previous state
        // at once.
        setState(CardSettingsState.ActivatingState)
        viewModelScope.launch {
            getProfileUseCase
                .execute(Unit)
                .onSuccess { onProfileLoaded(it) }
                .onFailure { onProfileError(it) }
        }
    }

    /**
     * A profile failure goes back to Loaded without tracking or an error state, unlike the
     * acceptance failure paths.
     */
    private fun onProfileError(error: Throwable) {
        viewModelScope.launch {
            setState(CardSettingsState.Loaded)
        }
    }

    private fun onRefresh(intent: CardSettingsIntent.RefreshExtracts) {
        // The index must lie within funnelItems, which stays empty until onProfileLoaded fills it.
        // The item is changed in place rather than replaced.
        funnelItems[intent.index].selected = intent.value
        viewModelScope.launch {
            // For example, with the single profile item toggled to true, all returns true and the
            // checkbox state reads all selected.
            val option = funnelItems.all { it.selected }
            setState(
                CardSettingsState.AcceptedState(
                    items = funnelItems,
                    allSelected = option,
                    detailsUrl = loadFunnelsUrl()
                )
            )
        }
    }

    private fun onProfileLoaded(profile: UserProfile) {
        viewModelScope.launch {
            // Exactly one item is built, so allSelected below, taken from the profile flag,
            // matches that item's selected value.
            funnelItems = listOf(
                FunnelItem(
                    title = profile.financialPreference.syriLin,
                    selected = profile.financialPreference.isSyriLinAccepted
                )
            )
            viewModelScope.launch {
                setState(
                    CardSettingsState.AcceptedState(
                        items = funnelItems,
                        allSelected = profile.financialPreference.isSyriLinAccepted,
                        detailsUrl = loadFunnelsUrl()
                    )
                )
            }
        }
    }


    private fun showLoading(unit: Unit) {
        viewModelScope.launch {
            setState(CardSettingsState.LoadingState)
        }
    }



    /**
     * If the cached use case fails or yields no dataProtectionUrl, the URL from a
     * default-constructed FunnelsProductsUrls is used, so a state is still published.
     */
    private suspend fun loadFunnelsUrl(): String {
        return getFunnelsProductsUrlsCachedUseCase
            .execute(Unit)
            .getOrNull()?.dataProtectionUrl ?: FunnelsProductsUrls().dataProtectionUrl
    }




}
