/*
 * Lets the user choose whether a one-time code goes to an email address or a phone number.
 * OtpMethodScreen holds the chosen row and the error shown, turns the view model state into a
 * loading dialog or an error type, and maps the row to an OtpType and channel when Send is
 * pressed. OtpMethodContent only draws the sheet and reports taps back up. A SubmitTransaction
 * effect from the view model opens the OTP validation sheet.
 */
package app.state2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.convert.maskCard
import app.convert.maskEmail
import app.flow.CollectFlowEffect
import app.ui.components.ChannelOption
import app.ui.components.CommunicationSheet
import app.ui.components.DeliveryChannel
import app.ui.components.OtpErrorType
import app.ui3.ButtonProperties
import app.ui3.MessageDialog
import app.ui3.Size2
import app.ui3.Tier
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.LinkAccountsDirections
import session5.OtpLoginUseCase

/**
 * The caller owns selectedIndex and errorType; row taps and the Send tap are only reported back
 * through the two callbacks.
 */
@Composable
private fun OtpMethodContent(
    email: String,
    phone: String,
    selectedIndex: Int,
    errorType: OtpErrorType?,
    onSelectedItemIndex: (Int) -> Unit,
    onSendButtonClicked: () -> Unit,
) {

    // Row order sets the index contract used by OtpMethodScreen: index 0 is email and index 1 is
    // SMS. Only the titles are masked; the unmasked strings are what get sent.
    val allElements = listOf(
        ChannelOption(
            title = email.maskEmail(),
            type = DeliveryChannel.EMAIL
        ),
        ChannelOption(
            title = phone.maskCard(),
            type = DeliveryChannel.SMS
        )
    )

    // Send stays disabled while selectedIndex is -1, the start value that means no row is chosen.
    val buttons = listOf(
        ButtonProperties(
            text = stringResource(ResourceIds.otpMethodSendButton),
            level = Tier.L1,
            size = Size2.M,
            enabled = selectedIndex != -1,
            onClick = {
                onSendButtonClicked.invoke()
            }
        )
    )

    CommunicationSheet(
        title = stringResource(ResourceIds.otpMethodTitle),
        subtitle = stringResource(ResourceIds.otpMethodDescription),
        selectedIndex = selectedIndex,
        communicationItems = allElements,
        errorType = errorType,
        buttonProperties = buttons,
        onSelectedItemIndex = { index ->
            onSelectedItemIndex(index)
        },
        onCloseClicked = {
            LinkAccountsDirections.navigateToBack()
        }
    )
}

/**
 * Экран выбора способа доставки OTP.
 *
 * VM передаёт данные через TransactionAction.SubmitTransaction,
 * экран использует их для навигации к следующему экрану.
 */
@Composable
fun OtpMethodScreen(
    email: String,
    phone: String,
    viewModel: OtpViewModel = hiltViewModel()
) {
    // rememberSaveable keeps the choice across configuration changes and process recreation.
    var selectedIndex by rememberSaveable { mutableIntStateOf(-1) }
    // Plain remember, so this value is not restored after recreation; it is set again from the
    // view model state below.
    var errorType: OtpErrorType? by remember<MutableState<OtpErrorType?>> { mutableStateOf(null) }

    // Показ состояния загрузки на основе ScreenState
    if (viewModel.state2 is ScreenState.Loading) {
        // Only Loading(true) shows the dialog; Loading(false), set just before the navigation
        // effect, shows nothing.
        if ((viewModel.state2 as ScreenState.Loading).state) {
            MessageDialog()

        }
    }

    // UI-эффекты: события-одноразки из VM
    CollectFlowEffect(viewModel.uiEffects) { uiEffect ->
        when (uiEffect) {
            is TransactionAction.SubmitTransaction -> {

                // The channel passed on is the unmasked email or phone chosen here, and the OTP
                // type travels as its enum name.
                LinkAccountsDirections
                    .navigateToOtpValidationBottomSheet(
                        tokenId = uiEffect.transactionId,
                        type = uiEffect.type.name,
                        channel = uiEffect.channel
                    )
            }
        }
    }

    // errorType follows the view model state during composition, with ServiceUnavailable and
    // TooManyAttempts each giving their own error type.
    if (viewModel.state2 is ScreenState.ServiceUnavailable) {
        // Сервис недоступен
        errorType = OtpErrorType.SERVICE_NOT_AVAILABLE
    }

    if (viewModel.state2 is ScreenState.TooManyAttempts) {
        // Слишком много попыток
        errorType = OtpErrorType.TOO_MANY_ATTEMPTS
    }

    // Кнопка отправки доступна, если выбран канал

    OtpMethodContent(
        email = email,
        phone = phone,
        selectedIndex = selectedIndex,
        errorType = errorType,
        onSelectedItemIndex = { index ->
            selectedIndex = index
        },
        onSendButtonClicked = {
            val otpType = when (selectedIndex) {
                // Index 1 selects SMS; any other index, including 0, gives email.
                1 -> OtpLoginUseCase.OtpType.SIMPLY_OTP_SMS  // SMS - телефон
                else -> OtpLoginUseCase.OtpType.SIMPLY_OTP_EMAIL  // Email - по умолчанию
            }

            val selectedChannel = when (selectedIndex) {
                // Example: index 1 sends SIMPLY_OTP_SMS with the phone as channel, while an index
                // outside 0..1 sends the email type with an empty channel.
                0 -> email      // Email
                1 -> phone      // Телефон
                else -> ""
            }

            viewModel.handleIntent(
                OtpSendTarget.ChannelTarget(
                    type = otpType,
                    channel = selectedChannel
                )
            )
        }
    )
}
