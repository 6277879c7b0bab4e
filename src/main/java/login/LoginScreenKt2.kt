/*
 * Draws the password login screen and connects it to PassLoginViewModel. LoginFormScreen sends a
 * start intent once, turns each user action into a LoginIntent and feeds the view model's state
 * back into LoginContent. LoginContent lays out the form, using PasswordField for input and
 * ConfirmationDialog for the store redirect, and keeps only UI-local state such as the dialog flag
 * and focus. Results come back as effects, which LoginFormScreen maps to navigation routes, caller
 * callbacks or a biometric prompt whose success sends a further intent. The typed password stays
 * in LoginFormScreen and reaches the view model only on submit.
 */
package login

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentActivity
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.biometric.AuthResult
import app.biometric.BiometricPromptUtils
import app.ui3.ActionButton
import app.ui3.ActionItem
import app.ui3.CustomButton as ButtonKt
import app.ui3.ResultStatus as BannerStatus
import app.ui3.ButtonProperties
import app.ui3.ButtonSlot
import app.ui3.SelectionMode as ItemSize
import app.ui3.MessageDialog
import app.ui3.TitledCard
import app.ui3.showBanner as StatusBanner
import app.ui3.BasicTextFieldFrame as TextFieldFrame
import app.ui3.TextFieldProperties
import app.ui3.Tier
import app.ui3.UiMessage
import app.theme2.AppColors
import app.theme2.AppTypography
import app.flow.CollectFlowEffect
import app.util.findActivity
import com.gigya.android.sdk.tfa.resolvers.IVerifyCodeResolver
import com.evverel.sfc.R
import login.BaseFragment4 as LoginNavGraph
import login.LoginEffect as LoginUiEffect

/**
 * Stateful entry point of the screen. The caller supplies the navigation controller, a start
 * password, a biometric flag and one callback per effect that leaves this screen; the view model
 * comes from Hilt unless one is passed in.
 */
