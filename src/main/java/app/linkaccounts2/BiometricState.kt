/*
 * Screen states published by the biometric login view model; only OpenUrlState carries data, a
 * URL.
 */
package app.linkaccounts2

sealed interface BiometricState {
    data object InitialState : BiometricState
    data object OnShowBiometricPromptStatusState : BiometricState
    data object OnFinalizedProcessStatusState : BiometricState
    class OpenUrlState(val url: String) : BiometricState
}
