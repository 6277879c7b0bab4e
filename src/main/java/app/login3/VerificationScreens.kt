/*
 * Shows a device-check screen where the user types a verification code, set under a modal bottom
 * sheet that offers biometric activation. biometricBottomSheet reads CheckDeviceViewModel's state2
 * and passes it down to drawVerificationContent. That screen reports code edits and verify and
 * resend taps through lambdas, which the container turns into VerificationEvent intents. The
 * sheet's visibility follows the state's showBiometricActivationSheet flag. NavigationEvent values
 * from the effect flow are mapped onto the caller's navigation callbacks, and biometric results go
 * back to the ViewModel as intents.
 */
package app.login3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.theme.AppTheme
import app.login4.CheckDeviceViewModel
import app.ui7.AppButton
import app.ui7.ButtonVariant
import app.banner.Banner
import app.banner.BannerType
import app.password.InputAccessibilityOptions as AccessibilityOptions
import app.password.EmailForm
import app.password.MarcelInputOptions as InputOptions
import app.password.TintedMessage
import app.otp3.ResendCodeSection
import app.ui.sheet3.DynamicModalSheet
import app.login.BiometricActivationScreen
import app.flow.CollectFlowEffect
import auth.login.CheckDeviceState
import auth.login.NavigationEvent
import auth.login.VerificationEvent
import biometric.BiometricActions
import com.vellarix.crfmobile.R

/**
 * Content of the verification step before the user activates biometrics.
 *
 */