@Composable
fun LoginFormScreen(
    navController: NavHostController,
    password: String,
    biometricLogin: Boolean,
    onLoginNative: (String) -> Unit,
    onLoginWebView: (String) -> Unit,
    onLoginOtpExpired: (String, Boolean, String, String, String, String) -> Unit,
    onLoginValidateAccount: (String, Boolean, String, String, String, String) -> Unit,
    onGigyaTfa: (IVerifyCodeResolver) -> Unit,
    viewModel: PassLoginViewModel = hiltViewModel()
) {
    // Read on every recomposition, so a new state from the view model redraws the form or the
    // loading dialog.
    val state = viewModel.state
    // The cast requires the screen to be hosted in a FragmentActivity; the biometric prompt and
    // the store intent both use this activity.
    val activity = LocalContext.current.findActivity() as FragmentActivity

    // The typed password is held only in composition and starts empty; the password argument is
    // not copied here but is sent to the view model instead.
    var inputPassword by remember {
        mutableStateOf("")
    }

    // Keyed on Unit, so it runs once when the screen enters composition and does not run again if
    // password or biometricLogin change later.
    LaunchedEffect(Unit) {
        // Example: password "abc" with biometricLogin false sends PasswordChangedIntent; "" with
        // true sends AutoLoginBiometricIntent; any other pairing, such as "abc" with true or ""
        // with false, falls to InitIntent.
        when {
            password.isNotEmpty() && !biometricLogin -> viewModel.handleIntent(LoginIntent.PasswordChangedIntent(password = password))
            password.isEmpty() && biometricLogin -> viewModel.handleIntent(LoginIntent.AutoLoginBiometricIntent)
            else -> viewModel.handleIntent(LoginIntent.InitIntent)
        }
    }

    // While loading, the whole form is replaced by MessageDialog; inputPassword is remembered
    // above this branch, so text typed before loading is still there when the form returns.
    if (state.loading) {
        MessageDialog()
    } else {
        // Every user action is turned into a LoginIntent here; LoginContent itself never talks to
        // the view model.
        LoginContent(
            name = state.name,
            inputPassword = inputPassword,
            isFingerprintAvailable = state.isFingerprintAvailable,
            messageErrorId = state.messageError,
            messageErrorString = state.messageErrorString,
            onPasswordValueChange = { newPassword ->
                inputPassword = newPassword
            },
            onLoginClicked = {
                viewModel.handleIntent(LoginIntent.PasswordSubmittedIntent(inputPassword))
            },
            onForgotPasswordClicked = {
                viewModel.handleIntent(LoginIntent.ClickedForgotPasswordIntent)
            },
            onBiometricLoginClicked = {
                viewModel.handleIntent(LoginIntent.OnShowBiometricPromptIntent)
            },
            navigateAppStore = {
                try {
                    // The store link opens through the platform's ACTION_VIEW resolution; if no
                    // activity resolves it, the exception is caught just below.
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.example.partnerapp")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // No app on the device handles the market link; nothing to open.
                }
            },
            hasError = state.messageError != null
        )
    }

    // Each effect emitted by getEffects is routed by its type, either to a callback the caller
    // owns or to a route on navController.
    CollectFlowEffect(viewModel.getEffects()) { uiEffect ->
        when (uiEffect) {
            is LoginUiEffect.NavigateToFinancing -> {
                // Native login result: only the financing URL is handed to the caller.
                onLoginNative(uiEffect.urlFinancing)
            }

            is LoginUiEffect.OpenUrl -> {
                onLoginWebView(uiEffect.url)
            }

            is LoginUiEffect.NavigateToMethodSheet -> {
                // The route template's {EMAIL} placeholder is filled in by plain text replacement.
                navController.navigate(LoginNavGraph.LoginNavGraphMethod.key.replace("{EMAIL}", uiEffect.email))
            }

            is LoginUiEffect.NavigateToOtpSheet -> {
                // Arguments are positional, so their order here (transactionId, isEnrolled,
                // otpCode, channelValue, maskedChannel, channel) must match the order the caller's
                // callback reads them in.
                onLoginValidateAccount(
                    uiEffect.transactionId,
                    uiEffect.isEnrolled,
                    uiEffect.otpCode,
                    uiEffect.channelValue,
                    uiEffect.maskedChannel,
                    uiEffect.channel
                )
            }

            is LoginUiEffect.NavigateToNewPasswordSheet -> {
                // Also positional: password, isBiometric, channel, id, jSessionSCA, transactionId,
                // in the order the caller's lambda expects.
                onLoginOtpExpired(
                    uiEffect.password,
                    uiEffect.isBiometric,
                    uiEffect.channel,
                    uiEffect.id,
                    uiEffect.jSessionSCA,
                    uiEffect.transactionId
                )
            }

            is LoginUiEffect.ProvideVerifyCodeResolver -> {
                // The resolver object is passed through unchanged so the caller can finish the
                // second-factor step with it.
                onGigyaTfa(uiEffect.resolver)
            }

            is LoginUiEffect.ShowBiometricPrompt -> {
                // Title, subtitle and negative-button text come from string resources through the
                // activity; the description is left empty.
                BiometricPromptUtils.authenticate2(
                    activity = activity,
                    title = activity.getString(R.string.bio_title_dialog),
                    subtitle = activity.getString(R.string.bio_subtitle_dialog),
                    description = "",
                    negativeButton = activity.getString(R.string.cancel),
                    processSuccess = {
                        when (it) {
                            AuthResult.REJECTED -> {
                            }

                            AuthResult.FAILED -> {

                            }

                            // Only a SUCCEEDED result sends a further intent; the view model then
                            // does the login as a biometric one.
                            AuthResult.SUCCEEDED -> viewModel.handleIntent(
                                LoginIntent.LoginBiometricIntent
                            )
                        }
                    }
                )
            }

            is LoginUiEffect.NavigateToActivateBiometric -> {
                // Both placeholders are filled by text replacement; the financing URL is passed
                // through Uri.encode first so its own slashes, colons and query characters do not
                // split or change the route.
                navController.navigate(
                    LoginNavGraph.LoginNavActivateBiometric.key
                        .replace("{PASSWORD_KEY}", uiEffect.password)
                        .replace(
                            "{URL_FINANCING}", uiEffect.urlFinancing.let { url ->
                                Uri.encode(url)
                            }
                        )
                )
            }
        }
    }
}

