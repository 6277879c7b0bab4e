/*
 * Drives the screen shown after accounts are linked. It records a funnel-complete analytics event,
 * checks whether the device has biometrics enabled, and chooses the next state when the user
 * continues. handleIntent runs four separate when blocks, and each one matches a different intent
 * type. checkBiometricStatus stores its answer in biometricEnabled, which handleSuccessIntent
 * reads later. CheckBiometricStatus must therefore finish before Continue arrives, or the
 * biometric offer is skipped. EnableBiometricLogin turns the setting on and finishes the flow.
 */
package com.evverel.sfc.feature.linkaccountssuccess

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import analytics5.trackFunnelComplete
import app.analytics.EventTracker as AnalyticsManager
import shared.BaseViewModel3
import app.core.ToggleStatus as BiometricStatus
import app.core.FeatureKey as FeatureFlag
import app.core.FeatureFlags
import app.card2.FunnelsProductsUrls
import common.UseCase
import shared.isTrue

public class LinkAccountsSuccessViewModel(
    private val analyticsManager: AnalyticsManager,
    private val deviceBiometricStatusUseCase: UseCase<Unit, BiometricStatus>,
    private val setBiometricLoginStatusUseCase: UseCase<Boolean, Unit>,
    private val getFunnelsProductsUrlsCachedUseCase: UseCase<Unit, FunnelsProductsUrls>,
    private val getFeatureFlagUseCase: UseCase<Unit, FeatureFlags>,
) : BaseViewModel3<LinkAccountsSuccessIntent, LinkAccountsSuccessState>(initialState = LinkAccountsSuccessState.Initial) {
    /**
     * Starts false and changes only when a checkBiometricStatus coroutine completes; a failed
     * status lookup sets it back to false.
     */
    private var biometricEnabled: Boolean = false
    public override fun handleIntent(intent: LinkAccountsSuccessIntent) {
        when (intent) {
            is LinkAccountsSuccessIntent.ScreenViewed -> trackScreenEvent(intent = intent)
            else -> Unit
        }
        when (intent) {
            is LinkAccountsSuccessIntent.CheckBiometricStatus -> checkBiometricStatus(intent = intent)
            else -> Unit
        }
        when (intent) {
            is LinkAccountsSuccessIntent.Continue -> handleSuccessIntent(intent = intent)
            else -> Unit
        }
        when (intent) {
            is LinkAccountsSuccessIntent.EnableBiometricLogin -> enableBiometricLogin(intent = intent)
            else -> Unit
        }
    }

    private fun handleSuccessIntent(intent: LinkAccountsSuccessIntent.Continue) {
        viewModelScope.launch {
            // A failed lookup or a missing flag leaves isWebFlow false.
            val isWebFlow =
                getFeatureFlagUseCase(Unit)
                    .getOrNull()
                    ?.isEnabled(FeatureFlag.SFC_WEB_FLOW)
                    .isTrue()
            // When the cached URLs are unavailable, the default value from a newly constructed
            // FunnelsProductsUrls is used instead.
            val url =
                getFunnelsProductsUrlsCachedUseCase(Unit)
                    .getOrNull()
                    ?.legalDocumentationUrl
                    ?: FunnelsProductsUrls().legalDocumentationUrl
            // The web flow takes precedence; otherwise biometric login is offered when the device supports it.
            val newState =
                when {
                    isWebFlow -> LinkAccountsSuccessState.WebFlow(url = url)
                    // Example: with the web flow off and biometricEnabled true, the result is
                    // BiometricLoginOffer; with both off, it is Finished.
                    biometricEnabled -> LinkAccountsSuccessState.BiometricLoginOffer
                    else -> LinkAccountsSuccessState.Finished
                }
            setState(newState)
        }
    }

    private fun trackScreenEvent(intent: LinkAccountsSuccessIntent.ScreenViewed) {
        analyticsManager.dispatch(event = trackFunnelComplete())
    }

    private fun checkBiometricStatus(intent: LinkAccountsSuccessIntent.CheckBiometricStatus): Job {
        return viewModelScope.launch {
            deviceBiometricStatusUseCase(Unit)
                .onSuccess { status ->
                    biometricEnabled = status == BiometricStatus.ENABLED
                }
                .onFailure { biometricEnabled = false }
        }
    }

    private fun enableBiometricLogin(intent: LinkAccountsSuccessIntent.EnableBiometricLogin): Job {
        return viewModelScope.launch {
            // The returned result is not inspected, so the state moves to Finished once this call
            // returns, whatever its outcome.
            setBiometricLoginStatusUseCase(true)
            setState(LinkAccountsSuccessState.Finished)
        }
    }
}
