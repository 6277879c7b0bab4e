package app.password2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.firsttime.FirstTimeScreen
import auth.state.AuthState
import auth.state.RecoveryEvent
import recoverpassword.RecoverPasswordViewModel

/**
 * The password recovery step the state stands for: the e-mail form, the choice of the channel
 * that receives the code, the code, the new password; an e-mail with no account offers another
 * e-mail.
 */
@Composable
fun RecoverPasswordContent(
    modifier: Modifier,
    state: AuthState?,
    viewModel: RecoverPasswordViewModel,
    onContactClick: () -> Unit,
) {
    when (state) {
        is AuthState.EnterEmail -> PasswordRecoveryForm(
            modifier = modifier,
            state = state,
            onEmailChanged = { viewModel.handleIntent(RecoveryEvent.EmailChanged(it)) },
            onStartRecovery = { viewModel.handleIntent(RecoveryEvent.StepOneEnterEmail(it)) },
        )
        is AuthState.ChooseMethod -> RecoveryScreen(
            modifier = modifier,
            state = state,
            onChannelSelected = { viewModel.handleIntent(RecoveryEvent.ChannelSelected(it)) },
            onSendCode = { viewModel.handleIntent(RecoveryEvent.StepTwoChooseMethod(it)) },
            onAccessProblem = onContactClick,
        )
        is AuthState.ValidateOtp -> OtpScreenHolder.getContent()(modifier, state, viewModel, onContactClick)
        is AuthState.CreateNewPassword -> RecoverySingletons.recoveryContent(modifier, state, viewModel, onContactClick)
        is AuthState.FirstTime -> FirstTimeScreen.firstTimeContent(
            modifier = modifier,
            onBack = { viewModel.handleIntent(RecoveryEvent.GoBack) },
            onAnotherMail = { viewModel.handleIntent(RecoveryEvent.GoBack) },
        )
        else -> {}
    }
}
