/*
 * Hosts the recovery flow by passing the loading flag and both navigation callbacks to
 * RecoverPasswordScreen, along with RecoveryNavigationDefaults' default navigation.
 */
package app.password2

import androidx.compose.runtime.Composable
import auth.state.AuthState

@Composable
fun LoginRecoveryHost(
    isLoading: Boolean,
    navigateToLogin: () -> Unit,
    navigateToRecoveryState: (AuthState, Boolean) -> Unit,
) {
    RecoverPasswordScreen(
        isLoading = isLoading,
        navigateToLogin = navigateToLogin,
        navigateToRecoveryState = navigateToRecoveryState,
        recoveryNavigation = RecoveryNavigationDefaults.defaultNavigation()
    )
}