/**
 * Password input: a heading plus a text frame whose eye icon switches masking on and off; the text
 * itself is owned by the caller.
 */
@Composable
private fun PasswordField(
    textInput: String,
    onPasswordChanged: (String) -> Unit,
    hasError: Boolean,
    focusRequester: FocusRequester,
    onLoginClicked: () -> Unit
) {
    // Visibility is local to this field and starts masked; it is not kept in the view model.
    var isPasswordVisible by remember { mutableStateOf(false) }

    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            text = stringResource(id = R.string.p_login_password_title),
            modifier = Modifier.fillMaxWidth(),
            color = Color.Black,
            style = AppTypography.getHeadingStyle()
        )
        // The eye action flips isPasswordVisible, which changes both the icon drawn and the visual
        // transformation below.
        TextFieldFrame(
            properties = TextFieldProperties(
                text = textInput,
                placeholder = stringResource(id = R.string.p_login_password_hint),
                type = ButtonSlot.ActionSlot(
                    ActionItem(
                        actionContent = {
                            Icon(
                                painterResource(
                                    id = if (isPasswordVisible) R.drawable.ic_eye_secure
                                    else R.drawable.ic_eye_secure_error
                                ),
                                contentDescription = null,
                                tint = AppColors.iconTint
                            )
                        },
                        onClick = { isPasswordVisible = !isPasswordVisible }
                    )
                )
            ),
            modifier = Modifier.fillMaxWidth(),
            transformation = if (isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            function = {
                onLoginClicked()
            },
            uiMessage = if (hasError) UiMessage.ErrorMessage("") else UiMessage.HiddenMessage,
            requester = focusRequester,
            onValueChange = {
                onPasswordChanged(it.text)
            }
        )
    }
}


/**
 * Modal that asks the user to go to the store; onNavigate runs on accept, and dissmiss runs from
 * the close icon and from the second button.
 */
@Composable
fun ConfirmationDialog(
    onNavigate: () -> Unit,
    dissmiss: () -> Unit
) {
    // With an empty onDismissRequest, a back press or a tap outside does nothing; the dialog
    // closes only when dissmiss makes the caller stop composing it.
    Dialog(onDismissRequest = {}) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            color = Color.White
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    Icon(
                        painterResource(R.drawable.ic_close),
                        contentDescription = "close sfc modal",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .clickable {
                                dissmiss()
                            }
                    )
                }

                Text(stringResource(R.string.mo_login_popup_title),
                    modifier = Modifier.padding(bottom = 16.dp),
                    style = TextStyle(
                        color = Color(0xFF00426B),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.W600
                    )
                )

                Text(stringResource(R.string.please_update),
                    modifier = Modifier.padding(bottom = 24.dp),
                    style = TextStyle(
                        color = Color(0xFF575757),
                        fontSize = 16.sp
                    )
                )

                // Primary (Tier.L1) action: hands control to onNavigate and does not close the
                // dialog by itself.
                ButtonKt(
                    properties = ButtonProperties(
                        text = stringResource(R.string.accept_items),
                        level = Tier.L1,
                        onClick = { onNavigate() }
                    )
                )

                Spacer(modifier = Modifier.height(12.dp))

                // Secondary (Tier.L2) action: closes the dialog, the same as the close icon.
                ButtonKt(
                    properties = ButtonProperties(
                        text = stringResource(R.string.mo_login_popup_information),
                        level = Tier.L2,
                        onClick = { dissmiss() }
                    )
                )
            }
        }
    }
}


/**
 * Stateless layout of the login form; all data comes in as parameters and every action goes out
 * through a callback. The defaults let it be composed with no arguments.
 */
