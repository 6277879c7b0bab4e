/*
 * Loads the app configuration once, when the view model is created, and exposes the welcome screen
 * state as a read-only StateFlow. The load runs in viewModelScope, so it is cancelled when the
 * view model is cleared. On success, campaign, image position and config come from welcomeConfig;
 * on failure, only isLoaded changes and the error is logged. isLoaded becomes true in both cases,
 * so observers stop waiting either way.
 */
package welcome

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.update.FetchConfigWithFallbackUseCase
import app.welcome.ImagePosition
import app.welcome.WelcomeUiState

import campaign.CampaignTypeParser

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import logging.Logger2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@StabilityInferred(parameters = 0)
class WelcomeViewModel(private val getAppConfigUseCase: FetchConfigWithFallbackUseCase) : ViewModel() {

    private val _uiState = MutableStateFlow(WelcomeUiState())
    val uiState: StateFlow<WelcomeUiState> = _uiState.asStateFlow()

    init {
        loadAppConfig()
    }

    /**
     * Returns the launched Job; each call starts another load, and update applies each copy to the
     * current state.
     */
    fun loadAppConfig(): Job = viewModelScope.launch {
        val result = getAppConfigUseCase.execute(Unit)
        result.fold(
            onSuccess = { appConfig ->
                _uiState.update { current ->
                    current.copy(
                        campaign = CampaignTypeParser.parse(appConfig.welcomeConfig.campaign),
                        imagePosition = ImagePosition.parse(appConfig.welcomeConfig.image?.position),
                        config = appConfig.welcomeConfig,
                        isLoaded = true,
                    )
                }
            },
            onFailure = { error ->
                _uiState.update { current ->
                    current.copy(isLoaded = true)
                }
                Logger2.e(TAG, "Error loading app config: ${error.message}", error)
            }
        )
    }

    companion object {
        private const val TAG = "WelcomeViewModel"
    }
}
