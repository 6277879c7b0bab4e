/*
 * Holds composable lambdas with the recovery content and bar signatures that ignore their
 * arguments and render nothing.
 */
package app.password2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import auth.state.AuthState
import recoverpassword.RecoverPasswordViewModel

object PreviewSingletons {
    val previewContent: @Composable (Modifier, AuthState, RecoverPasswordViewModel, () -> Unit) -> Unit =
        { _, _, _, _ -> }
    val previewBar: @Composable () -> Unit = { }
}