@Composable
private fun LoginContent(
    name: String = "Jane",
    inputPassword: String = "",
    isFingerprintAvailable: Boolean = false,
    messageErrorId: Int? = null,
    messageErrorString: String? = null,
    onPasswordValueChange: (String) -> Unit = {},
    onLoginClicked: () -> Unit = {},
    onForgotPasswordClicked: () -> Unit = {},
    onBiometricLoginClicked: () -> Unit = {},
    navigateAppStore: () -> Unit = {},
    hasError: Boolean = false
) {
    // Controls ConfirmationDialog; it is set by the redirect button and cleared by the dialog's
    // dissmiss.
    var showDialog by remember { mutableStateOf(false) }

    // The resource id wins over the plain string: with id set, its string is used; with id null,
    // messageErrorString is used; with both null, message is null and no banner is drawn.
    val message = messageErrorId?.let { stringResource(it) }
        ?: messageErrorString

    val focusCurrent = LocalFocusManager.current
    // Remembered so the same requester reaches PasswordField on every recomposition.
    val requester = remember { FocusRequester() }
    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        backgroundColor = Color.White
    ) {
        Box {
            // Brand image shifted 90dp to the right and padded by the system bar insets so it is
            // not drawn under the status or navigation bar.
            Image(
                painter = painterResource(id = R.drawable.sfc_brand),
                contentDescription = null,
                modifier = Modifier
                    .offset(x = 90.dp)
                    .windowInsetsPadding(WindowInsets.systemBars),
            )

            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 32.dp),
                verticalArrangement = Arrangement.spacedBy(32.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.sfc_logo),
                    contentDescription = null,
                    modifier = Modifier
                )

                // The title resource is formatted with the name from the view model state.
                Text(
                    text = stringResource(id = R.string.p_login_title, name),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.textColor(),
                    style = AppTypography.bodyMediumStyle
                )

                Text(
                    text = stringResource(id = R.string.p_login_subtitle),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.textColor(),
                    style = AppTypography.getRegularStyle16()
                )

                // The field writes through onPasswordValueChange, and LoginFormScreen keeps the
                // value and passes it back as inputPassword.
                PasswordField(
                    textInput = inputPassword,
                    onPasswordChanged = onPasswordValueChange,
                    hasError = hasError,
                    focusRequester = requester,
                    onLoginClicked = onLoginClicked
                )

                // The password's recovery: the form's sheets, for the profile's e-mail.
                ButtonKt(
                    properties = ButtonProperties(
                        text = stringResource(id = R.string.login_reset_pass),
                        level = Tier.L3,
                        onClick = onForgotPasswordClicked
                    ),
                    modifier = Modifier.fillMaxWidth()
                )

                // The login button is enabled only while the typed password is non-empty, so an
                // empty submit cannot come from this button.
                ButtonKt(
                    properties = ButtonProperties(
                        text = stringResource(id = R.string.v2_back_btn_login),
                        level = Tier.L1,
                        enabled = inputPassword.isNotEmpty(),
                        onClick = onLoginClicked
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp)
                )

                // The biometric entry is drawn only when the state reports fingerprint support;
                // otherwise the button is left out of the layout.
                if (isFingerprintAvailable) {
                    ActionItem(
                        properties = ActionButton(
                            text = stringResource(id = R.string.p_login_biometric_login_title),
                            leftIcon = R.drawable.ic_fingerprint,
                            size = ItemSize.M,
                            onClick = onBiometricLoginClicked,
                        ),
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                // Opens the confirmation dialog that leads to the store page
                ButtonKt(
                    properties = ButtonProperties(
                        text = stringResource(id = R.string.p_login_to_redirect_website),
                        level = Tier.L2,
                        onClick = { showDialog = true }
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp)
                )
            }
        }

        // Padded by the scaffold's content padding; a tap anywhere inside this box clears focus,
        // so the password field loses focus.
        Box(modifier = Modifier
            .padding(it)
            .pointerInput(Unit) {
                detectTapGestures {
                    focusCurrent.clearFocus()
                }
            }
        ) {
            message?.let {
                // Failure banner with the resolved message; its onClick does nothing, so the
                // banner stays until the state's error fields are cleared.
                StatusBanner(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 28.dp, end = 16.dp)
                        .zIndex(1f),
                    properties = TitledCard(
                        titleText = it,
                        onClick = {}
                    ),
                    status = BannerStatus.FAILURE
                )

            }
            // The store redirect goes through this dialog: accepting calls navigateAppStore, which
            // LoginFormScreen maps to the store intent.
            if (showDialog) {
                ConfirmationDialog(
                    onNavigate = { navigateAppStore() },
                    dissmiss = { showDialog = false }
                )
            }
        }
    }
}
