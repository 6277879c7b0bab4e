/*
 * Drives the biometric login step by turning intents into analytics events, use case calls and
 * published states. A status check stores whether device biometrics are enabled in a private flag.
 * Finalizing later reads that flag, a feature flag and cached funnel URLs to choose the next
 * state. Handlers run as separate viewModelScope coroutines, so the check must finish before
 * finalizing for its result to count.
 */
package app.linkaccounts2

import androidx.lifecycle.viewModelScope
import app.analytics.EventTracker
import app.card2.FunnelsProductsUrls
import app.cardfeature.FunnelUrlsProvider
import app.convert.orTrue
import app.core.FeatureFlags
import app.core.FeatureKey
import app.core.ToggleStatus
import app.viewmodel.StateViewModel
import analytics5.trackFunnelComplete
import kotlinx.coroutines.launch
import usecase2.SuspendUseCase

class BiometricLoginViewModel(
    private val analyticsManager: EventTracker,
    private val deviceBiometricStatusUseCase: SuspendUseCase<Unit, ToggleStatus>,
    private val setBiometricLoginStatusUseCase: SuspendUseCase<Boolean, Unit>,
    private val getFunnelsProductsUrlsCachedUseCase: FunnelUrlsProvider,
    private val getFeatureFlagUseCase: SuspendUseCase<Unit, FeatureFlags>
) : StateViewModel<BiometricIntent, BiometricState>(BiometricState.InitialState) {

    /**
     * Stays false until a status check succeeds with ENABLED, so finalizing before then ends in
     * the plain finished state.
     */
    private var biometricLoginEnabled = false

    /**
     * Each intent type matches exactly one check, so one handler runs per call.
     */
    override fun processIntent(intent: BiometricIntent) {
        if (intent is BiometricIntent.LogEventIntent) handleLogEvent(intent)
        if (intent is BiometricIntent.OnCheckBiometricStatusIntent) handleCheckBiometricStatus(intent)
        if (intent is BiometricIntent.OnFinalizedProcessIntent) handleFinalizedProcess(intent)
        if (intent is BiometricIntent.OnSetBiometricLoginStatusUseCaseIntent) handleSetBiometricLoginStatus(intent)
    }

    private fun handleFinalizedProcess(intent: BiometricIntent.OnFinalizedProcessIntent) {
        viewModelScope.launch {
            val flags = getFeatureFlagUseCase.executeSuspend(Unit).getOrNull()
            val isSfcWebFlowEnabled = flags?.isEnabled(FeatureKey.SFC_WEB_FLOW).orTrue()
            val response = getFunnelsProductsUrlsCachedUseCase.loadFunnelUrls().getOrNull()
            // Falls back to the default URL when the cached one is missing
            val linkOrder =
                response?.globalPosition ?: FunnelsProductsUrls().globalPosition
            // The web flow flag takes precedence: with the flag on and biometrics enabled the
            // result is still OpenUrlState, and the prompt shows only when the flag is off.
            val state = if (isSfcWebFlowEnabled) BiometricState.OpenUrlState(linkOrder)
            else if (biometricLoginEnabled) BiometricState.OnShowBiometricPromptStatusState
            else BiometricState.OnFinalizedProcessStatusState

            setState(state)
        }
    }

    private fun handleCheckBiometricStatus(intent: BiometricIntent.OnCheckBiometricStatusIntent) =
        viewModelScope.launch {
            // Only ENABLED counts; any other status, or a failure, turns biometric login off.
            deviceBiometricStatusUseCase.executeSuspend(Unit).onSuccess {
                biometricLoginEnabled = it == ToggleStatus.ENABLED
            }.onFailure {
                biometricLoginEnabled = false
            }
        }

    private fun handleLogEvent(intent: BiometricIntent.LogEventIntent) {
        analyticsManager.dispatch(trackFunnelComplete())
    }

    private fun handleSetBiometricLoginStatus(
        onSetBiometricLoginStatusUseCaseIntent: BiometricIntent.OnSetBiometricLoginStatusUseCaseIntent
    ) = viewModelScope.launch {
        // The result is not inspected, so the finished state is published whether or not saving
        // succeeded.
        setBiometricLoginStatusUseCase.executeSuspend(true)
        setState(BiometricState.OnFinalizedProcessStatusState)
    }
}
