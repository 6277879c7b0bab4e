/*
 * Renders one onboarding step as a full-screen column: a progress and skip row, then a centred
 * icon, heading and description, then an action button. A modal bottom sheet over it reports the
 * outcome of the step's action. The caller drives everything through parameters. The result value
 * decides whether the sheet is shown and which sheet content is composed. Every button on either
 * sheet calls onDismiss and then onHide, so the caller can react and clear the result.
 */
package onboarding2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.shop.actions.OperationResult
import app.theme.AppTheme
import app.theme2.AppTypography
import app.ui.colorpalette.ColorPalette
import app.ui.error.ErrorBottomSheet
import app.ui.error.passwordRecoverySheet
import app.ui7.AppButton
import app.ui7.ButtonSize
import com.vellarix.crfmobile.R
import progress.circleImage
import progress.progressSkipRow

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PaperZeroContent(
    progress: Int,
    total: Int,
    onSkipClick: () -> Unit,
    onActionClick: () -> Unit,
    isEnabled: Boolean = false,
    result: OperationResult? = null,
    onDismiss: () -> Unit = {},
    onHide: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // One sheet state is shared by the success and error sheets. It starts hidden, so nothing
    // covers the step before a result arrives. skipHalfExpanded makes the sheet move straight
    // between hidden and fully expanded.
    val sheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // Show the result sheet whenever there is a result, hide it otherwise
    LaunchedEffect(result) {
        // The effect restarts each time result changes. For example, going from null to ERROR
        // calls show(), and going from ERROR back to null calls hide().
        if (result != null) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // The outer column holds only the progress row and the inner content column; the sheets are
    // composed after it in the same scope.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Progress bar and Skip button
        progressSkipRow(current = progress, total = total, onSkipClick = onSkipClick)

        // The inner column fills the height left below the progress row. The side and bottom
        // padding keep the content and button off the screen edges.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This spacer and the one before the button each take half of the leftover height.
            // That keeps the icon and text block centred in the space above the button.
            Spacer(Modifier.weight(1f))

            // Icon
            circleImage(R.drawable.icon_onboarding_paper_zero)

            Spacer(Modifier.height(32.dp))

            // Heading
            Text(
                text = stringResource(id = R.string.onboarding_paper_zero_step_title),
                style = AppTypography.titleSmallStyle,
                color = ColorPalette.titleTextColor(),
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(8.dp))

            // Description
            Text(
                text = stringResource(id = R.string.onboarding_paper_zero_step_description),
                style = AppTypography.bodyLargeStyle,
                color = Color.DarkGray,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.weight(1f))

            // Action button
            AppButton(
                text = stringResource(id = R.string.onboarding_paper_zero_step_button),
                size = ButtonSize.MEDIUM,
                onClick = onActionClick,
                enabled = isEnabled
            )

            Spacer(Modifier.height(16.dp))
        }
    }

    // The success and error sheets both bind to sheetState. Only the one matching result is
    // composed, so the shared state controls whichever sheet is present.
    if (result == OperationResult.SUCCESS) {
        passwordRecoverySheet(
            sheetState = sheetState,
            title = stringResource(id = R.string.onboarding_paper_zero_success_title),
            buttonText = stringResource(id = R.string.onboarding_paper_zero_success_button),
            onConfirm = {
                onDismiss()
                onHide()
            }
        )
    }

    if (result == OperationResult.ERROR) {
        // Retry and dismiss run the same sequence: onDismiss first, then onHide.
        ErrorBottomSheet(
            sheetState = sheetState,
            description = stringResource(id = R.string.onboarding_paper_zero_error_message),
            buttonLabel = stringResource(id = R.string.onboarding_paper_zero_error_button),
            icon = R.drawable.ic_warning_with_background,
            onRetry = {
                onDismiss()
                onHide()
            },
            onDismiss = {
                onDismiss()
                onHide()
            }
        )
    }
}
