/*
 * Renders the OTP sheet and reacts to the view model's state on every recomposition. Button clicks
 * send SubmitCodeEvent or ResendCodeEvent through onIntent, and the view model answers by
 * replacing its state. NewPasswordTarget triggers navigation to the new-password step, the three
 * error states pick the errorType handed to SheetContent, and OtpErrorState also shows an Alert.
 */
package ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import login.BaseFragment4 as LoginRoute
import app.ui.components.OtpErrorType
import app.ui.components.SheetContent
import designsystem.Alert
import ui.OtpServiceNotAvailableState as OtpErrorState
import app.ui3.ButtonProperties
import app.ui3.Size2
import app.ui3.Tier
import com.evverel.sfc.R as SFCResources
import com.evverel.sfc.navigation.RestorePasswordDirections

/**
 * OTP entry sheet; once the code is accepted it navigates to the new-password step.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
fun OtpScreen(
    viewModel: OtpVerificationViewModel = hiltViewModel(),
    channelValue: String,
    maskedChanelValue: String,
    transactionId: String,
    chanel: String,
    controller: NavHostController? = null,
    onCloseClicked: () -> Unit,
) {
    var code by rememberSaveable { mutableStateOf("") }
    // The state checks below assign this during composition, and nothing here resets it to null,
    // so the last error stays.
    var errorType: OtpErrorType? by remember { mutableStateOf(null) }

    if (viewModel.state is OtpErrorState) {
        Alert()
    }
    // A local val lets the is-check smart-cast it inside the effect.
    val currentState = viewModel.state
    // Navigation runs in an effect keyed on the state, so it happens once per new state rather
    // than on every recomposition.
    if (currentState is NewPasswordTarget) LaunchedEffect(currentState) {
        // navigate returns Unit, so the elvis branch runs only when controller is null, calling
        // navigateToNewPasswordBottomSheet with the same two values.
        controller?.let {
            // Fills the route template: with channelValue "x" and transactionId "42", "{CHANNEL}"
            // becomes "x" and "{TRANSACTION_ID}" becomes "42".
            val key =
                LoginRoute.LoginNavGraphNewPassword.key
                    .replace("{CHANNEL}", currentState.channelValue)
                    .replace("{TRANSACTION_ID}", currentState.transactionId)
            // Pops the entries above the login route before navigating, and keeps the login entry
            // itself because inclusive is false.
            controller.navigate(
                key,
                NavOptions.Builder()
                    .setPopUpTo(LoginRoute.LoginNavGraphLogin.key, false)
                    .build(),
            )
        } ?: RestorePasswordDirections.navigateToNewPasswordBottomSheet(
            channelValue = currentState.channelValue,
            transactionId = currentState.transactionId
        )
    }
    // A state is a single object, so at most one of these three checks matches, and any other
    // state leaves errorType unchanged.
    if (viewModel.state is ServiceNotAvailableErrorState) {
        errorType = OtpErrorType.SERVICE_NOT_AVAILABLE
    }
    if (viewModel.state is TooManyAttemptsErrorState) {
        errorType = OtpErrorType.TOO_MANY_ATTEMPTS
    }
    if (viewModel.state is InvalidOtpState) {
        errorType = OtpErrorType.INVALID_OTP
    }

    val title: String = stringResource(SFCResources.string.otp_title)
    // Only the exact value "EMAIL" picks the email text, while "SMS" or any other value gets the
    // SMS wording.
    val description: String = if (chanel == "EMAIL") stringResource(SFCResources.string.otp_description_email, maskedChanelValue) else stringResource(SFCResources.string.otp_description_sms, maskedChanelValue)
    // Confirm is enabled only at exactly 6 characters, matching codeLength: "12345" stays disabled
    // and "123456" enables it. Submitting sends the unmasked channelValue.
    val options =
        listOf(
            ButtonProperties(
                text = stringResource(SFCResources.string.otp_confirm),
                level = Tier.L1,
                size = Size2.M,
                onClick = {
                    viewModel.onIntent(
                        OtpEvent.SubmitCodeEvent(
                            chanelValue = channelValue,
                            transactionId = transactionId,
                            chanel = chanel,
                            code = code,
                        ),
                    )
                },
                enabled = (code.length == 6),
            ),
            ButtonProperties(
                text = stringResource(SFCResources.string.otp_resend),
                onClick = { viewModel.onIntent(OtpEvent.ResendCodeEvent) },
                level = Tier.L3,
                size = Size2.M,
            ),
        )

    // The code is hoisted here: each edit goes through onCodeChanged, which recomposes and
    // rechecks the confirm button.
    SheetContent(
        title = title,
        subtitle = description,
        boldSubtitle = maskedChanelValue,
        code = code,
        codeLength = 6,
        buttonProperties = options,
        errorType = errorType,
        onCodeChanged = { code = it },
        onCloseClicked = onCloseClicked,
    )
}
