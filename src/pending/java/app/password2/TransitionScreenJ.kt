/*
 * Renders RecoverPasswordScreen without a view model and uses OtpScreenHolder.content as its
 * loading slot.
 */
package app.password2

import androidx.compose.runtime.Composable
import auth.state.AuthState

@Composable
fun recoveryPreview(isValid: Boolean, navigateToLogin: () -> Unit, navigateToRecoveryState: (AuthState, Boolean) -> Unit) {
    // Back navigation goes straight to login.
    RecoverPasswordScreen(
        isValid = isValid,
        onNavigateBack = navigateToLogin,
        navigateToRecoveryState = navigateToRecoveryState,
        isLoading = OtpScreenHolder.content
    )
}
