/*
 * Actions the biometric login view model accepts; each is a singleton object with no data.
 */
package app.linkaccounts2

sealed interface BiometricIntent {
    data object LogEventIntent : BiometricIntent
    data object OnCheckBiometricStatusIntent : BiometricIntent
    data object OnFinalizedProcessIntent : BiometricIntent
    data object OnSetBiometricLoginStatusUseCaseIntent : BiometricIntent
}
