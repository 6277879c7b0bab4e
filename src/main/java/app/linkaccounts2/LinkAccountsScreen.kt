/*
 * Shows an account-linking screen and runs a biometric enrolment flow driven by the view model's
 * state2. On first composition the screen sends a status-check intent and a log intent, then
 * reacts to state2 on each recomposition. A prompt state launches the biometric prompt, whose
 * result either sends a set-login-status intent or closes the activity. A finalized state closes
 * the activity with RESULT_OK, and an open-URL state builds web-view directions. The layout sits
 * in a stateless composable whose only output is the continue button's callback, which sends the
 * finalize intent.
 */
package app.linkaccounts2

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.biometric.AuthResult
import app.biometric.BiometricPromptUtils
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.Tier
import app.ui3.iconTextCard
import com.evverel.sfc.AppDrawables
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.LinkAccountsSuccessDirections

/**
 * Stateless layout that stacks an icon, a title, an info card and a continue button, top-aligned
 * and centred horizontally; it holds no state and only reports the button click.
 */
@Composable
private fun LinkAccountsContent(
    onNavigateToGlobalPosition: () -> Unit,
) {
    // padding(it) applies the Scaffold's inner content padding, and the system-bar insets are
    // added on top so nothing sits under the status or navigation bars.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        backgroundColor = Color.White,
        content = {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(it)
                    .windowInsetsPadding(WindowInsets.systemBars),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Color.Unspecified leaves the drawable's own colours untinted.
                Icon(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 32.dp),
                    painter = painterResource(AppDrawables.linkAccountsIcon),
                    contentDescription = "",
                    tint = Color.Unspecified,
                )
                Text(
                    modifier = Modifier
                        .padding(top = 32.dp),
                    text = stringResource(ResourceIds.linkAccountsTitle),
                    color = AppColors.color3,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp,
                    style = AppTypography.bodyMediumStyle,
                )
                iconTextCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 60.dp),
                    title = stringResource(ResourceIds.linkAccountsCardTitle),
                    subtitle = listOf(stringResource(ResourceIds.linkAccountsCardSubtitle)),
                    textStyle = AppTypography.regularStyle16,
                    drawableIcon = AppDrawables.linkAccountsCardIcon,
                    drawableIconSize = 32.dp,
                    itemSpacing = 16.dp,
                    backgroundColor = app.theme2.AppColors.color22,
                )
                CustomButton(
                    properties = ButtonProperties(
                        text = stringResource(ResourceIds.linkAccountsContinueButton),
                        level = Tier.L1,
                        onClick = {
                            onNavigateToGlobalPosition()
                        }
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp),
                )
            }
        }
    )
}

/**
 * Default view model comes from Hilt, scoped to the current navigation entry or activity.
 */
@Composable
fun LinkAccountsScreen(
    viewModel: BiometricLoginViewModel = hiltViewModel(),
) {
    // The cast throws ClassCastException if the composition's context is not itself an Activity.
    val activity = LocalContext.current as Activity

    // Keyed on Unit, so both intents are sent once when the screen enters composition, not on
    // recomposition, and always in this order.
    LaunchedEffect(key1 = Unit) {
        viewModel.processIntent(BiometricIntent.OnCheckBiometricStatusIntent)
        viewModel.processIntent(BiometricIntent.LogEventIntent)
    }

    // While state2 is the finalized state, the hosting activity is closed and reports RESULT_OK to
    // its caller.
    if (viewModel.state2 is BiometricState.OnFinalizedProcessStatusState) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    // The prompt is started from an effect, so it is shown once per entry into this state; the
    // cast requires the hosting activity to be a FragmentActivity or it throws.
    if (viewModel.state2 is BiometricState.OnShowBiometricPromptStatusState) {
        val fragmentActivity = LocalContext.current as FragmentActivity
        // Strings are read here because stringResource is composable and cannot be called inside
        // the LaunchedEffect coroutine.
        val promptTitle = stringResource(ResourceIds.biometricPromptTitle)
        val promptNegativeButton = stringResource(ResourceIds.biometricPromptNegativeButton)
        LaunchedEffect(viewModel.state2) {
            // The prompt's result is passed to onDialogResult, which decides between saving the
            // login status and closing the screen.
            BiometricPromptUtils.authenticate2(
                fragmentActivity,
                title = promptTitle,
                subtitle = "",
                description = "",
                negativeButton = promptNegativeButton,
                processSuccess = {
                    onDialogResult(viewModel, activity, it)
                },
            )
        }
    }

    // Copying to a local val lets Kotlin smart-cast to OpenUrlState so that url can be read.
    val state = viewModel.state2
    if (state is BiometricState.OpenUrlState) {
        // The section's directions open the web view on the state's url.
        LinkAccountsSuccessDirections
            .navigateToSfcWebView(url = state.url, showAppBar = true)
    }

    // The trailing lambda fills the onNavigateToGlobalPosition parameter, so the continue button
    // ends up in onContinueClicked.
    LinkAccountsContent {
        onContinueClicked(viewModel)
    }
    // Enabled is fixed at true, so system back is intercepted for as long as this screen is
    // composed and never leaves it.
    BackHandler(true) {
        onBackPressed()
    }
}

/**
 * The only success path is AuthResult.SUCCEEDED; any other result value closes the activity with
 * RESULT_OK, the same code as the finalized path.
 */
private fun onDialogResult(
    viewModel: BiometricLoginViewModel,
    activity: Activity,
    it: AuthResult,
) {
    if (it == AuthResult.SUCCEEDED) {
        viewModel.processIntent(BiometricIntent.OnSetBiometricLoginStatusUseCaseIntent)
    } else {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}

/**
 * Sends only the finalize intent, and the screen closes once state2 becomes the finalized state.
 */
private fun onContinueClicked(viewModel: BiometricLoginViewModel) {
    viewModel.processIntent(BiometricIntent.OnFinalizedProcessIntent)
}

private fun onBackPressed() {
    // el evento del back se consume sin hacer nada
}
