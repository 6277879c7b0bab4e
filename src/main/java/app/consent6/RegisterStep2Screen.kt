/*
 * Builds the second registration step: phone, email and password fields above the rendered consent
 * policy, with validation helpers at file level. Step2Screen reads loading state and policy text
 * from the view model, copies the policy into the parent-owned RegistrationFormState, and passes
 * that state to RegisterStep2Form. The form holds no values of its own: every edit goes out
 * through onStateChange as a copy of state, and the parent must feed the new state back in. When
 * validateOnStart is true, the form checks all fields once, marks their errors and reports the
 * overall result. The policy HTML is shown in a WebView whose link taps go through
 * PoliciesWebViewClient.
 */
package app.consent6

import android.graphics.Color
import android.net.Uri
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.flags.RegisterViewModel
import app.password.EmailField as EmailTextField
import app.password.MarcelInputOptions as InputOptions
import app.password.PasswordTextField
import app.password.PasswordValidationPanel
import app.password.PasswordValidationChecklistTexts as PasswordValidationTexts
import app.password.TintedMessage.ErrorMessage
import app.password.phoneField
import app.password.validate
import app.registration.MarketingPreference
import app.registration.RegistrationFormState
import app.theme.AppTheme
import com.vellarix.crfmobile.R
import java.util.Locale
import shimmer.ShimmerBox

/**
 * Nine digits whose first is 6 to 9: "612345678" passes, while "512345678" and "61234567" fail.
 */
private val PHONE_REGEX = Regex("^[6789][0-9]{8}$")

// Phone numbers that arrive masked, showing only the last four digits
private val MASKED_PHONE_REGEX = Regex("^\\*+\\d{4}$")
private val EMAIL_REGEX = Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}$")
private val LENIENT_EMAIL_REGEX = Regex("^[a-zA-Z0-9._%+\\-*]+@[a-zA-Z0-9.\\-*]+$")

/**
 * Either full numbers or masked ones such as "*****5678" count as valid.
 */
private fun isValidPhoneNumber(phone: String): Boolean = phone.matches(PHONE_REGEX) || phone.matches(MASKED_PHONE_REGEX)

/**
 * An email is valid if it has 1 to 40 characters and matches either regex; a 41-character address
 * fails even if well formed.
 */
private fun isValidEmail(email: String): Boolean {
    return email.isNotEmpty() &&
        email.length <= 40 &&
        (email.matches(EMAIL_REGEX) || email.matches(LENIENT_EMAIL_REGEX))
}

/**
 * Only OFF_PHONE hides the phone field; every other status, including OFF_EMAIL_PHONE, shows it.
 */
private fun shouldShowPhoneField(state: RegistrationFormState): Boolean {
    return when (state.clientStatus) {
        MarketingPreference.OFF_PHONE -> false
        else -> true
    }
}

// Appends the app's tracking query parameters that the link does not already carry
internal fun withTrackingParams(policyLink: String): String {
    val currentUri = Uri.parse(policyLink)
    // Keys with an empty value are still appended, as "key=", so the link always carries all nine
    // keys.
    val requiredParameters = mapOf(
        "fromMobileApp3" to "true",
        "ic_medium" to "from-app_myshop",
        "ic_source" to "",
        "ic_campaign" to "opening",
        "ic_content" to "",
        "ic_term" to "",
        "userId" to "",
        "disableBanner" to "true",
        "lucky_cart_consent" to "true"
    )

    val newUriBuilder = currentUri.buildUpon()

    // A key already in the link, even with an empty value, keeps its value: "?ic_source=x" stays
    // and the other eight keys are added.
    requiredParameters.forEach { (key, value) ->
        val existingValue = currentUri.getQueryParameter(key)
        if (existingValue == null) {
            newUriBuilder.appendQueryParameter(key, value)
        }
    }

    // New keys go after the link's existing query, in this map's order.
    return newUriBuilder.build().toString()
}

/**
 * Shows an icon and a notice that the user is already a member. The text names phone and email
 * when both are prefilled, phone alone when only phone is, and otherwise email.
 */
@Composable
fun AlreadyMemberMessage(
    hasPhone: Boolean,
    hasEmail: Boolean
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painterResource(R.drawable.ic_cuenta_register),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(AppTheme.spacing.large)
                .padding(top = AppTheme.spacing.small),
            alignment = Alignment.Center
        )

        val textRes = when {
            hasPhone && hasEmail -> R.string.register_already_member_step2_phone_email
            hasPhone -> R.string.register_already_member_step2_phone
            else -> R.string.register_already_member_step2_email
        }
        Text(
            text = stringResource(textRes),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTheme.extendedTypography.body
        )
    }
}

