/*
 * Shows a screen where the user enters a six-digit code sent to their phone. verifyTransaction
 * sends the password details to the view model once, then draws either a loading dialog or
 * scaffoldContent from the view model's state. scaffoldContent stacks an optional status banner, a
 * title, the step-one header from renderHeader, the code-entry step from renderCodeInput and a
 * cancel button. User actions go back to the view model as AuthIntent values, except cancel, which
 * finishes the Activity. Effects from the view model are collected in verifyTransaction, and the
 * state's seconds string decides whether a new code can be requested.
 */
package app.ui.samples

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.evverel.sfc.AppDrawables
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.ConfirmLinkAccountsDirections

import app.flow.CollectFlowEffect

import app.theme2.AppColors
import app.theme2.AppTypography

import app.ui3.ActionButton
import app.ui3.ActionItem
import app.ui3.BoldText
import app.ui3.ButtonGroup
import app.ui3.ButtonProperties
import app.ui3.MessageDialog
import app.ui3.Orientation2
import app.ui3.OtpInput
import app.ui3.ResultStatus
import app.ui3.SelectionMode
import app.ui3.StatusBanner
import app.ui3.TitledCard
import app.ui3.Tier
import app.ui3.ToggleState

/**
 * Holds no state of its own: every flag, text and callback comes from verifyTransaction, so the
 * layout changes only when the view model's state changes. The outer Column fills the height,
 * which lets the Spacer further down push the cancel button to the bottom.
 */
@Composable
private fun scaffoldContent(
    modifier: Modifier,
    phone: String,
    showNotValid: Boolean,
    showError: Boolean,
    showTries: Boolean,
    seconds: String,
    onValidateCode: ((String) -> Unit),
    onClickSendNewCode: () -> Unit,
    onClickCancel: () -> Unit,
) = Scaffold(
    modifier = modifier.fillMaxSize(),
    topBar = SampleLambdas.current.stringLambda,
    backgroundColor = Color.White
) { innerPadding ->
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(innerPadding)
            .then(Modifier.windowInsetsPadding(WindowInsets.systemBars)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only one message is shown even when several flags are set, with showNotValid first, then
        // showTries, then showError. For example, showNotValid=false, showTries=true and
        // showError=true gives the tries message with INFO status. FAILURE status is used only
        // when showNotValid is true.
        if (showNotValid || showError || showTries)
            StatusBanner(
                modifier = Modifier
                    .padding(top = 28.dp, start = 16.dp, end = 16.dp)
                    .zIndex(1f),
                titledCard = TitledCard(
                    title = stringResource(
                        if (showNotValid) ResourceIds.notValidMessage
                        else if (showTries) ResourceIds.triesMessage
                        else ResourceIds.errorMessage
                    ), onClick = {}
                ),
                status = if (showNotValid) ResultStatus.FAILURE else ResultStatus.INFO
            )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier.padding(
                    start = 16.dp, end = 16.dp, top = 32.dp
                ),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier,
                    text = stringResource(ResourceIds.verificationTitle),
                    color = AppColors.color3,
                    fontWeight = FontWeight.W600,
                    lineHeight = 28.sp,
                    style = AppTypography.bodyMediumStyle
                )
                // The phone string is passed twice: once as the format argument of the sent-code
                // message and once in the list given to BoldText.
                BoldText(
                    stringResource(ResourceIds.codeSentMessage, phone),
                    listOf(phone),
                    color = AppColors.color20,
                    style = AppTypography.regularStyle16,
                )
            }
            // Step one is drawn above step two, so its dashed connector leads down toward the
            // numbered badge of the code step.
            renderHeader()
            renderCodeInput(onValidateCode, onClickSendNewCode, seconds)
        }
        // The weight takes all leftover height in the outer Column, so the cancel group stays at
        // the bottom however tall the banner and steps are.
        Spacer(Modifier.weight(1f))
        ButtonGroup(
            listOf(
                ButtonProperties(
                    text = stringResource(ResourceIds.cancel),
                    level = Tier.L3,
                    onClick = onClickCancel
                )
            ), Orientation2.VERTICAL
        )
    }
}

/**
 * Entry point of the screen. The view model defaults to a Hilt-provided PassLoginViewModel, and
 * the five string parameters are forwarded to it unchanged in a single intent.
 */
