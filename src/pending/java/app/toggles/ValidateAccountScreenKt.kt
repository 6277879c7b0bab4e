/*
 * Renders the account-validation step of onboarding, along with the ring-shaped countdown it can
 * show. ValidateAccountScreen sends one submit event to LinkAccountsViewModel when it first enters
 * composition. It then shows either a loading dialog or ValidateAccountLayout, built from the view
 * model's state2 fields. Resend and confirm taps go back to the view model as events, while cancel
 * navigates back directly. A NavigateToSuccess effect from the view model moves to the success
 * screen. ValidateAccountLayout holds no state of its own and draws only from its parameters.
 */
package app.toggles

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.evverel.sfc.R
import com.evverel.sfc.navigation.OnboardingValidateAccountDirections

import designsystem.BannerModel
import designsystem.BannerType
import app.ui3.ButtonGroup
import designsystem.ButtonGroupType
import designsystem.ButtonLevel
import designsystem.ButtonModel
import app.ui3.MessageDialog
import designsystem.clickableHtml
import designsystem.iconTextCard
import designsystem.showBanner
import app.ui3.Spacers.spacerHeight

import app.flow.CollectFlowEffect

import app.theme2.AppColors
import app.theme2.AppTypography

/**
 * Shows the countdown text centred over a thin ring and a thicker arc whose length follows
 * progress, all in an 84dp square.
 */
@Composable
fun CountdownIndicator(countDown: String, progress: Float) {
    Box(
        modifier = Modifier.size(84.dp),
        contentAlignment = Alignment.Center
    ) {
        // The ring and the arc use two stacked canvases of the same size; the later one draws on
        // top, so the 4dp arc covers the 2dp ring wherever it reaches.
        Canvas(modifier = Modifier.fillMaxSize()) { drawRingOutline(this) }
        Canvas(modifier = Modifier.fillMaxSize()) { drawProgressArc(progress, this) }
        Text(text = countDown, modifier = Modifier.align(Alignment.Center), style = AppTypography.getSubtitleStyle())
    }
}

private fun drawRingOutline(drawScope: DrawScope) {
    // With no radius or centre given, the circle is centred in the canvas with a radius of half
    // its smaller side, the same circle the arc follows.
    drawScope.drawCircle(
        color = AppColors.getColor5(), style = Stroke(width = drawScope.run { 2.dp.toPx() })
    )
}

private fun drawProgressArc(progress: Float, drawScope: DrawScope) {
    // The arc starts at 12 o'clock (-90 degrees), and the negative sweep makes it run
    // counterclockwise. For example, progress 0.25 gives -90 degrees, reaching 9 o'clock; 0.5
    // covers the left half; 1 closes the ring; 0 draws nothing.
    drawScope.drawArc(
        color = AppColors.getColor3(),
        startAngle = -90f,
        sweepAngle = -360 * progress,
        useCenter = false,
        style = Stroke(width = drawScope.run { 4.dp.toPx() }, cap = StrokeCap.Square),
    )
}

@Composable
fun ValidateAccountScreen(
    validation: String,
    id: String,
    jSessionSCA: String,
    transactionId: String,
    viewModel: LinkAccountsViewModel = hiltViewModel()
) {
    // Both branches below and the layout's parameters read their fields from this state value.
    val uiState = viewModel.state2
    // Keyed on Unit, so the submit does not run on every recomposition; when the screen is
    // recreated it is sent again, but the view model takes the first validate only, so a new
    // validation, id, jSessionSCA or transactionId passed later is not submitted again.
    LaunchedEffect(Unit) {
        viewModel.handleIntent(ValidateAccountEvent.SubmitEvent(validation, id, jSessionSCA, transactionId))
    }
    when {
        // While loading, only the dialog is composed, so the layout's buttons cannot be tapped.
        uiState.isLoading -> {
            MessageDialog()
        }

        else -> {
            // Maps state fields one-to-one onto the layout and turns its callbacks into view model
            // events; cancel skips the view model.
            ValidateAccountLayout(
                showTriesError = uiState.showTriesError,
                showGenericError = uiState.showGenericError,
                showCountDown = uiState.showCountDown,
                countDown = uiState.countDown,
                progress = uiState.progress,
                onClickSendNewNotification = { viewModel.handleIntent(ValidateAccountEvent.ResendEvent) },
                onClickConfirm = { viewModel.handleIntent(ValidateAccountEvent.ConfirmEvent) },
                onClickCancel = { navigateToBack() }
            )
        }
    }

    // Sits outside the when, so effects are still collected while the loading dialog is showing.
    CollectFlowEffect(viewModel.effects) { uiEffect ->
        when (uiEffect) {
            is LinkAccountsEffect.NavigateToSuccess ->
                navigateToSuccess()
        }
    }
}

