/*
 * Shows the one-time-code entry sheet and wires it to VerificationViewModel. OtpVerificationScreen
 * reads the view model's state2 on each recomposition and turns it into an error message, an error
 * type, a loading dialog or navigation. It passes these to OtpVerificationContent, which keeps the
 * typed code, builds the subtitle, masked channel and two buttons, and hands them all to
 * SheetContent. Submitting sends CodeAction.CodeEntered with the screen's transactionId and parsed
 * type, and the not-received button sends OnCodeNotReceivedButtonClicked.
 */
package app.state2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.convert.maskCard
import app.convert.maskEmail
import app.ui.components.SheetContent
import app.ui.components.OtpErrorType
import app.ui3.ButtonProperties
import app.ui3.FieldState
import app.ui3.MessageDialog
import app.ui3.Size2
import app.ui3.Tier
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.LinkAccountsDirections
import session5.OtpLoginUseCase

@Composable
private fun OtpVerificationContent(
    sendMethod: OtpLoginUseCase.OtpType,
    channel: String,
    textFieldErrorMessage: String,
    errorType: OtpErrorType?,
    onValidateCode: (code: String) -> Unit,
    onCodeNotReceived: () -> Unit,
) {
    // The typed code is held in saveable state, so it survives configuration changes; SheetContent
    // writes it back through onCodeChanged.
    val state = rememberSaveable { mutableStateOf("") }
    val code = state.value
    val title = stringResource(ResourceIds.otpTitle)
    // Email channels go through maskEmail and SMS channels through maskCard, both for the subtitle
    // argument and for the separate maskedChannel value below.
    val subtitle = when (sendMethod) {
        OtpLoginUseCase.OtpType.SIMPLY_OTP_EMAIL -> stringResource(ResourceIds.otpEmailSubtitle, channel.maskEmail())
        OtpLoginUseCase.OtpType.SIMPLY_OTP_SMS -> stringResource(ResourceIds.otpSmsSubtitle, channel.maskCard())
    }
    val maskedChannel = when (sendMethod) {
        OtpLoginUseCase.OtpType.SIMPLY_OTP_EMAIL -> channel.maskEmail()
        OtpLoginUseCase.OtpType.SIMPLY_OTP_SMS -> channel.maskCard()
    }
    val primaryText = stringResource(ResourceIds.validateCodeButton)
    // The code can only be validated once all six digits are entered
    val primaryEnabled = state.value.length == 6
    // The click lambda reads state.value when it runs, so it submits the code as it is at that
    // moment, not as it was when the button was built.
    val primary = ButtonProperties(
        text = primaryText,
        level = Tier.L1,
        size = Size2.M,
        enabled = primaryEnabled,
    ) { onValidateCode(state.value) }
    val links = stringResource(ResourceIds.codeNotReceivedButton)
    val noCodeDto = ButtonProperties(
        text = links,
        level = Tier.L3,
        size = Size2.M,
        onClick = onCodeNotReceived,
    )
    val buttonsListDto = listOf(primary, noCodeDto)
    // Any non-empty message switches the field to its error look, and an empty message leaves it
    // idle.
    val textFieldState = if (textFieldErrorMessage.isNotEmpty()) {
        FieldState.Error(textFieldErrorMessage)
    } else {
        FieldState.Idle
    }
    // The literal 6 is the expected code length and matches the enable check on the primary
    // button.
    SheetContent(
        title,
        subtitle,
        maskedChannel,
        code,
        6,
        buttonsListDto,
        errorType = errorType,
        fieldState = textFieldState,
        onCodeChanged = { state.value = it },
        onCloseClicked = { LinkAccountsDirections.navigateToBack() },
    )
}

/**
 * The type argument must be the exact name of an OtpType constant, because valueOf throws
 * IllegalArgumentException for any other string.
 */
@Composable
fun OtpVerificationScreen(
    transactionId: String,
    type: String,
    channel: String,
    viewModel: VerificationViewModel = hiltViewModel(),
) {
    // These two values use plain remember, unlike the code field. Nothing in this function resets
    // them, so an error message or type stays shown after the state moves on.
    val errorMessage = remember { mutableStateOf("") }
    val errorTypeState = remember { mutableStateOf<OtpErrorType?>(null) }
    val uiState = viewModel.state2
    // These checks run on every recomposition, so state writes repeat while the same state stays
    // current; navigation runs once each time the state changes.
    LaunchedEffect(uiState) {
        // Keying the effect on uiState lets a repeated success state object skip a second
        // navigation until some other state comes in between.
        if (uiState is ValidateCodeSuccessState) {
            LinkAccountsDirections.navigateToValidationPasswordScreen()
        }
    }
    if (uiState is ServiceNotAvailableState ){
        errorTypeState.value = OtpErrorType.SERVICE_NOT_AVAILABLE
    }
    if (uiState is TooManyAttemptsState ){
        errorTypeState.value = OtpErrorType.TOO_MANY_ATTEMPTS
    }
    // The cast only reads the message of the ErrorMessageState checked on the line above.
    if (uiState is ErrorMessageState) {
        errorMessage.value = (uiState as ErrorMessageState).message
    }
    // The dialog is only composed while the state is LoadingState, so it goes away on the next
    // state.
    if (uiState is LoadingState) {
        MessageDialog()
    }
    val typeEnum = OtpLoginUseCase.OtpType.valueOf(type)
    OtpVerificationContent(
        sendMethod = typeEnum,
        channel = channel,
        textFieldErrorMessage = errorMessage.value,
        errorType = errorTypeState.value,
        onValidateCode = { code ->
            viewModel.onIntent(
                CodeAction.CodeEntered(
                    transactionId = transactionId,
                    code = code,
                    type = typeEnum
                )
            )
        },
        onCodeNotReceived = {
            viewModel.onIntent(CodeAction.OnCodeNotReceivedButtonClicked)
        }
    )
}
