/*
 * Shows a consent step inside a scaffold whose bottom button asks that step to save, and moves on
 * once the save succeeds. ConsentBottomSheet holds the shared state: a save-request flag and
 * whether any consent is accepted. ConsentScaffold reads the accepted flag for the button label
 * and writes the request flag on click. A failed save shows an error sheet that only closes.
 */
package app.login3

import analytics2.AnalyticsTracker
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.consent6.ConsentStep
import app.theme.AppTheme
import app.ui.error.ErrorBottomSheet
import app.ui.error.ErrorType
import app.ui7.AppButton
import com.vellarix.crfmobile.R
import kotlinx.coroutines.launch

object ConsentScreen {
    /**
     * Calls onContinue only after ConsentStep reports a successful validation; a failed validation
     * just clears the request and stays on screen.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ConsentBottomSheet(
        modifier: Modifier = Modifier,
        onNavigateToWebview: (url: String) -> Unit,
        onContinue: () -> Unit,
    ) {
        // One-shot request flag that the button sets true and onValidationComplete resets to
        // false, so each later press flips it again and triggers a new save.
        val onValidate = remember { mutableStateOf(false) }
        // Set only by ConsentStep through onAnyConsentAccepted and read only for the button label.
        val anyConsentAccepted = remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()
        // With skipHalfExpanded the error sheet moves straight between hidden and fully expanded.
        val errorSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
        )

        // The button label depends on whether any consent is accepted; pressing it asks the step to validate
        ConsentScaffold(
            modifier = modifier,
            isValidated = anyConsentAccepted.value,
            validate = { onValidate.value = it },
        ) {
            // Saves when saveRequested is true; onSetLoader is a no-op, so no loading indicator is
            // shown here.
            ConsentStep(
                saveRequested = onValidate.value,
                onSetLoader = {},
                onAnyConsentAccepted = { anyConsentAccepted.value = it },
                onMoreInfoClick = onNavigateToWebview,
                onValidationComplete = { nextValidated ->
                    onValidate.value = false
                    if (nextValidated) {
                        // Logged only on the successful path and before onContinue, so a failed
                        // validation records no funnel step.
                        AnalyticsTracker.trackEvent(
                            "funnel_progress",
                            "login",
                            "3.1-update-commercial-communications",
                        )
                        onContinue()
                    }
                },
                onConsentError = {
                    scope.launch { errorSheetState.show() }
                },
            )
        }

        // Retry and dismiss both just hide the sheet; neither repeats the save, so the user must
        // press the button again.
        ErrorBottomSheet(
            sheetState = errorSheetState,
            errorType = ErrorType.SERVICE_NOT_AVAILABLE,
            buttonLabel = stringResource(R.string.generic_close),
            onRetry = { scope.launch { errorSheetState.hide() } },
            onDismiss = { scope.launch { errorSheetState.hide() } },
        )
    }

    /**
     * Each click passes true to validate regardless of isValidated, which only chooses between two
     * label resources.
     */
    @Composable
    fun ConsentScaffold(
        modifier: Modifier = Modifier,
        isValidated: Boolean,
        validate: (isValidated: Boolean) -> Unit,
        content: @Composable () -> Unit,
    ) {
        Scaffold(
            modifier = modifier
                .fillMaxWidth()
                .systemBarsPadding(),
            // The register flow's stepper title (RegisterComposables.stepperTitle, which waits in
            // src/pending on its consent dialog).
            topBar = {
                Text(
                    text = stringResource(id = R.string.register_stepper_title_six),
                    modifier = Modifier.padding(AppTheme.spacing.contentPadding),
                    fontWeight = FontWeight.Bold,
                    style = AppTheme.typography.body1,
                )
            },
            bottomBar = {
                AppButton(
                    text = stringResource(if (isValidated) R.string.register_stepper_button_two else R.string.register_stepper_button_three),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(AppTheme.spacing.contentPadding()),
                    onClick = {
                        validate(true)
                    },
                )
            },
        ) {
            // Applying the scaffold's inner padding keeps the content clear of the top title and
            // the bottom button.
            Column(modifier = Modifier.fillMaxWidth().padding(it)) {
                content()
            }
        }
    }
}