@Composable
fun Step2Screen(
    modifier: Modifier = Modifier,
    state: RegistrationFormState,
    validateOnStart: Boolean,
    viewModel: RegisterViewModel = hiltViewModel(),
    onStateChange: (RegistrationFormState) -> Unit,
    onBack: () -> Unit = {},
    onValidationComplete: (Boolean) -> Unit,
    onOpenLinkClick: (String) -> Unit
) {
    // uiState is read without a snapshot of its own, so the loading flag and message are taken
    // from the view model on each recomposition.
    val uiState = viewModel.state
    // Runs when policiesMessage changes to a non-null value, so the parent receives the policy
    // text once per new message.
    LaunchedEffect(uiState.policiesMessage) {
        uiState.policiesMessage?.let { policiesMessage ->
            onStateChange(state.copy(consentPolicy = policiesMessage))
        }
    }
    RegisterStep2Form(
        modifier = modifier,
        state = state,
        validateOnStart = validateOnStart,
        onStateChange = onStateChange,
        onBack = onBack,
        onValidationComplete = onValidationComplete,
        content = {
            if (uiState.isLoading) {
                ShimmerBox(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(AppTheme.spacing.xxlarge)
                )
            } else {
                // The body comes from the parent's state, not from uiState, so the policy shows
                // only after the parent has taken the copy made above.
                PoliciesWebContent(
                    policiesBody = state.consentPolicy,
                    onOpenPoliciesLink = onOpenLinkClick
                )
            }
        }
    )
}

/**
 * Wraps policiesBody in a minimal HTML page styled from the theme and shows it in a WebView. A
 * null body renders an empty page, and every link tap is handed to onOpenPoliciesLink.
 */
@Composable
fun PoliciesWebContent(
    policiesBody: String?,
    onOpenPoliciesLink: (String) -> Unit,
) {
    // The mask drops the alpha byte, so opaque red 0xFFFF0000 becomes "#FF0000"; Locale.US keeps
    // the hex digits in ASCII.
    val textColorHex = String.format(Locale.US, "#%06X", AppTheme.extendedColors.textColor.toArgb() and 0xFFFFFF)
    val linkColorHex = String.format(Locale.US, "#%06X", AppTheme.extendedColors.linkColor.toArgb() and 0xFFFFFF)
    val bodyFontSize = AppTheme.extendedTypography.body.fontSize.value
    // The page is rebuilt only when the body, either color or the font size changes; the font size
    // is written in CSS px.
    val policiesHtml = remember(
        policiesBody,
        textColorHex,
        linkColorHex,
        bodyFontSize
    ) {
        """
        <html>
          <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0" />
            <style>
              @font-face {
                font-family: "AppFont";
                src: url("file:///android_res/font/ubunturegular.ttf");
              }
              body {
                margin: 0;
                padding: 0;
                color: $textColorHex;
                font-family: "AppFont", MarcelUbuntu;
                font-size: ${bodyFontSize}px;
                line-height: 1.5;
                background: transparent;
              }
              a {
                color: $linkColorHex;
                text-decoration: none;
              }
            </style>
          </head>
          <body>${policiesBody.orEmpty()}</body>
        </html>
        """.trimIndent()
    }

    // The factory runs once per WebView, so the client keeps the first onOpenPoliciesLink passed
    // in; update reloads the HTML against the base URL, which turns relative hrefs into https
    // links the client intercepts.
    AndroidView(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = AppTheme.spacing.xlarge),
        factory = { context ->
            WebView(context).apply {
                // A transparent background lets the screen show through, to match the CSS
                // background.
                setBackgroundColor(Color.TRANSPARENT)
                // Scripts and DOM storage are off, so the page is static markup styled only by the
                // inline CSS.
                settings.javaScriptEnabled = false
                settings.domStorageEnabled = false
                webViewClient = PoliciesWebViewClient(onOpenPoliciesLink)
            }
        },
        update = { webView ->
            webView.loadDataWithBaseURL(
                "https://www.shop.example/",
                policiesHtml,
                "text/html",
                "utf-8",
                null
            )
        }
    )
}

/**
 * Lays out the fields in one scrolling column and turns each edit into a copy of state sent to
 * onStateChange. Errors are shown from the error flags in state, and content is placed last,
 * inside the same scroll.
 */
