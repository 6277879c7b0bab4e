/*
 * Renders a one-time-code entry screen and connects it to PhoneVerifyViewModel. OtpVerifyScreen
 * reads the view model's state2. It shows MessageDialog while loading, and otherwise passes the
 * state fields into the stateless OtpContent. OtpContent reports edits and clicks back through
 * callbacks. OtpVerifyScreen turns those callbacks into view-model intents: each input change
 * becomes SubmitCodeIntent and the resend button becomes SendNewCodeClickedIntent, while cancel
 * goes straight to the caller. The view model's deliverEffect flow carries the exit, where
 * NavigateToBack calls onOtpSuccess.
 */
package app.navigation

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
import app.ui3.Orientation2
import app.ui3.OtpInput
import app.ui3.ResultStatus
import app.ui3.SelectionMode
import app.ui3.showBanner
import app.navigation.NavigationEvent.NavigateToBack
import app.navigation.PhoneVerifyIntent.InitIntent
import app.navigation.PhoneVerifyIntent.SendNewCodeClickedIntent
import app.navigation.PhoneVerifyIntent.SubmitCodeIntent
import app.ui3.TitledCard
import app.ui3.Tier
import app.ui3.ToggleState
import com.gigya.android.sdk.tfa.resolvers.IVerifyCodeResolver
import com.evverel.sfc.ResourceIds

/**
 * Keeps no state of its own, so everything it draws comes from the parameters and every user
 * action leaves through the three callbacks; the caller must feed the updated input back in for
 * typed digits to appear.
 */
@Composable
fun OtpContent(
    isShowNotValidError: Boolean,
    isShowTriesError: Boolean,
    isShowGenericError: Boolean,
    phone: String,
    input: String,
    isShowCountDown: Boolean,
    seconds: String,
    onValueChange: (String) -> Unit,
    onClickSendNewCode: () -> Unit,
    onClickCancel: () -> Unit,
) {
    Scaffold {
        Column(
            Modifier
                .padding(it)
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
                .windowInsetsPadding(WindowInsets.systemBars),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // One banner covers all three error flags, and its title follows the first true flag
            // in the order not-valid, too-many-tries, generic. For example, with isShowTriesError
            // and isShowGenericError both true, the banner shows otpTooManyTriesError.
            if (isShowNotValidError || isShowTriesError || isShowGenericError) {
                Spacer(modifier = Modifier.height(28.dp))
                showBanner(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .zIndex(1f),
                    properties = TitledCard(
                        titleText = stringResource(
                            when {
                                isShowNotValidError -> ResourceIds.otpInvalidCodeError
                                isShowTriesError -> ResourceIds.otpTooManyTriesError
                                else -> ResourceIds.otpGenericError
                            }
                        ),
                        onClick = { /* nothing */ }
                    ),
                    showClose = false,
                    status = when {
                        // Only the invalid-code error is shown with FAILURE status; the tries and
                        // generic errors both fall through to INFO.
                        isShowNotValidError -> ResultStatus.FAILURE
                        else -> ResultStatus.INFO
                    }
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                text = stringResource(ResourceIds.otpTitle),
                style = AppTypography.bodyMediumStyle
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                text = stringResource(ResourceIds.otpCodeSentToPhone,phone),
                style = AppTypography.regularStyle16
            )
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                text = stringResource(ResourceIds.otpInputTitle),
                color = AppColors.color21,
                style = AppTypography.headingStyle
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                text = stringResource(ResourceIds.otpInputSubtitle),
                color = AppColors.color21,
                style = AppTypography.headingStyle
            )

            Spacer(modifier = Modifier.height(4.dp))
            // The code length is fixed at six here, and the field displays the input parameter
            // rather than its own copy, so each keystroke goes out through onValueChange and shows
            // only after the caller passes the new text back.
            OtpInput(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                value = input,
                length = 6,
                onValueChange = onValueChange,
                textStyle = AppTypography.subtitleStyle

            )
            Spacer(modifier = Modifier.height(56.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The resend action is blocked twice while the countdown runs: the DISABLE state
                // marks it visually, and the click handler also skips onClickSendNewCode. The
                // handler check therefore holds even if the button still delivers clicks in that
                // state.
                ActionItem(
                    ActionButton(
                        text = stringResource(ResourceIds.otpSendNewCode),
                        type = if (isShowCountDown)
                            ToggleState.DISABLE
                        else ToggleState.DEFAULT,
                        size = SelectionMode.M,
                        onClick = {
                            if (!isShowCountDown)
                                onClickSendNewCode.invoke()
                        }
                    )
                )
                // The countdown text appears only while resending is blocked, and seconds is drawn
                // as given, so any formatting of the number is up to the caller.
                if (isShowCountDown) {
                    Text(
                        modifier = Modifier.padding(start = 8.dp),
                        text = seconds,
                        style = AppTypography.titleStyle,
                        color = AppColors.color16
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            // The group holds a single cancel button, and it calls onClickCancel directly.
            ButtonGroup(
                buttonProperties = listOf(
                    ButtonProperties(
                        text = stringResource(ResourceIds.cancel),
                        level = Tier.L3,
                        onClick = onClickCancel
                    )
                ),
                orientation = Orientation2.VERTICAL
            )
        }
    }
}

/**
 * The resolver may be null and is handed to the view model unchanged; this composable never reads
 * it itself.
 */
@Composable
fun OtpVerifyScreen(
    resolver: IVerifyCodeResolver?,
    viewModel: PhoneVerifyViewModel = hiltViewModel(),
    onOtpSuccess: () -> Unit,
    onClickCancel: () -> Unit
) {
    // Keyed on Unit, so InitIntent is sent once each time this screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { viewModel.handleIntent(InitIntent()) }
    // Keyed on resolver, so the view model gets the resolver on entry and again whenever the
    // caller passes a different instance, including a change to null.
    LaunchedEffect(resolver) {
        viewModel.setVerifyCodeResolver(resolver)
    }
    with(viewModel.state2) {
        // While loading, the whole form is replaced by the dialog, so the input field and buttons
        // cannot be used until isLoading clears.
        if (isLoading) {
            MessageDialog()
        } else {
            OtpContent(
                isShowNotValidError = isShowNotValidError,
                isShowTriesError = isShowTriesError,
                isShowGenericError = isShowGenericError,
                phone = phone,
                input = textInput,
                isShowCountDown = isShowCountDown,
                seconds = seconds,
                onValueChange = { viewModel.handleIntent(SubmitCodeIntent(it)) },
                onClickSendNewCode = { viewModel.handleIntent(SendNewCodeClickedIntent) },
                onClickCancel = onClickCancel
            )
        }
    }
    // Only NavigateToBack is acted on, and it leads to onOtpSuccess rather than onClickCancel; any
    // other effect type from deliverEffect is ignored here.
    CollectFlowEffect(viewModel.deliverEffect) {
        when (it) {
            is NavigateToBack -> onOtpSuccess()
        }
    }
}