@Composable
private fun drawVerificationContent(
    state: CheckDeviceState,
    onCodeChanged: (String) -> Unit,
    onVerifyClicked: () -> Unit,
    onResendCodeClicked: () -> Unit,
) {
    // showResendWarning is UI state held only by this composable, not by the ViewModel; because it
    // uses remember rather than rememberSaveable, it resets to false when the activity is
    // recreated.
    val scrollState = rememberScrollState()
    var showResendWarning by remember { mutableStateOf(false) }

    // imePadding on the Scaffold shrinks the layout by the keyboard's inset, so the verify button
    // in the bottomBar stays above the keyboard while the code is typed and the column scrolls.
    Scaffold(
        modifier = Modifier.systemBarsPadding().imePadding(),
        bottomBar = {
            Column(
                modifier = Modifier.padding(
                    horizontal = AppTheme.spacing.medium,
                    vertical = AppTheme.spacing.medium,
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Nothing here checks state.code before onVerifyClicked fires; the spinner comes
                // straight from state.isLoading.
                AppButton(
                    text = stringResource(R.string.check_device_validate_code),
                    modifier = Modifier.fillMaxWidth(),
                    variant = ButtonVariant.PRIMARY,
                    isLoading = state.isLoading,
                    onClick = onVerifyClicked,
                )
            }
        },
        backgroundColor = AppTheme.colors.background,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(top = AppTheme.spacing.small)
                .padding(horizontal = AppTheme.spacing.medium)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The decorative image is sized with the spacing token large as its height, not an
            // icon size, and stretches to full width.
            Image(
                painter = painterResource(R.drawable.ic_deco_check_device),
                contentDescription = stringResource(R.string.generic_accessibility_check_device),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppTheme.spacing.large),
            )

            Text(
                text = stringResource(R.string.check_device_title),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.extendedColors.contentColor,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.h3,
            )

            Text(
                text = stringResource(R.string.check_device_subtitle),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.extendedColors.contentColor,
                textAlign = TextAlign.Center,
                style = AppTheme.textStyles.body,
            )

            // Form
            EmailForm(
                value = state.code,
                title = stringResource(R.string.otp_verification_key_title),
                onValueChange = onCodeChanged,
                message = state.codeError?.let { TintedMessage.ErrorMessage(it) },
                inputOptions =
                    InputOptions(
                        required = true,
                        accessibilityOptions =
                            AccessibilityOptions(
                                titleDescription = stringResource(R.string.otp_verification_key_title),
                                textFieldDescription = stringResource(R.string.otp_verification_key_title),
                            ),
                    ),
                modifier = Modifier.fillMaxWidth(),
            )
            // resetSeconds = 300 gives the resend countdown five minutes. onResend clears the
            // warning flag before it forwards the tap, so the Info banner can show again.
            // onShowWarning sets the flag, which hides that banner.
            ResendCodeSection(
                resetSeconds = 300,
                codeSent = stringResource(R.string.login_key_check_device_available),
                resendCode = stringResource(R.string.otp_verification_resend_key),
                onResend = { showResendWarning = false; onResendCodeClicked() },
                onShowWarning = { showResendWarning = true },
            )
            // State Messages
            state.errorMessage?.let { message ->
                Banner(
                    type = BannerType.Custom(
                        title = message,
                        icon = ImageVector.vectorResource(id = R.drawable.ic_deco_warning),
                        iconTint = AppTheme.extendedColors.iconTint,
                        backgroundColor = AppTheme.extendedColors.warningBackground.copy(
                            alpha = 0.1f,
                        ),
                        contentColor = AppTheme.extendedColors.contentColor,
                    ),
                    modifier = Modifier.fillMaxWidth(),
                )
            } ?: run {
                // Banner's let block returns Unit, which is non-null, so this run branch runs only
                // when errorMessage is null. An error banner always wins, and the Info banner
                // appears only when there is no error and no resend warning; for example,
                // errorMessage null with showResendWarning true shows no banner at all.
                if (!showResendWarning) {
                    Banner(
                        type = BannerType.Info,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}


// Top-level container: owns the ViewModel and the sheet state.

@Composable
fun biometricBottomSheet(
    biometricActions: BiometricActions,
    onNavigateToHome: () -> Unit = {},
    onNavigateToOnboarding: (Boolean) -> Unit = {},
    onNavigateToConsents: (Boolean, Boolean) -> Unit = { _, _ -> },
    onNavigatePostLogin: (String, Boolean, Boolean, Boolean, Boolean) -> Unit = { _, _, _, _, _ -> },
    viewModel: CheckDeviceViewModel = hiltViewModel(),
) {
    // One flag drives both the sheet's starting position and every later show or hide.
    val viewState = viewModel.state2
    val shouldShowBiometricSheet = viewState.showBiometricActivationSheet

    // rememberModalBottomSheetState uses initialValue only on first composition, so a flag that is
    // already true at entry opens the sheet expanded with no animation. Later changes go through
    // the LaunchedEffect below.
    val initialSheetValue = if (shouldShowBiometricSheet) {
        ModalBottomSheetValue.Expanded
    } else {
        ModalBottomSheetValue.Hidden
    }

    // skipHalfExpanded keeps the sheet moving only between Hidden and Expanded, matching the two
    // values the flag can select.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = initialSheetValue,
        skipHalfExpanded = true,
    )

    // The effect restarts whenever the flag changes, and the earlier run is cancelled, so a flip
    // in the middle of an animation ends in the latest requested position. show and hide suspend
    // while they animate.
    LaunchedEffect(shouldShowBiometricSheet) {
        when {
            shouldShowBiometricSheet -> modalSheetState.show()
            else -> modalSheetState.hide()
        }
    }

    val effectFlow = viewModel.effect
    // Keying remember on the four callbacks keeps one handler instance across recompositions and
    // rebuilds it only when a caller passes a new callback.
    val onNavigationEvent = remember(
        onNavigateToHome,
        onNavigateToOnboarding,
        onNavigateToConsents,
        onNavigatePostLogin,
    ) {
        { event: NavigationEvent ->
            when (event) {
                // The callbacks take positional arguments, so order matters: consents receive
                // shouldNavigateToOnboarding before isFirstUserAccess, and post-login receives
                // url, blocker, shouldNavigateToConsents, shouldNavigateToOnboarding and
                // isFirstUserAccess in that order.
                NavigationEvent.NavigateToHome -> onNavigateToHome()
                is NavigationEvent.NavigateToOnboarding ->
                    onNavigateToOnboarding(event.isFirstUserAccess)
                is NavigationEvent.NavigateToConsents ->
                    onNavigateToConsents(event.shouldNavigateToOnboarding, event.isFirstUserAccess)
                is NavigationEvent.NavigateToPostLoginPolicies ->
                    onNavigatePostLogin(
                        event.url,
                        event.blocker,
                        event.shouldNavigateToConsents,
                        event.shouldNavigateToOnboarding,
                        event.isFirstUserAccess,
                    )
            }
        }
    }

    // The effect flow and the navigation handler go to CollectFlowEffect, so each NavigationEvent
    // it delivers passes through the mapping above.
    app.flow.CollectFlowEffect(effectFlow, onNavigationEvent)

    // Dismissing the sheet sends the same intent as the skip button, so swiping or closing it
    // counts as declining biometric activation.
    val closeSheet = { viewModel.onIntent(VerificationEvent.SkipBiometricActivationClicked) }

    // The verification screen is always the base content. The biometric screen is placed in
    // dynamicContent only while the flag is true, so the sheet has nothing to show once the
    // ViewModel clears it.
    DynamicModalSheet(
        sheetState = modalSheetState,
        icon = R.drawable.ic_close_bottom_sheet,
        onDismiss = closeSheet,
        content = {
            drawVerificationContent(
                state = viewState,
                onCodeChanged = { viewModel.onIntent(VerificationEvent.CodeChanged(it)) },
                onVerifyClicked = { viewModel.onIntent(VerificationEvent.VerifyClicked) },
                onResendCodeClicked = { viewModel.onIntent(VerificationEvent.ResendCodeClicked) },
            )
        },
        dynamicContent = {
            if (shouldShowBiometricSheet) {
                // onActivate hands two callbacks to biometricActions.launchActivationFlow. The
                // outcome of the platform flow comes back as a confirmed or a failed intent, and
                // the failure carries its reason, so the ViewModel decides what happens next.
                BiometricActivationScreen(
                    modifier = Modifier.fillMaxWidth(),
                    onActivate = {
                        biometricActions.launchActivationFlow.invoke(
                            /* onSuccess */ {
                                // On success the sheet does not close itself; it stays until the
                                // ViewModel's state turns the flag off.
                                viewModel.onIntent(
                                    VerificationEvent.BiometricActivationConfirmed,
                                )
                            },
                            /* onError */ { reason ->
                                viewModel.onIntent(VerificationEvent.BiometricActivationFailed(reason))
                            },
                        )
                    },
                    onSkip = { viewModel.onIntent(VerificationEvent.SkipBiometricActivationClicked) },
                )
            }
        },
    )
}