@Composable
fun verifyTransaction(
    password: String,
    validation: String,
    id: String,
    jSessionSCA: String,
    transactionId: String,
    modifier: Modifier = Modifier,
    viewModel: PassLoginViewModel = hiltViewModel(),
) {
    val state = viewModel.state
    // The cast fails at runtime if the composition is not hosted directly by an Activity. The
    // Activity reference is needed only for the cancel callback.
    val activity = LocalContext.current as Activity

    // Keyed on Unit, so the validation intent is sent once when the screen enters composition and
    // is not sent again on recomposition.
    LaunchedEffect(Unit) {
        viewModel.onIntent(
            AuthIntent.OnPasswordValidated(
                password,
                validation,
                id,
                jSessionSCA,
                transactionId
            )
        )
    }
    // Back presses are swallowed on this screen
    BackHandler(enabled = true) { }
    // While loading, the dialog replaces the whole scaffold, so the code input and its local text
    // are not in composition during that time.
    if (state.loading)
        MessageDialog()
    else
        scaffoldContent(
            modifier,
            state.phone,
            state.showNotValid,
            state.showError,
            state.showTries,
            state.seconds,
            onValidateCode = { viewModel.onIntent(AuthIntent.OnCodeSubmitted(it)) },
            onClickSendNewCode = { viewModel.onIntent(AuthIntent.OnSendNewCodeClicked) },
            onClickCancel = { activity.finish() },
        )

    // Only NavigateToLinkAccountsSuccess is matched, and any other effect falls through the when
    // without action.
    app.flow.CollectFlowEffect {
        when (it) {
            is PassLoginEffect.NavigateToLinkAccountsSuccess ->
                ConfirmLinkAccountsDirections.navigateToLinkAccountsSuccessScreen()
        }
    }
}

/**
 * Static step-one block with no parameters or state: an icon above a dashed connector, next to a
 * title and subtitle.
 */
@Composable
private fun renderHeader() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(
            start = 16.dp, end = 16.dp, top = 24.dp
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(AppDrawables.icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            // Dashed vertical connector below the step icon
            Canvas(
                modifier = Modifier
                    .height(40.dp)
                    .width(1.dp)
            ) {
                // Dashes are 10 px drawn and 10 px gap, starting at phase 0. The line runs at x=0
                // from y=10 px down to the full canvas height of 40 dp, so the first 10 px under
                // the icon stay blank.
                val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                drawLine(
                    color = AppColors.color17,
                    start = Offset(0f, 10f),
                    end = Offset(0f, size.height),
                    strokeWidth = 2f,
                    pathEffect = pathEffect
                )
            }
        }
        Column(
            modifier = Modifier.padding(start = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier,
                text = stringResource(ResourceIds.stepOneTitle),
                color = AppColors.color21,
                style = AppTypography.headingStyle
            )
            Text(
                modifier = Modifier,
                text = stringResource(ResourceIds.stepOneSubtitle),
                color = AppColors.color21,
                style = AppTypography.regularStyle16
            )
        }
    }
}

/**
 * Step two of the flow. The typed code lives only in this composable, and the view model sees it
 * only when it reaches full length.
 */
@Composable
private fun renderCodeInput(
    onValidateCode: ((String) -> Unit),
    onClickSendNewCode: () -> Unit,
    seconds: String,
) {
    // Plain remember keeps the code across recompositions but not when this composable leaves
    // composition, for example while the loading dialog is shown, so the field starts empty again
    // afterwards.
    val code = remember {
        mutableStateOf("")
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(
            start = 16.dp, end = 16.dp,
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // Circular badge with the step number
            Box(contentAlignment = Alignment.TopStart) {
                // The circle fills the 24 dp canvas. The Text is declared after it in the same
                // Box, so it is drawn on top, centered on the circle.
                Canvas(modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center)) {
                    drawCircle(color = AppColors.color1)
                }
                androidx.compose.material.Text(
                    "2",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    style = AppTypography.headingStyle
                )
            }
        }
        Column(
            modifier = Modifier.padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.padding(top = 2.dp),
                text = stringResource(ResourceIds.stepTwoTitle),
                color = AppColors.color21,
                style = AppTypography.headingStyle
            )
            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(ResourceIds.stepTwoSubtitle),
                color = AppColors.color21,
                style = AppTypography.headingStyle
            )
            // Every change is stored before the length check, so partial input stays visible.
            // Typing the sixth digit, as in "123456", calls onValidateCode("123456"). If the user
            // later deletes a digit and types another one, the length reaches 6 again and the code
            // is submitted again.
            OtpInput(
                code.value,
                modifier = Modifier.padding(end = 32.dp, top = 4.dp),
                onValueChange = {
                    code.value = it
                    // Submit automatically once all six digits are entered
                    if (code.value.length == 6) onValidateCode(code.value)

                },
                length = 6,
                textStyle = AppTypography.subtitleStyle
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // An empty seconds string means no countdown is running, so the button is DEFAULT
                // and clickable. Any other value, for example "30", sets it to DISABLE. The
                // onClick repeats the same check, so a tap during a countdown does not request a
                // new code even if ActionItem still delivers the click.
                ActionItem(
                    item = ActionButton(
                        text = stringResource(ResourceIds.sendNewCode),
                        type = if (seconds == "") ToggleState.DEFAULT else ToggleState.DISABLE,
                        size = SelectionMode.M,
                        onClick = {
                            if (seconds == "") onClickSendNewCode()
                        }
                    ),
                    modifier = Modifier.padding(top = 24.dp),
                )
                // The countdown text appears next to the button only while seconds is non-empty,
                // which mirrors the disabled state above.
                if (seconds != "")
                    Text(
                        modifier = Modifier.padding(start = 8.dp, top = 24.dp),
                        text = seconds,
                        color = AppColors.color16,
                        style = AppTypography.titleStyle
                    )
            }
        }
    }
}
