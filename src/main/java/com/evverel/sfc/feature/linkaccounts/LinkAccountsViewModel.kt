/*
 * On a Start intent, dispatches an account-linking analytics event and then moves the screen to
 * Started, ignoring any other intent. Both steps run in one coroutine on viewModelScope, so the
 * event is always sent before the state changes. handleIntent drops the returned Job.
 */
package com.evverel.sfc.feature.linkaccounts

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import analytics5.trackAccountLinking
import app.analytics.EventTracker as AnalyticsManager
import shared.BaseViewModel3

public class LinkAccountsViewModel(
    private val analyticManager: AnalyticsManager,
) : BaseViewModel3<LinkAccountsIntent, LinkAccountsState>(initialState = LinkAccountsState.Initial) {
    public override fun handleIntent(intent: LinkAccountsIntent) {
        when (intent) {
            is LinkAccountsIntent.Start -> launchLinkAccounts(intent = intent)
            else -> Unit
        }
    }

    private fun launchLinkAccounts(intent: LinkAccountsIntent.Start): Job {
        return viewModelScope.launch {
            analyticManager.dispatch(event = trackAccountLinking())
            setState(LinkAccountsState.Started)
        }
    }
}
