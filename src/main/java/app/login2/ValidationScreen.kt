/*
 * Builds an account validation screen in Compose, driven by a view model. The route composable
 * sends one Validate event carrying its four string arguments, reads the view model's state, and
 * shows either a loading dialog or the stateless content. The content shows an optional error
 * banner, an optional countdown ring with a caption, explanatory text, a resend link and
 * confirm/cancel buttons. Each tap goes back to the route as a callback, which turns it into a
 * view model event, except cancel, which goes straight to the caller. Navigation back is driven by
 * a separate stream of one-off effects from the view model.
 */
package app.login2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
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
import app.flow.CollectFlowEffect
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonGroup
import app.ui3.ButtonProperties
import app.ui3.MessageDialog
import app.ui3.Orientation2
import app.ui3.ResultStatus
import app.ui3.Tier
import app.ui3.TitledCard
import app.ui3.clickableHtml
import app.ui3.iconTextCard
import app.ui3.showBanner
import app.ui3.Spacers.spacerHeight
import com.evverel.sfc.AppDrawables
import com.evverel.sfc.ResourceIds

/**
 * Stacks three children in an 84dp box: the thin idle ring, then the thicker progress arc, then
 * the countdown text. Later children draw on top of earlier ones, so the arc covers the ring and
 * the text sits above both.
 */
@Composable
fun showCountdown(
    countDown: String,
    progress: Float
) {
    Box(modifier = Modifier.size(84.dp), contentAlignment = Alignment.Center) {

        // Static ring behind the countdown progress
        Canvas(modifier = Modifier.fillMaxSize(), onDraw = {
            drawIdleRing(this)
        })

        // Declared after the idle ring so the arc is painted over it where they overlap.
        Canvas(modifier = Modifier.fillMaxSize(), onDraw = {
            drawProgressArc(progress, this)
        })

        Text(
            text = countDown,
            modifier = Modifier.align(Alignment.Center),
            style = AppTypography.subtitleStyle
        )
    }
}

/**
 * The 2dp stroke width is converted to pixels with the draw scope's own density. drawCircle is
 * given no radius or center, so Compose centers it in the canvas with half the smaller side as its
 * radius.
 */
private fun drawIdleRing(drawScope: DrawScope) {
    val strokeWidth = with(drawScope) { 2.dp.toPx() }
    drawScope.drawCircle(
        color = AppColors.color5,
        style = Stroke(width = strokeWidth)
    )
}

/**
 * The start angle of -90 degrees puts the arc's start at the 12 o'clock position, and the negative
 * sweep runs it counterclockwise. For example, a progress of 0.25 gives a sweep of -90, which
 * draws the top-left quarter, and 0.5 draws the whole left half.
 */
private fun drawProgressArc(progress: Float, drawScope: DrawScope) {
    val strokeWidth = with(drawScope) { 4.dp.toPx() }
    drawScope.drawArc(
        color = AppColors.color3,
        startAngle = -90f,
        sweepAngle = -360 * progress,
        useCenter = false,
        style = Stroke(width = strokeWidth, cap = StrokeCap.Square)
    )
}

/**
 * Holds no state of its own: every flag, string and handler comes from the caller, so the same
 * inputs always give the same layout.
 */
