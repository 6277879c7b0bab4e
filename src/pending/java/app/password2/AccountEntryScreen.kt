/*
 * Builds the account-entry step by handing RecoverPasswordScreen a content lambda that receives
 * the modifier, current AuthState, view model and contact handler, while the navigation callbacks
 * pass through unchanged.
 */
package app.password2

import androidx.compose.runtime.Composable
import auth.AuthIntent
import auth.state.AuthState
import firsttime.firstTimeContent

@Composable
fun AccountEntry(
    visible: Boolean,
    navigateToLogin: () -> Unit,
    navigateToRecoveryState: (AuthState, Boolean) -> Unit,
    navigateToCreateAccount: () -> Unit,
) {
    // Reuses the recover-password shell but draws content only for FirstTime, so any other state
    // leaves this slot empty.
    RecoverPasswordScreen(
        visible = visible,
        navigateToLogin = navigateToLogin,
        navigateToRecoveryState = navigateToRecoveryState,
        navigateToCreateAccount = navigateToCreateAccount
    ) { modifier, state, viewModel, onContactClick ->
        if (state is AuthState.FirstTime) {
            // Back goes through the view model as AuthIntent.GoBack rather than a navigation
            // callback, while create-account reuses the same navigateToCreateAccount given to the
            // shell.
            firstTimeContent(
                modifier = modifier,
                onBack = { viewModel.handleIntent(AuthIntent.GoBack) },
                onContactSupport = onContactClick,
                onCreateAccount = navigateToCreateAccount
            )
        }
    }
}
