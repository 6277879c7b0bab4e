/*
 * Renders the password-recovery step where the user picks email or SMS to receive a code and then
 * asks for it to be sent. The composable takes the offered channels from the
 * AuthState.ChooseMethod state and keeps a local selection, seeded from state.selectedChannel.
 * Card clicks go through helpers that update that selection and then forward it to
 * onChannelSelected. The send button stays disabled until a channel is chosen, and its helper
 * reads the selection at click time, logs a funnel progress event and passes the channel to
 * onSendCode. The access-help link logs a funnel error event before calling onAccessProblem.
 */
package app.password2

import analytics2.AnalyticsTracker
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.payment2.ChannelType
import app.theme.AppTheme
import app.theme2.AppTypography
import app.ui.verification.OptionCard
import app.ui7.AppButton
import app.ui7.ButtonVariant
import auth.state.AuthState
import com.vellarix.crfmobile.R

@Composable
fun RecoveryScreen(
    modifier: Modifier = Modifier,
    state: AuthState.ChooseMethod,
    onChannelSelected: (ChannelType) -> Unit,
    onSendCode: (ChannelType) -> Unit,
    onAccessProblem: () -> Unit = {}
) {
    val channels = state.channels
    // A channel matches when its channel string equals ChannelType.EMAIL.value. Entries with blank
    // data are skipped because data becomes the card title. find keeps only the first match, so
    // any later duplicate is ignored.
    val emailChannel = channels
        .find { it.channel == ChannelType.EMAIL.value && it.data.isNotBlank() }
    val smsChannel = channels
        .find { it.channel == ChannelType.SMS.value && it.data.isNotBlank() }
    // remember keeps the choice across recompositions, seeded once from state.selectedChannel.
    // Because remember has no key, a later change to state.selectedChannel does not reset it.
    var selectedOption by remember { mutableStateOf(state.selectedChannel) }
    // Feeds the send button's enabled flag. On first show with no preset channel this is false, so
    // the button stays disabled until a card is tapped.
    val hasSelection = selectedOption != null

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(AppTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.Start,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_padlock_reset_password),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(AppTheme.spacing.height)
                .padding(top = AppTheme.spacing.medium),
            alignment = Alignment.Center
        )

        Text(
            text = stringResource(R.string.recovery_password_title),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTheme.materialTypography.h1
        )

        Text(
            text = stringResource(R.string.recovery_password_choose_code_delivery_title),
            modifier = Modifier
                .padding(horizontal = AppTheme.spacing.horizontal)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTheme.extendedTypography.body
        )

        // Muestra la opción por email solo si existe y tiene dato asociado.
        if (emailChannel != null) {
            OptionCard(
                title = emailChannel.data,
                subtitle = stringResource(R.string.recovery_password_recept_code_in_email),
                selected = selectedOption == ChannelType.EMAIL,
                onClick = { selectEmailOption(onChannelSelected, {selectedOption = it} ) }
            )
        }

        // Muestra la opción por SMS solo si existe y tiene dato asociado.
        if (smsChannel != null) {
            OptionCard(
                title = smsChannel.data,
                subtitle = stringResource(R.string.recovery_password_recept_code_in_sms),
                selected = selectedOption == ChannelType.SMS,
                onClick = { selectSmsOption(onChannelSelected, {selectedOption = it} ) }
            )
        }

        // The weight takes all leftover height in the Column, pushing the two buttons to the
        // bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))
        AppButton(
            text = stringResource(R.string.recovery_password_no_access_data),
            modifier = Modifier.fillMaxWidth(),
            variant = ButtonVariant.LINK,
            onClick = { reportAccessProblem(onAccessProblem) }
        )
        AppButton(
            text = stringResource(R.string.recovery_password_recept_code),
            modifier = Modifier.fillMaxWidth(),
            variant = ButtonVariant.PRIMARY,
            enabled = hasSelection,
            isLoading = state.isLoading,
            onClick = { sendSelectedCode({ selectedOption }, onSendCode) }
        )
    }
}

private fun selectEmailOption(
    onChannelSelected: (ChannelType) -> Unit,
    setSelectedOption: (ChannelType?) -> Unit,
) {
    // The local selection is set before the caller is notified, so the card highlights straight
    // away whatever the caller does with the callback.
    setSelectedOption(ChannelType.EMAIL)
    onChannelSelected(ChannelType.EMAIL)
}

private fun selectSmsOption(
    onChannelSelected: (ChannelType) -> Unit,
    setSelectedOption: (ChannelType?) -> Unit,
) {
    setSelectedOption(ChannelType.SMS)
    onChannelSelected(ChannelType.SMS)
}

private fun reportAccessProblem( onAccessProblem: () -> Unit) {
    // Funnel error cuando se solicita ayuda por falta de acceso.
    AnalyticsTracker.sendMyaFunnelEvent(
        actionType = "funnel_error",
        nameFunnel = "login/password-recovery",
        nameStep = "2-password-code",
        stepError = "access-problem",
    )
    // The analytics event is sent first, and only then is control handed to the caller.
    onAccessProblem()
}

private fun sendSelectedCode(
    getSelectedOption: () -> ChannelType?,
    onSendCode: (ChannelType) -> Unit,
) {
    // A null selection returns early, so neither the progress event nor onSendCode fires when
    // nothing is chosen.
    val channel = getSelectedOption() ?: return
    // Funnel progress cuando se solicita el envío del código.
    AnalyticsTracker.sendProgressEvent(
        actionType = "funnel_progress",
        nameFunnel = "login/password-recovery",
        nameStep = "2-password-code",
    )
    onSendCode(channel)
}