/**
 * Navigation goes through static calls on the directions object rather than a NavController passed
 * in.
 */
private fun navigateToBack() {
    OnboardingValidateAccountDirections.navigateToBack()
}

private fun navigateToSuccess() {
    OnboardingValidateAccountDirections.navigateToLinkAccountsSuccessScreen()
}

@Composable
fun ValidateAccountLayout(
    showTriesError: Boolean,
    showGenericError: Boolean,
    showCountDown: Boolean,
    countDown: String,
    progress: Float,
    onClickSendNewNotification: () -> Unit,
    onClickConfirm: () -> Unit,
    onClickCancel: () -> Unit
) {
    // The top bar is empty; the content padding the Scaffold supplies is applied to the main
    // column.
    Scaffold(
        topBar = {},
        content = { paddingValues ->
            if (showTriesError || showGenericError) {
                showBanner(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 32.dp)
                        .zIndex(1f),
                    model = BannerModel(
                        title = stringResource(if (showTriesError) R.string.validate_account_tries_error else R.string.validate_account_generic_error),
                        onClick = {}
                    ),
                    type = if (showTriesError) BannerType.FAILURE else BannerType.INFO
                )
            }
            Column(
                modifier = Modifier.padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                spacerHeight(32)

                // The system-bar insets padding applies even when the countdown is hidden, so this
                // empty column can still take up vertical space.
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .windowInsetsPadding(WindowInsets.systemBars),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The countdown ring and its hint appear only while showCountDown is true;
                    // countDown and progress are otherwise unused.
                    if (showCountDown) {
                        Box(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                            CountdownIndicator(
                                countDown = countDown,
                                progress = progress
                            )
                        }

                        spacerHeight(16)

                        Text(
                            text = stringResource(R.string.validate_account_countdown_hint),
                            style = AppTypography.getCaptionSmallBoldStyle()
                        )
                    }
                }

                spacerHeight(16)

                Text(
                    text = stringResource(R.string.validate_account_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp),
                    style = AppTypography.getBodyMediumStyle(),
                    lineHeight = 28.sp
                )

                spacerHeight(32)

                iconTextCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp),
                    mainText = stringResource(R.string.validate_account_card_text),
                    listText = listOf(stringResource(R.string.validate_account_card_item)),
                    textStyle = AppTypography.getRegularStyle16(),
                    icon = R.drawable.validate_account_icon,
                    iconSize = 84.dp,
                    iconSpacing = 16.dp,
                    iconColor = AppColors.getCardIconColor()
                )

                spacerHeight(24)

                // A 1dp divider: because padding comes after fillMaxWidth and height, the coloured
                // line is inset 16dp from each side, and the clip rounds its ends.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .padding(start = 16.dp, end = 16.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(AppColors.getColor19())
                )

                spacerHeight(24)

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp)
                ) {
                    // The same link string is passed as both the coloured part and the clickable
                    // part, styled bold in color1 over base text in color20. Taps only call
                    // onClickSendNewNotification, which the screen turns into a ResendEvent.
                    clickableHtml(
                        baseText = stringResource(R.string.validate_account_resend_text),
                        baseTextStyle = AppTypography.getRegularStyle16().toSpanStyle().copy(
                            color = AppColors.getColor20()
                        ),
                        toColorText = stringResource(R.string.validate_account_resend_link),
                        clickableText = stringResource(R.string.validate_account_resend_link),
                        toColorTextStyle = AppTypography.getRegularStyle16().toSpanStyle().copy(
                            color = AppColors.getColor1(),
                            fontWeight = FontWeight.Bold
                        ),
                        onClick = { onClickSendNewNotification() }
                    )
                }

                // The weighted spacer takes whatever height the column has left, which pushes the
                // button group to the bottom of the Scaffold's content area.
                Spacer(modifier = Modifier.weight(1f))

                // Stacks the confirm button (level L1) above cancel (level L3); confirm is always
                // enabled whatever the error or countdown state.
                ButtonGroup(
                    buttons = listOf(
                        ButtonModel(
                            text = stringResource(R.string.validate_account_confirm),
                            level = ButtonLevel.L1,
                            enabled = true,
                            onClick = { onClickConfirm() }
                        ),
                        ButtonModel(
                            text = stringResource(R.string.cancel),
                            level = ButtonLevel.L3,
                            onClick = { onClickCancel() }
                        )
                    ),
                    type = ButtonGroupType.VERTICAL
                )
            }
        }
    )
}