@Composable
fun RegisterStep2Form(
    modifier: Modifier = Modifier,
    state: RegistrationFormState,
    validateOnStart: Boolean = false,
    onStateChange: (RegistrationFormState) -> Unit,
    onBack: () -> Unit = {},
    onValidationComplete: (isValid: Boolean) -> Unit,
    content: @Composable () -> Unit = {},
) {
    // The check runs again only when password or email changes, because validate also takes the
    // email.
    val passwordValidationState by remember(state.password, state.email) {
        derivedStateOf {
            validate(
                password = state.password,
                email = state.email
            )
        }
    }

    // The requirement error shows only once the password has at least 4 characters, so "abc" shows
    // none and "abcd" is checked.
    val passwordTouched = state.password.length >= 4
    val passwordNoCumpleRequisitos = passwordTouched && !passwordValidationState.isValid()

    // The effect is keyed on validateOnStart, so it runs on first composition and each time the
    // flag changes, but it does nothing while the flag is false.
    LaunchedEffect(validateOnStart) {
        if (validateOnStart) {
            // A hidden phone field counts as valid, so with OFF_PHONE an empty phone does not
            // block the result.
            val validPhone = !shouldShowPhoneField(state) || isValidPhoneNumber(state.phone)
            val validEmail = isValidEmail(state.email)
            val validPassword = passwordValidationState.isValid()

            // All three error flags are set together, which also clears flags for fields that now
            // pass; the result is reported after that.
            onStateChange(
                state.copy(
                    emailError = !validEmail,
                    phoneError = !validPhone,
                    passwordError = !validPassword
                )
            )
            onValidationComplete(validEmail && validPassword && validPhone)
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.spacing.medium)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {
        // The notice appears if either the phone or the email was prefilled with a non-empty
        // value.
        if (!state.prefilledPhone.isNullOrEmpty() || !state.prefilledEmail.isNullOrEmpty()) {
            AlreadyMemberMessage(
                hasPhone = !state.prefilledPhone.isNullOrEmpty(),
                hasEmail = !state.prefilledEmail.isNullOrEmpty()
            )
        }

        if (shouldShowPhoneField(state)) {
            phoneField(
                modifier = Modifier.fillMaxWidth(),
                value = state.phone,
                label = stringResource(R.string.register_phone),
                supportingText = stringResource(R.string.new_user_register_phone_placeholder),
                enabled = state.clientStatus != MarketingPreference.OFF_EMAIL_PHONE && !state.isLoading,
                requiredErrorRes = R.string.register_phone_error,
                message = if (state.phoneError) {
                    // An empty phone gets the specific empty-phone message; any other invalid
                    // value passes a null message.
                    ErrorMessage(
                        message = if (state.phone.isEmpty()) stringResource(R.string.register_empty_phone_error) else null
                    )
                } else null,
                onPhoneChanged = { input ->
                    if (input.length <= 9) {
                        // Input longer than 9 characters is dropped with no state change; accepted
                        // input clears the phone error.
                        onStateChange(state.copy(phone = input, phoneError = false))
                    }
                },
                onFocusLost = {}
            )
        }

        // Each edit is trimmed and clears both the email error flag and any message chosen
        // earlier.
        EmailTextField(
            text = state.email,
            title = stringResource(R.string.register_email),
            placeholder = stringResource(R.string.new_user_register_email_placeholder),
            errorStatus = if (state.emailError) ErrorMessage(
                message = stringResource(
                    state.emailErrorMessageRes ?: when {
                        // With no explicit message, the text follows the email: empty, over 40
                        // characters, or otherwise invalid.
                        state.email.isEmpty() -> R.string.register_empty_email_error
                        state.email.length > 40 -> R.string.register_email_max_length_error
                        else -> R.string.register_email_error
                    }
                )
            ) else null,
            onValueChange = { newEmail ->
                onStateChange(
                    state.copy(
                        email = newEmail.trim(),
                        emailError = false,
                        emailErrorMessageRes = null,
                    )
                )
            },
            options = KeyboardOptions(keyboardType = KeyboardType.Email),
            actions = KeyboardActions(onDone = {
                if (state.email.isNotEmpty()) {
                    // Done on a non-empty email checks it at once and pins the generic error
                    // message if it fails; a valid email calls onBack.
                    val isValid = isValidEmail(state.email)
                    onStateChange(
                        state.copy(
                            emailError = !isValid,
                            emailErrorMessageRes = if (!isValid) R.string.register_email_error else null
                        )
                    )
                    if (isValid) onBack()
                }
            }),
            inputOptions = InputOptions(true)
        )

        PasswordTextField(
            text = state.password,
            title = stringResource(R.string.register_password),
            enabled = !state.isLoading,
            onValueChange = {
                onStateChange(state.copy(password = it))
            },
            inputOptions = InputOptions(
                required = true,
                requiredErrorMessage = if (state.password.isEmpty())
                    stringResource(R.string.register_password_error_empty)
                else null
            ),
            tintedMessage = when {
                // The requirement error comes first; otherwise an error from start validation
                // shows only while the password is still empty.
                passwordNoCumpleRequisitos -> ErrorMessage()
                state.passwordError && state.password.isEmpty() -> ErrorMessage()
                else -> null
            },
            options = KeyboardOptions(keyboardType = KeyboardType.Password)
        )

        // The panel gets the same password and email as validate, so its checklist matches the
        // error shown above.
        PasswordValidationPanel(
            password = state.password,
            email = state.email,
            texts = PasswordValidationTexts(
                length = R.string.register_password_error,
                uppercase = R.string.register_password_error_letters_upperlowercase,
                specialChar = R.string.register_password_error_letters_char,
                digit = R.string.register_password_error_letters_numbers,
                noSpaces = R.string.register_password_error_spaces,
                noRepeat = R.string.register_password_error_consecutive,
                noEmail = R.string.register_password_error_no_email
            ),
            modifier = Modifier
                .fillMaxWidth()
        )
        // In Step2Screen this slot holds the shimmer or the policy WebView, placed last under the
        // fields.
        content()
    }
}
