/*
 * Shows the password-recovery form and, when given a well-formed initial email, starts the view
 * model with it and shows a spinner until the view model's state carries that email back. After
 * that, it renders the method-choice screen whenever the state is ChooseMethod. Both effects are
 * keyed on initialEmail, so a new email restarts the whole sequence.
 */
package app.password2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import auth.AuthIntent
import auth.state.AuthState

@Composable
fun LoginForm(
    visible: Boolean,
    initialEmail: String = "",
    navigateToLogin: () -> Unit,
    navigateToRecoveryState: (AuthState, Boolean) -> Unit,
) {
    val viewModel = recoverPasswordViewModel()
    val hasInitialEmail = remember(initialEmail) {
        // A blank or malformed email skips the automatic start, so initialLoading begins false and
        // the form renders at once.
        initialEmail.isNotBlank() && initialEmail.matches(Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}$"))
    }
    // Stays true until the view model state reflects the initial email
    var initialLoading by remember(initialEmail) { mutableStateOf(hasInitialEmail) }
    val state = viewModel.state

    LaunchedEffect(initialEmail) {
        if (hasInitialEmail) {
            // Sent once per initialEmail value, because the effect restarts only when its key
            // changes.
            viewModel.handleIntent(AuthIntent.StartWithEmail(initialEmail, true))
        }
    }

    LaunchedEffect(state, initialEmail) {
        // Runs again on each state change, but only ever clears the flag, so the spinner
        // disappears at most once per email.
        if (initialLoading && state.matchesEmail(initialEmail)) {
            initialLoading = false
        }
    }

    RecoverPasswordScreen(
        visible = visible,
        navigateToLogin = navigateToLogin,
        navigateToRecoveryState = navigateToRecoveryState,
        viewModel = viewModel,
        preserveViewModelState = !initialLoading
    ) { modifier, authState, _, onNoAccessData ->
        if (initialLoading) {
            Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            // Any other state leaves this slot empty.
            if (authState is AuthState.ChooseMethod)
                RecoveryScreen(
                    modifier = modifier,
                    state = authState,
                    onSelectOption = { option ->
                        viewModel.handleIntent(AuthIntent.SelectMethodChannel(option))
                    },
                    onSelectMethod = { channel  ->
                        viewModel.handleIntent(AuthIntent.ChooseMethod(channel))
                    },
                    onNoAccessData = onNoAccessData
                )

        }
    }
}

/**
 * Ends loading only for ChooseMethod or FirstTime with the same email, or an AuthError whose
 * earlier state held it; for example, a ChooseMethod state holding a different address keeps the
 * spinner.
 */
private fun AuthState.matchesEmail(initialEmail: String): Boolean = when (this) {
    is AuthState.ChooseMethod -> email == initialEmail
    is AuthState.FirstTime -> email == initialEmail
    is AuthState.AuthError -> previousState.hasEmail(initialEmail)
    else -> false
}

/**
 * Recurses through nested AuthError states until it reaches a non-error state carrying an email.
 */
private fun AuthState.hasEmail(initialEmail: String): Boolean = when (this) {
    is AuthState.EnterEmail -> email == initialEmail
    is AuthState.ChooseMethod -> email == initialEmail
    is AuthState.ValidateOtp -> email == initialEmail
    is AuthState.CreateNewPassword -> email == initialEmail
    is AuthState.FirstTime -> email == initialEmail
    is AuthState.AuthError -> previousState.hasEmail(initialEmail)
}
