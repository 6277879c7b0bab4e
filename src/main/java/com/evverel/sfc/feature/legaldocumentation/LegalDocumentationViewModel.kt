/*
 * Turns an OpenDocumentation intent into a state that says whether to show the legal documentation
 * natively or as a web page, and ignores every other intent. The handler runs on viewModelScope.
 * It reads the feature flags and the cached product URLs, then publishes exactly one state through
 * setState.
 */
package com.evverel.sfc.feature.legaldocumentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import shared.BaseViewModel3
import app.core.FeatureKey as FeatureFlag
import app.core.FeatureFlags
import app.card2.FunnelsProductsUrls
import common.UseCase
import app.convert.orFalse

public class LegalDocumentationViewModel(
    private val getFeatureFlagUseCase: UseCase<Unit, FeatureFlags>,
    private val getFunnelsProductsUrlsCachedUseCase: UseCase<Unit, FunnelsProductsUrls>,
) : BaseViewModel3<LegalDocumentationIntent, LegalDocumentationState>(initialState = LegalDocumentationState.Initial) {
    private var lastIntent: LegalDocumentationIntent? = null
    public override fun handleIntent(intent: LegalDocumentationIntent) {
        lastIntent = intent
        when (intent) {
            is LegalDocumentationIntent.OpenDocumentation -> handleOpenDocumentation(intent = intent)
            else -> Unit
        }
    }

    private fun handleOpenDocumentation(intent: LegalDocumentationIntent.OpenDocumentation) {
        viewModelScope.launch {
            // A failed lookup, a null result or an unset flag all end as false, so the web page is
            // what the user gets unless the flag is explicitly on.
            val nativeEnabled =
                getFeatureFlagUseCase(Unit)
                    .getOrNull()
                    ?.isEnabled(FeatureFlag.SFC_LEGAL_DOCUMENTATION_NATIVE)
                    .orFalse()
            // Falls back to a fixed web page when the cached URLs are unavailable.
            val url =
                getFunnelsProductsUrlsCachedUseCase(Unit)
                    .getOrNull()
                    ?.legalDocumentationUrl
                    ?: "https://www.cardportal.example/tablon-de-anuncios"
            // The URL is resolved even on the native path, where ShowNative takes no URL and the
            // value goes unused.
            val newState =
                if (nativeEnabled) LegalDocumentationState.ShowNative else LegalDocumentationState.ShowWeb(url)
            setState(newState)
        }
    }
}
