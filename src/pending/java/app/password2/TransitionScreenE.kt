/*
 * Starts password recovery for the given email when the screen appears, and shows a full-screen
 * spinner until the recovery state has moved past the email step for that same email. One effect
 * resets the local flags and sends the start event. A second effect watches the view model state,
 * first for a loading EnterEmail state and then for a later one. The spinner goes through
 * RecoverPasswordScreen's isLoading slot.
 */
package app.password2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import auth.state.AuthState
import auth.state.RecoveryEvent

@Composable
fun LoginRecoveryScreen(
    email: String = "",
    navigateToLogin: () -> Unit,
    navigateToRecoveryState: (AuthState, Boolean) -> Unit,
    onBack: () -> Unit = {}
) {
    val isValid = remember(email) {
        email.isNotBlank() && Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}$").matches(email)
    }
    // Loading starts only for a valid email, and didStart starts true otherwise, so an invalid
    // email never shows the spinner.
    val showLoading = remember(email) { mutableStateOf(isValid) }
    val didStart = remember(email) { mutableStateOf(!isValid) }
    val viewModel = recoverPasswordViewModel()
    val state = viewModel.state

    // Re-keyed on email, this clears both flags before sending the start event, so no state left
    // from an earlier email can hide the new spinner.
    LaunchedEffect(email) {
        showLoading.value = isValid
        didStart.value = false
        viewModel.handleIntent(
            RecoveryEvent.StartRecoveryFlow(
                email = email,
                isEmailValid = isValid
            )
        )
    }

    // Keying on didStart.value reruns this effect once the first step is seen, which checks the
    // same state again for the second step.
    LaunchedEffect(state, email, didStart.value) {
        if (showLoading.value && state.isVerifiedForEmail(email)) {
            didStart.value = true
        }
        if (showLoading.value && didStart.value && state.hasAdvancedForEmail(email)) {
            showLoading.value = false
        }
    }

    RecoverPasswordScreen(
        isValid = isValid,
        onNavigateBack = navigateToLogin,
        navigateToRecoveryState = navigateToRecoveryState,
        onBack = onBack,
        viewModel = viewModel,
        resetState = !showLoading.value,
        isLoading = { modifier, _, _, _ ->
            if (showLoading.value) {
                // The box fills the given modifier so that the spinner centres over the whole
                // screen.
                Box(
                    modifier = modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    )
}

// Only states reached after the email step count; an error defers to the state it came from.
private fun AuthState.hasAdvancedForEmail(initialEmail: String): Boolean = when (this) {
    is AuthState.ChooseMethod -> email == initialEmail
    is AuthState.FirstTime -> email == initialEmail
    is AuthState.AuthError -> previousState.matchesInitialEmail(initialEmail)
    else -> false
}

/**
 * Every state kind compares its own email, and an AuthError is followed through its previousState
 * chain.
 */
private fun AuthState.matchesInitialEmail(initialEmail: String): Boolean = when (this) {
    is AuthState.EnterEmail -> email == initialEmail
    is AuthState.ChooseMethod -> email == initialEmail
    is AuthState.ValidateOtp -> email == initialEmail
    is AuthState.CreateNewPassword -> email == initialEmail
    is AuthState.FirstTime -> email == initialEmail
    is AuthState.AuthError -> previousState.matchesInitialEmail(initialEmail)
}

/**
 * This is the first step of the spinner logic: the email step is running for this exact email.
 */
private fun AuthState.isVerifiedForEmail(initialEmail: String): Boolean = when (this) {
    is AuthState.EnterEmail -> email == initialEmail && isLoading
    else -> false
}
