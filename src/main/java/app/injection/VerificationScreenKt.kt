/*
 * Shows a six-digit one-time-code entry screen and connects it to a Hilt-provided
 * VerificationViewModel. showOtpVerification sends a ValidateSuccessIntent once on entry and reads
 * state2 on each composition. While loading it shows a MessageDialog; otherwise it shows the
 * stateless showCodeEntry form, fed from that state. User actions go back to the view model as
 * intents: every text change as SubmitCodeIntent and the resend button as
 * SendNewCodeClickedIntent. A NavigateToBack effect from the view model's effects flow calls
 * onOtpSuccess, while cancel goes straight to the caller without reaching the view model.
 */
package app.injection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.flow.CollectFlowEffect
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ActionButton
import app.ui3.ActionItem
import app.ui3.ButtonGroup
import app.ui3.ButtonProperties
import app.ui3.MessageDialog
import app.ui3.OtpInput
import app.ui3.Orientation2
import app.ui3.ResultStatus
import app.ui3.SelectionMode
import app.ui3.Tier
import app.ui3.TitledCard
import app.ui3.ToggleState
import app.ui3.showBanner
import com.evverel.sfc.R

/**
 * Holds no state of its own. Every flag, text and callback comes from the caller, so the caller
 * decides when errors, the countdown and the typed code change.
 */
@Composable
fun showCodeEntry(
    isShowNotValidError: Boolean,
    isShowTriesError: Boolean,
    isShowGenericError: Boolean,
    phone: String,
    input: String,
    isShowCountDown: Boolean,
    seconds: String,
    onValueChange: (String) -> Unit,
    onClickSendNewCode: () -> Unit,
    onClickCancel: () -> Unit
) {
    Scaffold(
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)

                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
                .windowInsetsPadding(WindowInsets.systemBars),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // At most one banner is shown. When several flags are true, not-valid wins, then
            // tries, then generic. For example, tries and generic both true gives the tries text
            // with INFO status, because only not-valid maps to FAILURE.
            if (isShowNotValidError || isShowTriesError || isShowGenericError) {
                run {
                    // This 28dp gap exists only with the banner, so without an error the first gap
                    // is just the 24dp spacer below.
                    Spacer(modifier = Modifier.height(28.dp))
                    showBanner(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp)
                            .zIndex(1f),
                        properties = TitledCard(
                            titleText = when {
                                isShowNotValidError -> stringResource(id = R.string.otp_error_not_valid)
                                isShowTriesError -> stringResource(id = R.string.otp_error_tries)
                                else -> stringResource(id = R.string.otp_error_generic)
                            },
                            onClick = {}
                        ),
                        status = if (isShowNotValidError) ResultStatus.FAILURE else ResultStatus.INFO
                    )
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                text = stringResource(id = R.string.otp_title),
                style = AppTypography.bodyMediumStyle
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The phone string is passed as the format argument of otp_sent_to_phone and is shown
            // exactly as the caller supplied it.
            val mobileText =
                stringResource(
                    id = R.string.otp_sent_to_phone,
                    phone
                )
            Text(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                text = mobileText,
                style = AppTypography.regularStyle16
            )
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                text = stringResource(id = R.string.otp_heading),
                color = AppColors.color21,
                style = AppTypography.headingStyle
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                text = stringResource(id = R.string.otp_input_label),
                color = AppColors.color21,
                style = AppTypography.headingStyle
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The field is controlled. It always displays the input parameter, so a typed digit
            // appears only after the caller feeds the new text back in. The length of 6 is fixed
            // here.
            OtpInput(
                value = input,
                length = 6,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                textStyle = AppTypography.subtitleStyle,
                onValueChange = { onValueChange(it) }
            )
            Spacer(modifier = Modifier.height(56.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp), horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {

                // During the countdown the button is styled DISABLE. Its onClick also checks
                // isShowCountDown, so a click that still arrives does not call onClickSendNewCode.
                ActionItem(
                    ActionButton(
                        text = stringResource(id = R.string.otp_send_new_code),
                        type = if (isShowCountDown) ToggleState.DISABLE else ToggleState.DEFAULT,
                        size = SelectionMode.M,
                        onClick = { if (!isShowCountDown) onClickSendNewCode() }
                    )

                )
                // The seconds text is shown as given, with no formatting, and only while the
                // countdown flag is true.
                if (isShowCountDown) {
                    Text(
                        modifier = Modifier.padding(start = 8.dp),
                        text = seconds,
                        color = AppColors.color16,
                        style = AppTypography.titleStyle
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            // The group holds a single cancel button at tier L3, laid out vertically.
            ButtonGroup(
                listOf(
                    ButtonProperties(

                        text = stringResource(id = R.string.cancel),
                        level = Tier.L3,
                        onClick = {
                            onClickCancel()
                        })
                ),
                Orientation2.VERTICAL
            )
        }
    }
}

@Composable
fun showOtpVerification(
    validation: String,
    id: String,
    jSessionSCA: String,
    transactionId: String,
    viewModel: VerificationViewModel = hiltViewModel(),
    onOtpSuccess: () -> Unit,
    onClickCancel: () -> Unit
) {

    // Keyed on Unit, so the ValidateSuccessIntent is not sent again on recomposition with changed
    // arguments; when this composable comes back into composition it is sent again, but the view
    // model takes the first validate only.
    LaunchedEffect(Unit) {
        // The four arguments are passed in this order to ValidateSuccessIntent, so swapping
        // parameters at the call site would mix up the values without a compile error.
        viewModel.handleIntent(
            VerificationIntent.ValidateSuccessIntent(
                validation,
                id,
                jSessionSCA,
                transactionId
            )
        )
    }

    // The whole screen is derived from this state object: the loading flag, the three error flags,
    // the phone, the typed text and the countdown.
    val state = viewModel.state2

    // While loading, the form is not composed at all. The OtpInput and buttons leave composition,
    // and only the dialog is shown.
    if (state.loading) {
        MessageDialog()
    } else {

        // Cancel is passed straight through to the caller's onClickCancel, while input and resend
        // go through the view model as intents.
        showCodeEntry(
            isShowNotValidError = state.showNotValidError,
            isShowTriesError = state.showTriesError,
            isShowGenericError = state.showGenericError,
            phone = state.phone,
            input = state.textInput,
            isShowCountDown = state.showCountDown,
            seconds = state.seconds,
            onValueChange = {
                viewModel.handleIntent(VerificationIntent.SubmitCodeIntent(it))
            },
            onClickSendNewCode = {
                viewModel.handleIntent(VerificationIntent.SendNewCodeClickedIntent)
            },
            onClickCancel = {
                onClickCancel()
            }
        )
    }


    // The effects flow is collected for the life of this composable. Only
    // NavigationEvent.NavigateToBack has a branch here.
    CollectFlowEffect(viewModel.effects) { effect ->
        when (effect) {


            is NavigationEvent.NavigateToBack -> {
                // A NavigateToBack effect is treated as successful verification and reported to
                // the caller through onOtpSuccess.
                onOtpSuccess()
            }
        }
    }
}