@Composable
fun showValidationContent(
    showTriesError: Boolean,
    showGenericError: Boolean,
    showCountDown: Boolean,
    countDown: String,
    progress: Float,
    onClickSendNewNotification: () -> Unit,
    onClickConfirm: () -> Unit,
    onClickCancel: () -> Unit,
) {
    Scaffold {
        // If both flags are set, the tries error wins for both the message and the status, so the
        // banner shows the tries text with FAILURE. With only the generic flag set, it shows the
        // generic text with INFO.
        if (showTriesError || showGenericError) {
            // The banner is emitted before the Column. zIndex(1f) keeps it drawn above that later
            // sibling, and the system-bar inset padding keeps it out from under the status and
            // navigation bars.
            showBanner(
                modifier = Modifier
                    .padding(start = 16.dp, top = 28.dp, end = 16.dp)
                    .zIndex(1f)
                    .windowInsetsPadding(WindowInsets.systemBars),
                properties = TitledCard(
                    titleText = stringResource(if (showTriesError) ResourceIds.triesErrorMessage else ResourceIds.genericErrorMessage),
                    onClick = {},
                ),
                showClose = false,
                status = if (showTriesError) ResultStatus.FAILURE else ResultStatus.INFO
            )
        }

        // `it` is the Scaffold's content padding, applied so the column respects the Scaffold's
        // own insets.
        Column(modifier = Modifier.padding(it)) {
            spacerHeight(28)

            Column(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                // When the countdown is hidden, this inner column is empty, and the top gap
                // shrinks to the 28 and 16 spacers alone.
                if (showCountDown) {
                    Box(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        contentAlignment = Alignment.TopStart
                    ) {
                        showCountdown(countDown, progress)
                    }
                    spacerHeight(16)
                    Text(
                        text = stringResource(ResourceIds.countdownCaption),
                        style = AppTypography.captionSmallBoldStyle
                    )
                }

            }


            spacerHeight(16)

            Text(
                text = stringResource(ResourceIds.validationTitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                lineHeight = 28.sp,
                style = AppTypography.bodyMediumStyle,
            )

            spacerHeight(32)

            iconTextCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                text = stringResource(ResourceIds.pendingValidationText),
                spans = listOf(stringResource(ResourceIds.pendingValidationItem)),
                textStyle = AppTypography.regularStyle16,
                iconRes = AppDrawables.iconRes,
                iconSize = 84.dp,
                iconSpacing = 16.dp,
                backgroundColor = AppColors.color22
            )

            spacerHeight(24)

            // Height is fixed before the padding, so the 1dp line keeps its thickness. The
            // background is applied after the horizontal padding and clip, so the colored line is
            // inset 16dp from each edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .padding(start = 16.dp, end = 16.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(AppColors.color19)
            )

            spacerHeight(24)

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
            ) {
                // The same resource string is passed as both the clickable text and the link. A
                // tap is forwarded to onClickSendNewNotification, which the route turns into a
                // Resend event.
                clickableHtml(
                    text = stringResource(ResourceIds.resendNotificationText),
                    style = AppTypography.regularStyle16.toSpanStyle()
                        .copy(color = AppColors.color20),
                    clickable = stringResource(ResourceIds.resendNotificationLink),
                    link = stringResource(ResourceIds.resendNotificationLink),
                    clickableStyle = AppTypography.regularStyle16.toSpanStyle().copy(
                        color = AppColors.color1,
                        fontWeight = FontWeight.Bold
                    ),
                    onClick = { onClickSendNewNotification() }
                )
            }

            // A weighted spacer takes up all remaining vertical space, pushing the button group to
            // the bottom of the column.
            Spacer(modifier = Modifier.weight(1f))

            // The buttons are stacked vertically in list order, with the L1 confirm button above
            // the L3 cancel button.
            ButtonGroup(
                listOf(
                    ButtonProperties(
                        text = stringResource(ResourceIds.confirmButton),
                        level = Tier.L1,
                        enabled = true,
                        onClick = onClickConfirm
                    ),
                    ButtonProperties(
                        text = stringResource(ResourceIds.cancelButton),
                        level = Tier.L3,
                        onClick = onClickCancel
                    )
                ),
                Orientation2.VERTICAL
            )

        }
    }
}


/**
 * The four string parameters are passed unchanged into the Validate event. Both navigation
 * callbacks default to doing nothing, so a caller that leaves them out gets taps with no
 * navigation.
 */
@Composable
fun showValidationRoute(
    validation: String,
    id: String,
    jSessionSCA: String,
    transactionId: String,
    viewModel: ValidateAccountViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit = { },
    onCancel: () -> Unit = { }
) {

    // The state is read on each composition, and the branch below is chosen from that snapshot.
    val uiState = viewModel.state

    // Keyed on Unit, so validation is not requested again on every recomposition driven by state
    // changes; when the route comes back into composition it is requested again, but the view
    // model takes the first validate only.
    LaunchedEffect(key1 = Unit) {
        viewModel.handleIntent(AccountEvent.Validate(validation, id, jSessionSCA, transactionId))
    }

    uiState.let {
        // While loading, only the MessageDialog is shown and none of the validation content is
        // composed beneath it.
        if (it.loading) {
            MessageDialog()
        } else {
            showValidationContent(
                showTriesError = it.showTriesError,
                showGenericError = it.showGenericError,
                showCountDown = it.showCountDown,
                countDown = it.countDown,
                progress = it.progress,
                onClickSendNewNotification = { viewModel.handleIntent(AccountEvent.Resend) },
                onClickConfirm = { viewModel.handleIntent(AccountEvent.Confirm) },
                onClickCancel = { onCancel() }
            )
        }
    }

    // Effects are collected apart from the state, so a NavigateToBack effect calls onNavigateBack
    // without depending on which state branch is currently shown.
    CollectFlowEffect(viewModel.getEffects()) {
        when (it) {
            is AccountEffect.NavigateToBack -> onNavigateBack()
        }
    }
}
