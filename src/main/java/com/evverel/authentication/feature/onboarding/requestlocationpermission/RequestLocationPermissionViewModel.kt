/*
 * Turns the user's grant or deny choice into a matching state on the inherited stateFlow.
 * processIntent dispatches each intent type to a handler, and each handler emits GrantedState or
 * DeniedState from a coroutine in viewModelScope.
 */
package com.evverel.authentication.feature.onboarding.requestlocationpermission

import androidx.lifecycle.viewModelScope
import shared.BaseViewModel2
import kotlinx.coroutines.launch

class RequestLocationPermissionViewModel: BaseViewModel2<RequestLocationIntent, RequestLocationState>() {
    private fun grantPermission(intent: RequestLocationIntent.GrantPermissionIntent) = viewModelScope.launch {
        stateFlow.emit(RequestLocationState.GrantedState)
    }

    private fun denyPermission(intent: RequestLocationIntent.DenyPermissionIntent) = viewModelScope.launch {
        stateFlow.emit(RequestLocationState.DeniedState)
    }

    /**
     * The intent objects carry no data that is read here; only their type selects the state.
     */
    override fun processIntent(intent: RequestLocationIntent) {
        when (intent) {
            is RequestLocationIntent.GrantPermissionIntent -> grantPermission(intent)
            is RequestLocationIntent.DenyPermissionIntent -> denyPermission(intent)
        }
    }
}
