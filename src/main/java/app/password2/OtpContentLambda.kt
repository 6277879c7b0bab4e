/*
 * Shows the password-recovery OTP step only when the auth state is ValidateOtp, and chooses the
 * screen by the state's channel: email uses the local OtpContent layout and every other channel
 * uses OtpScreen. Both screens get the same OTP text, countdown, error message and channel value.
 * Their user actions become RecoveryEvent intents on the view model.
 */
package app.password2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.payment2.ChannelType
import auth.state.AuthState
import auth.state.RecoveryEvent
import com.vellarix.crfmobile.R
import otp.ui.OtpScreen
import recoverpassword.RecoverPasswordViewModel

object OtpContentLambda {
    @Composable
    fun OtpContent(
        modifier: Modifier,
        authState: AuthState,
        viewModel: RecoverPasswordViewModel,
        onNavigateToLogin: () -> Unit
    ) {
        // The early return also smart-casts authState to ValidateOtp, which the reads of
        // hasOtpError, channel and otp below rely on; any other state draws nothing.
        if (authState !is AuthState.ValidateOtp) return
        // The string is resolved only when hasOtpError is true, so null tells either screen to
        // show no field error.
        val errorMessage = if (authState.hasOtpError) {
            stringResource(R.string.otp_error_invalid)
        } else null

        // Channels are compared by their value, so any channel whose value equals EMAIL's takes
        // this branch.
        if (authState.channel.value == ChannelType.EMAIL.value) {
            // The full qualification makes the call reach the package-level OtpContent and not
            // this object's own OtpContent.
            app.password2.OtpContent(
                modifier = modifier,
                channelValue = authState.channelValue,
                countdownSeconds = authState.countdownSeconds,
                otp = authState.otp,
                isLoading = authState.isLoading,
                errorMessage = errorMessage,
                onOtpChanged = { viewModel.handleIntent(RecoveryEvent.OtpChanged(it)) },
                onValidateOtp = { viewModel.handleIntent(RecoveryEvent.StepThreeValidateOtp) },
                onResendCode = { viewModel.handleIntent(RecoveryEvent.ResendOtp) }
            )
        } else {
            // Resending is allowed only while not loading, transactionId goes in as the tag, and
            // autofilled codes go through OtpAutoFilled rather than OtpChanged.
            OtpScreen(
                modifier = modifier,
                channelValue = authState.channelValue,
                resendTimeout = authState.countdownSeconds,
                otp = authState.otp,
                canResend = !authState.isLoading,
                tag = authState.transactionId,
                fieldErrorMessage = errorMessage,
                onOtpChanged = { viewModel.handleIntent(RecoveryEvent.OtpChanged(it)) },
                onOtpValueChanged = { viewModel.handleIntent(RecoveryEvent.OtpAutoFilled(it)) },
                onValidateOtp = { viewModel.handleIntent(RecoveryEvent.StepThreeValidateOtp) },
                onResendCode = { viewModel.handleIntent(RecoveryEvent.ResendOtp) }
            )
        }
    }
}
