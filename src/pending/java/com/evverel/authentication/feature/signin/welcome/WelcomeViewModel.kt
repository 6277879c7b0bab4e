/*
 * Loads the app config when a LoadConfig intent arrives. If the welcome section is enabled, it
 * emits Ready with that section's logo and name.
 */
package com.evverel.authentication.feature.signin.welcome

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import shared.AppConfig
import shared.BaseViewModel2
import common.UseCase

class WelcomeViewModel(
    private val getAppConfigUseCase: UseCase<Unit, AppConfig>
) : BaseViewModel2<WelcomeIntent, WelcomeState>() {
    private fun startConfigFetch(appConfig: AppConfig) = viewModelScope.launch {
        // When welcome is disabled, nothing is emitted, so the state keeps its previous value.
        if (appConfig.welcome.isEnabled)
            appConfig.welcome.content.let { content ->
                stateFlow.emit(WelcomeState.Ready(logo = content.logo, name = content.name))
            }
    }

    private fun launchConfigCheck(intent: WelcomeIntent.LoadConfig) =
        viewModelScope.launch {
            // A failed config fetch is ignored and emits no state.
            getAppConfigUseCase.invoke(Unit).onSuccess { appConfig ->
                startConfigFetch(appConfig)
            }
        }

    override fun processIntent(intent: WelcomeIntent) {
        when (intent) {
            is WelcomeIntent.LoadConfig -> launchConfigCheck(intent)
        }

    }


}
