/*
 * Records the link-accounts tap as an analytics event and then moves the state to
 * LinkAccountsSuccessState, inside viewModelScope so the work ends when the view model is cleared.
 */
package app.sheet

import analytics5.trackAccountLinking
import androidx.lifecycle.viewModelScope
import app.analytics.EventTracker
import app.viewmodel.StateViewModel
import kotlinx.coroutines.launch

class LinkAccountsViewModel(
    private val analyticManager: EventTracker
) : StateViewModel<LinkAccountsIntent, LinkAccountsState>(
    initialState = LinkAccountsState.InitialState
) {

    private fun launchLinkAccountsEvent(intent: LinkAccountsIntent.OnLinkAccountsClickedIntent) =
        viewModelScope.launch {
            // The state changes only after dispatch returns, so observers of the success state see
            // it after the tracking call.
            analyticManager.dispatch(trackAccountLinking())
            setState(LinkAccountsState.LinkAccountsSuccessState)
        }

    override fun onIntent(intent: LinkAccountsIntent) {
        when (intent) {
            is LinkAccountsIntent.OnLinkAccountsClickedIntent -> launchLinkAccountsEvent(intent)
        }
    }
}
