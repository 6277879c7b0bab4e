/*
 * Shows a bottom sheet listing the recovery channels for an email, and asks the recover-password
 * view model to send a code to the chosen channel. On first composition an effect sends the email
 * intent. The view model's state then fills the channel list, shows a loading dialog, sets an
 * error type, or, when it holds channel details, moves on to the OTP step. The selected index
 * survives recreation, and the send button stays disabled until a channel is picked.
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
import app.ui.components.ChannelOption
import app.ui.components.CommunicationSheet
import app.ui.components.OtpErrorType
import app.ui3.ButtonProperties
import app.ui3.MessageDialog
import app.ui3.Size2
import app.ui3.Tier
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.RestorePasswordDirections
import login.BaseFragment4 as LoginRoute

/**
 * Both defaults shown here change the flow. The view model comes from Hilt. A null controller
 * sends the ChannelDetails branch to the RestorePasswordDirections call instead of the controller
 * route.
 */
@Composable
internal fun OtpBottomSheet(
    viewModel: RecoverPasswordViewModel = hiltViewModel(),
    email: String,
    controller: NavHostController? = null,
    onCloseClicked: () -> Unit
){
    // Estados de UI
    var selectedIndex by rememberSaveable { mutableStateOf(-1) }
    // The list is kept here rather than read from the state, so it stays on screen after the state
    // moves on, for example to loading. With selectedIndex 1, sending reads channels[1].type.
    var channels by remember { mutableStateOf<List<ChannelOption>>(emptyList()) }
    // Null means the sheet shows no error. Nothing in this function sets it back to null once an
    // error state has set it.
    var errorType by remember { mutableStateOf<OtpErrorType?>(null) }

    // This is read during composition, so each branch runs again on every recomposition while the
    // state is unchanged; the navigation runs in an effect keyed on the state, once per new state.
    val state = viewModel.state
    when (state) {
        is ChannelList -> {
            channels = (state as ChannelList).channels
        }
        is LoadingState -> {
            // The dialog appears only while the state is loading. The sheet below is still
            // composed with its last channels.
            MessageDialog()
        }
        is ServiceNotAvailableState -> {
            errorType = OtpErrorType.SERVICE_NOT_AVAILABLE
        }
        is TooManyAttemptsState -> {
            errorType = OtpErrorType.TOO_MANY_ATTEMPTS
        }
        is ChannelDetails -> LaunchedEffect(state) {
            if (controller != null) {
                // The route template's placeholders are filled in turn. For example,
                // {CHANNEL_VALUE} becomes the raw email, while {MASKED_CHANNEL} takes the
                // channelValue from the state.
                val key = LoginRoute.LoginNavGraphOtp.key
                    .replace("{CHANNEL_VALUE}", email)
                    .replace("{MASKED_CHANNEL}", (state as ChannelDetails).channelValue)
                    .replace("{TRANSACTION_ID}", (state as ChannelDetails).transactionId)
                    .replace("{CHANNEL}", (state as ChannelDetails).channel)
                // popUpTo with inclusive false removes the screens above the login route but keeps
                // login itself on the back stack.
                controller.navigate(
                    key,
                    NavOptions.Builder()
                        .setPopUpTo(LoginRoute.LoginNavGraphLogin.key, false)
                        .build()
                )
            } else {
                RestorePasswordDirections.navigateToOTPBottomSheet(
                    channelValue = email,
                    maskedChannelValue = (state as ChannelDetails).channelValue,
                    transactionId = (state as ChannelDetails).transactionId,
                    channel = (state as ChannelDetails).channel,
                )
            }
        }
    }

    // Efecto para cargar los canales al iniciar el componente
    LaunchedEffect(key1= Unit) {
        // Keyed on Unit, so the email intent is sent once each time the sheet enters composition,
        // not on every recomposition.
        viewModel.handleIntent(
            RecoverPasswordIntent.EmailInput(
                email = email
            )
        )
    }
    // Manejador de envío de canal seleccionado
    val onSendChannelSelected = {
        viewModel.handleIntent(
            RecoverPasswordIntent.RequestCode(channels[selectedIndex].type.toString())
        )
    }
    // Configuración de botones de acción
    val actionButtons = listOf(
        ButtonProperties(
            text = stringResource(ResourceIds.sendButtonText),
            level = Tier.L1,
            size = Size2.M,
            enabled = selectedIndex != -1,
            onClick = onSendChannelSelected
        )
    )
    // Renderizado del componente CommunicationSheet con los parámetros configurados
    CommunicationSheet(
        title = stringResource(ResourceIds.sheetTitle),
        subtitle = stringResource(ResourceIds.sheetSubtitle),
        communicationItems = channels,
        selectedIndex = selectedIndex,
        onSelectedItemIndex = { selectedIndex = it },
        onCloseClicked = onCloseClicked,
        errorType = errorType,
        buttonProperties = actionButtons
    )
}
