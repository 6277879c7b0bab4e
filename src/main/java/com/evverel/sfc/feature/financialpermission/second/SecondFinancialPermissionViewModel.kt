/*
 * Drives a screen where the user accepts financial-data conditions, mapping incoming intents to
 * CardSettingsState updates. A HomeIntent loads the user profile and fills the shared permissions
 * list. RefreshExtracts intents then flip entries in that list and recompute readiness.
 * AcceptConditionsIntent sends an analytics event and calls the accept use case. Both use-case
 * calls show LoadingState first and end in a result or error state.
 */
package com.evverel.sfc.feature.financialpermission.second

import analytics5.trackAcceptDataDisplay
import app.analytics.EventTracker as AnalyticsManager
import shared.BaseViewModel3
import app.finance.conditions.CheckboxItem as FunnelItem
import common.UseCase
import app.payment2.UserProfile
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SecondFinancialPermissionViewModel(
    private val getProfileUseCase: UseCase<Unit, UserProfile>,
    private val acceptSyriLinUseCase: UseCase<FinancialConditionsUseCases.AcceptSyriLinParams, Unit>,
    private val analyticManager: AnalyticsManager
) : BaseViewModel3<CardSettingsIntent, CardSettingsState>(
    CardSettingsState.ActivatingState(),
) {

    private var lastIntent: CardSettingsIntent? = null
    /**
     * Starts empty. Each profile load replaces it, and toggles mutate its items in place.
     */
    private var permissions = listOf<FunnelItem>()

    /**
     * Each intent type goes to its own handler. Any other intent is only recorded in lastIntent.
     */
    override fun handleIntent(intent: CardSettingsIntent) {
        lastIntent = intent
        if (intent is CardSettingsIntent.HomeIntent) {
            handleLoadIntent(intent)
        }
        if (intent is CardSettingsIntent.RefreshExtracts) {
            handleToggleIntent(intent)
        }
        if (intent is CardSettingsIntent.AcceptConditionsIntent) {
            handleAcceptIntent(intent)
        }
    }

    /**
     * The analytics event is dispatched before loading is shown. Success maps to AcceptedState and
     * any failure to ErrorState, each set in a newly launched coroutine.
     */
    private fun handleAcceptIntent(acceptIntent: CardSettingsIntent.AcceptConditionsIntent): Job =
        viewModelScope.launch {
            analyticManager.dispatch(trackAcceptDataDisplay())
            setState(CardSettingsState.LoadingState)
            acceptSyriLinUseCase(
                FinancialConditionsUseCases.AcceptSyriLinParams(
                    "FINANCIAL_DATA"
                )
            )
                .onSuccess { emitAcceptedState(it) }
                .onFailure { emitErrorState(it) }
        }

    private fun emitErrorState(throwable: Throwable): Job =
        viewModelScope.launch {
            setState(CardSettingsState.ErrorState)
        }

    private fun emitAcceptedState(it: Unit): Job =
        viewModelScope.launch {
            setState(CardSettingsState.AcceptedState)
        }

    private fun emitFailureState(throwable: Throwable): Job =
        viewModelScope.launch {
            setState(CardSettingsState.ErrorState)
        }

    /**
     * LoadingState is set synchronously, before the profile call starts suspending.
     */
    private fun handleLoadIntent(homeIntent: CardSettingsIntent.HomeIntent) {
        setState(CardSettingsState.LoadingState)
        viewModelScope.launch {
            getProfileUseCase(Unit)
                .onSuccess { applyProfile(it) }
                .onFailure { emitFailureState(it) }
        }
    }

    private fun applyProfile(it: UserProfile): Job =
        viewModelScope.launch {
            // The profile yields exactly one item, preselected if the conditions were already
            // accepted. For example, accepted=true gives one selected item and a ready flag of
            // true.
            permissions = listOf(FunnelItem(it.financialPreference.financialDataConditions, it.financialPreference.isFinancialDataConditionsAccepted))
            setState(
                CardSettingsState.ActivatingState(
                    permissions,
                    it.financialPreference.isFinancialDataConditionsAccepted
                )
            )
        }

    private fun handleToggleIntent(it: CardSettingsIntent.RefreshExtracts) {
        // position must index into permissions, so toggles rely on an earlier load. With the
        // single item, checking position 0 makes all { it.selected } true.
        permissions[it.position].selected = it.checked
        // Ready only once every permission item is checked
        setState(CardSettingsState.ActivatingState(permissions, permissions.all { it.selected }))
    }

}
