/*
 * Wraps OtpContentLambda.OtpContent in a composable function value that takes a modifier, the auth
 * state, the view model and a login callback, and forwards all four unchanged.
 */
package app.password2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import auth.state.AuthState
import recoverpassword.RecoverPasswordViewModel

object OtpScreenHolder {
    fun getContent(): @Composable (
        Modifier, AuthState, RecoverPasswordViewModel, () -> Unit
    ) -> Unit = { modifier, authState, viewModel, onNavigateToLogin ->
        OtpContentLambda.OtpContent(modifier, authState, viewModel, onNavigateToLogin)
    }
}
