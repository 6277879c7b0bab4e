/*
 * Maps the recovery state to UI by showing NewPasswordScreen for AuthState.CreateNewPassword and
 * forwarding its callbacks to the view model as RecoveryEvent intents.
 */
package app.password2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import auth.state.AuthState
import auth.state.RecoveryEvent
import recoverpassword.RecoverPasswordViewModel

object RecoverySingletons {
    /**
     * Any other state renders nothing, and the fourth lambda argument is never used.
     */
    val recoveryContent: @Composable (Modifier, AuthState, RecoverPasswordViewModel, () -> Unit) -> Unit =
        { modifier, state, viewModel, _ ->
            if (state is AuthState.CreateNewPassword)
                NewPasswordScreen(
                    modifier = modifier,
                    state = state,
                    onPasswordChanged = { viewModel.handleIntent(RecoveryEvent.PasswordChanged(it)) },
                    onSavePassword = {
                        viewModel.handleIntent(RecoveryEvent.StepFourSavePassword(it))
                    }
                )
        }
}
