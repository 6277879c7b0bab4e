/*
 * Shows the password step of a login flow and turns the view model's verificationState into
 * navigation, an error message or a biometric prompt. PasswordScreen reads that state on every
 * recomposition and sends user actions back to the view model as PassLoginIntent values.
 * PasswordScreenScaffold is stateless: it gets the text, the message and callbacks, and lays out
 * the reset link, the field and two buttons. PasswordField holds only its show/hide toggle and
 * requests focus when it first appears. SetupViewIntent is sent when the screen first composes and
 * again on every edit of the password.
 */
package app.consent.ui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.biometric.AuthResult
import app.biometric.BiometricPromptUtils
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ActionItem
import app.ui3.BasicTextFieldFrame
import app.ui3.ButtonGroup
import app.ui3.ButtonProperties
import app.ui3.ButtonSlot
import app.ui3.HtmlLinkText
import app.ui3.Orientation2
import app.ui3.Tier
import app.ui3.TextFieldProperties
import app.ui3.UiMessage
import app.util.findActivity
import com.evverel.sfc.R
import com.evverel.sfc.navigation.LinkAccountsDirections
import com.evverel.sfc.navigation.RestorePasswordDirections
import resources.DrawableRes2

@Composable
fun PasswordScreen(
    viewModel: PassLoginViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // The activity is used only by the secondary button, which finishes it.
    val activity = context as Activity
    // Both values are saveable, so typed text and the error flag survive activity recreation.
    // Nothing here sets error back to false, so once raised the message stays shown.
    var textInput by rememberSaveable { mutableStateOf("") }
    var error by rememberSaveable { mutableStateOf(false) }

    // Keyed on Unit, so this runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.handleIntent(PassLoginIntent.SetupViewIntent)
    }

    (viewModel.verificationState as? VerificationState.ResourceStrings)?.let { verificationState ->
        LinkAccountsDirections.navigateToLinkValidationScreen(
            verificationState.buttonText,
            verificationState.hint,
            verificationState.title,
            verificationState.subtitle,
            verificationState.message
        )
    }

    (viewModel.verificationState as? VerificationState.SessionVerification)?.let { verificationState ->
        LaunchedEffect(verificationState) {
            // Keyed on the state itself, so this navigation runs once per distinct value. Another
            // recomposition with an equal state does not navigate again.
            LinkAccountsDirections.navigateToValidateAccount(
                verificationState.validation,
                verificationState.userId,
                verificationState.jSessionSCA,
                verificationState.transactionId
            )
        }
    }

    (viewModel.verificationState as? VerificationState.ErrorState)?.let {
        // This write happens during composition, and errorMessage below reads the new value in the
        // same pass.
        error = true
    }

    (viewModel.verificationState as? VerificationState.EmailState)?.let { verificationState ->
        RestorePasswordDirections.navigateToMethodBottomSheet(email = verificationState.email)
    }

    // stringResource is composable and cannot be called inside the coroutine, so the prompt
    // strings are resolved here first and captured by the effect.
    if(viewModel.verificationState is VerificationState.ShowBiometricPromptState) {
        // findActivity unwraps the composition context, and the result is cast because the prompt
        // utility is handed a FragmentActivity.
        val promptActivity = findActivity(LocalContext.current) as FragmentActivity
        val promptTitle = stringResource(id = R.string.biometric_prompt_title)
        val promptSubtitle = stringResource(id = R.string.biometric_prompt_subtitle)
        val promptCancel = stringResource(id = R.string.common_ui_act_del_m)
        // Keyed on Unit, the prompt shows once while this branch stays composed. If the state
        // leaves and later returns, the prompt shows again.
        LaunchedEffect(Unit) {
            BiometricPromptUtils.authenticate(
                promptActivity,
                promptTitle,
                promptSubtitle,
                "",
                promptCancel,
            ) {
                // Only success acts. A failed or rejected prompt leaves the state unchanged, and
                // the user can still type a password.
                when (it) {
                    AuthResult.FAILED -> {}
                    AuthResult.REJECTED -> {}
                    AuthResult.SUCCEEDED -> viewModel.handleIntent(PassLoginIntent.ExecuteBiometricLoginIntent)
                }
            }
        }
    }

    // The message is rebuilt from the flag on every recomposition. When the flag is false,
    // HiddenMessage keeps the field free of error text.
    val errorMessage = if (error) {
        UiMessage.ErrorMessage(stringResource(id = R.string.pst_titulo_clave_incorrecta_v3))
    } else {
        UiMessage.HiddenMessage
    }

    // Each edit stores the text and sends SetupViewIntent again. Submitting sends whatever
    // textInput holds at that moment.
    PasswordScreenScaffold(
        passwordValue = textInput,
        validationStatus = errorMessage,
        onPasswordChanged = {
            textInput = it
            viewModel.handleIntent(PassLoginIntent.SetupViewIntent)
        },
        onValidatePassword = {
            viewModel.handleIntent(PassLoginIntent.PasswordSubmitIntent(textInput))
        },
        onBackClicked = {
            activity.finish()
        },
        onForgotPasswordClicked = {
            viewModel.handleIntent(PassLoginIntent.OnForgotPasswordButtonClickedIntent)
        }
    )


    // Since this handler is enabled and empty, the system back gesture is consumed. The only way
    // out is the secondary button's activity.finish().
    BackHandler {
        // Back presses are ignored on this screen
    }
}

