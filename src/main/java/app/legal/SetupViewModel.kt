/*
 * Loads the legal-documentation settings for SetupScreen. On SetupIntent it reads the feature
 * flags and the cached funnel URLs, then publishes one UiState saying whether to render natively
 * and which URL to show.
 */
package app.legal

import androidx.lifecycle.viewModelScope
import app.cardfeature.FunnelUrlsProvider
import app.convert.orFalse
import app.core.FeatureFlags
import app.core.FeatureKey
import app.viewmodel.StateViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import usecase2.SuspendUseCase

@HiltViewModel
class SetupViewModel @Inject constructor(
    private val getFeatureFlagUseCase: SuspendUseCase<Unit, FeatureFlags>,
    private val getFunnelsProductsUrlsCachedUseCase: FunnelUrlsProvider,
) : StateViewModel<ScreenIntent, UiState>(UiState()) {

    private var intent: ScreenIntent? = null

    private fun loadLegalUrl(intent: ScreenIntent.SetupIntent) {
        viewModelScope.launch {
            // Loading is set before any suspending call, and each later copy takes the state
            // current at that point, so fields it does not name are kept.
            setState(state.copy(loading = true))
            // getOrNull turns a failed flag lookup into null, which makes isNative false instead
            // of throwing.
            val featureFlags = getFeatureFlagUseCase.executeSuspend(Unit).getOrNull()
            val isNative = featureFlags?.isEnabled(FeatureKey.SFC_LEGAL_DOCUMENTATION_NATIVE).orFalse()
            val urls = getFunnelsProductsUrlsCachedUseCase.loadFunnelUrls().getOrNull()
            // Fall back to the default legal page when no cached URL is available
            val legalDocumentationUrl = urls?.legalDocumentationUrl ?: "https://www.legal.example/tablon-de-anuncios"
            setState(
                state.copy(
                    isNative = isNative,
                    loading = false,
                    legalDocumentationUrl = legalDocumentationUrl
                )
            )
        }
    }

    override fun handleIntent(intent: ScreenIntent) {
        this.intent = intent
        // Each SetupIntent launches a fresh load in viewModelScope, which is cancelled when the
        // view model is cleared.
        when (intent) {
            is ScreenIntent.SetupIntent -> {
                loadLegalUrl(intent)
            }
        }
    }

}