@Composable
private fun PasswordScreenScaffold(
    passwordValue : String,
    validationStatus : UiMessage,
    onPasswordChanged: (value: String) -> Unit,
    onValidatePassword: () -> Unit,
    onBackClicked: () -> Unit,
    onForgotPasswordClicked: () -> Unit,
) {
    // The content is padded by the Scaffold's values and then by the system bar insets, so it
    // clears both the header and the status and navigation bars.
    Scaffold(
        topBar = { ConsentScreenComposables.Header() },
    ) { paddinValues ->
        Column(
            modifier = Modifier
                .padding(paddinValues)
                .fillMaxHeight()
                .windowInsetsPadding(WindowInsets.systemBars),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This block has 32dp of vertical and 16dp of horizontal padding. It places the reset
            // link above the field, 32dp apart.
            Column(
                modifier = Modifier
                    .padding(vertical = 32.dp, horizontal = 0.dp)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(32.dp),
                horizontalAlignment = Alignment.Start) {
                ForgotPasswordLink { onForgotPasswordClicked() }
                PasswordField(
                    value = passwordValue,
                    onValueChange = { onPasswordChanged(it) },
                    status = validationStatus
                )
            }
            // The weighted spacer takes all the leftover height, which pins the button group to
            // the bottom of the column.
            Spacer(modifier = Modifier.weight(1f))
            // The primary button is enabled only when the text is non-empty, so "" disables it and
            // "a" enables it. The second button uses the same label as the biometric prompt's
            // cancel and runs onBackClicked.
            ButtonGroup(
                buttons = listOf(
                    ButtonProperties(
                        text = stringResource(id = R.string.pst_ui_btn_validar_y0),
                        level = Tier.L1,
                        onClick = onValidatePassword,
                        enabled = passwordValue.isNotEmpty()
                    ),
                    ButtonProperties(
                        text = stringResource(id = R.string.common_ui_act_del_m),
                        level = Tier.L3,
                        onClick = onBackClicked
                    )
                ),
                orientation = Orientation2.VERTICAL
            )
        }
    }
}

@Composable
private fun PasswordField(
    value: String,
    onValueChange: (value: String) -> Unit,
    status: UiMessage
) {
    // Plain remember, not saveable, so the password goes back to masked after recreation.
    var isPasswordShown by remember { mutableStateOf(false) }
    // Despite its name, this is the software keyboard controller. It can be null, so onDone hides
    // the keyboard through a safe call.
    val focusManager = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }

    // Runs once on entry and moves focus into the field without a tap.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start) {
        Text(
            text = stringResource(id = R.string.pst_ui_header_suc_d4),
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.color20,
            style = AppTypography.headingStyle
        )
        // The trailing action flips isPasswordShown. That one flag picks both the icon and the
        // visual transformation, so the two always agree.
        BasicTextFieldFrame(
            textFieldProperties = TextFieldProperties(
                text = value,
                placeholder = stringResource(id = R.string.pst_ui_input_contrasena_f4),
                type = ButtonSlot.ActionSlot(
                    action = ActionItem(
                        actionContent = {
                            Icon(
                                painter = painterResource(id = if(isPasswordShown) DrawableRes2.icPasswordVisible else DrawableRes2.icPasswordHidden),
                                contentDescription = null,
                                tint = AppColors.color1
                            )
                        },
                        onClick = {
                            isPasswordShown = !isPasswordShown
                        }
                    )
                ),
            ),
            modifier = Modifier.fillMaxWidth(),
            visualTransformation = if(isPasswordShown) {
                // When shown, the text is displayed as typed.
                VisualTransformation.None
            } else {
                // When hidden, every character is drawn masked, while the stored value stays
                // unchanged.
                PasswordVisualTransformation()
            },
            onDone = { focusManager?.hide() },
            evaluateUiMessage = status,
            focusRequester = focusRequester,
            onValueChange = { onValueChange(it.text) }
        )
    }
}

@Composable
private fun ForgotPasswordLink(onForgotPasswordClicked: () -> Unit){
    // The heading text sits 8dp above the clickable description.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.pst_ui_txt_prompt_restablecer_s3),
            style = AppTypography.regularStyle16,
            color = AppColors.color17,
            fontWeight = FontWeight.W600
        )
        // The same link string is passed as linkText and as addToUrl. A click calls only the
        // callback, which sends the forgot-password intent to the view model.
        HtmlLinkText.clickableHtml(
            text = stringResource(id = R.string.pst_ui_txt_desc_restablecer_t3),
            style = AppTypography.bodyStyle.toSpanStyle().copy(color = AppColors.color20),
            linkText = stringResource(id = R.string.pst_ui_lnk_action_restablecer_u3),
            linkStyle = AppTypography.bodyStyle.toSpanStyle().copy(
                color = AppColors.color1,
                fontWeight = FontWeight.Bold
            ),
            addToUrl = stringResource(id = R.string.pst_ui_lnk_action_restablecer_u3),
            onClick = {
                onForgotPasswordClicked()
            }
        )
    }
}
