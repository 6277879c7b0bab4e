/*
 * Renders the new-password step of password recovery: a scrolling area with an image, a password
 * field and a rule checklist, above a save button at the bottom. Typed text is kept in local
 * state, passed to onPasswordChanged, and checked against the account email on each change.
 * Tapping save either forces the error into view or, when the password passes, marks a save as
 * pending and hands the password to onSavePassword. Inputs stay disabled while the auth state is
 * loading or a save is pending, and the pending flag clears when loading ends.
 */
package app.password2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.theme.AppTheme
import app.ui7.AppButton
import app.ui7.ButtonVariant
import app.password.TintedMessage
import app.password.MarcelInputOptions as InputOptions
import app.password.PasswordTextField
import app.password.PasswordValidationPanel
import app.password.PasswordValidationChecklistTexts as PasswordValidationTexts
import app.password.defaultInputDimens
import app.password.validate
import analytics2.AnalyticsTracker
import auth.state.AuthState
import com.vellarix.crfmobile.R

@Composable
fun NewPasswordScreen(
    modifier: Modifier = Modifier,
    state: AuthState.CreateNewPassword,
    onPasswordChanged: (String) -> Unit,
    onSavePassword: (String) -> Unit,
) {
    // state.password only seeds the field on first composition, because remember has no key here.
    // Later changes to state.password do not replace what the user typed.
    var password by remember { mutableStateOf(state.password) }
    // Set when a save is sent. Together with state.isLoading, it disables the field and puts the
    // button into its loading look.
    var isSaveRequestPending by remember { mutableStateOf(false) }
    // Lets the error show even for a password shorter than four characters, after a rejected save
    // tap. The next accepted keystroke clears it.
    var forceShowError by remember { mutableStateOf(false) }

    // Keyed on password and email, so validation reruns whenever either of them changes.
    val validationState by remember(password, state.email) {
        derivedStateOf {
            validate(password, state.email)
        }
    }

    // Errors stay hidden while the password is under four characters unless forced. For example,
    // "abc" shows no error, but "abcd" failing any rule does.
    val showError = forceShowError || (password.length >= 4 && !validationState.isValid())
    val inputsEnabled = !state.isLoading && !isSaveRequestPending

    // Once loading finishes, a pending save request is no longer in progress
    LaunchedEffect(state.isLoading) {
        // Runs on first composition and on each change of state.isLoading. Only a value of false
        // clears the pending flag.
        if (!state.isLoading) {
            isSaveRequestPending = false
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .imePadding()
            .padding(AppTheme.spacing.regular()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this column the height left over after the button, so long content
        // scrolls here while the button stays on screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.regular()),
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_yellow_padlock),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppTheme.spacing.imageHeight())
            )

            PasswordTextField(
                title = stringResource(R.string.recovery_password_write_new_password),
                text = password,
                onValueChange = {
                    if (inputsEnabled) {
                        // Edits are dropped while inputs are disabled. An accepted edit hides a
                        // forced error until the next failed save tap.
                        forceShowError = false
                        password = it
                        onPasswordChanged(it)
                    }
                },
                enabled = inputsEnabled,
                dimens = defaultInputDimens(),
                focusAllowed = { true },
                allowToggle = true,
                tintedMessage = if (showError) TintedMessage.ErrorMessage() else null,
                inputOptions = InputOptions(required = true, forceShowError = showError),
                actions = KeyboardActions.Default,
                options = KeyboardOptions(keyboardType = KeyboardType.Password),
                trailingIcon = null,
            )

            // The panel checks the same password and email as validationState, so its per-rule
            // hints match what the save button accepts.
            PasswordValidationPanel(
                password = password,
                email = state.email,
                texts = PasswordValidationTexts(
                    R.string.password_check_length,
                    R.string.password_check_uppercase,
                    R.string.password_check_special_char,
                    R.string.password_check_number,
                    R.string.password_check_spaces,
                    R.string.password_check_no_number_sequence,
                    R.string.password_check_no_email,
                ),
            )
        }

        // isLoading is the inverse of enabled, so the button shows loading whenever inputs are
        // off, including while a save is pending.
        AppButton(
            text = stringResource(R.string.recovery_password_save_new_password),
            variant = ButtonVariant.PRIMARY,
            enabled = inputsEnabled,
            isLoading = !inputsEnabled,
            onClick = {
                if (!validationState.isValid()) {
                    // An invalid password never reaches onSavePassword. The tap only reveals the
                    // error and the checklist's failing rules.
                    forceShowError = true
                } else if (inputsEnabled) {
                    // Set before the analytics event and callback, so the next composition
                    // disables both the field and the button.
                    isSaveRequestPending = true
                    AnalyticsTracker.trackEvent("funnel_progress", "login/password-recovery", "4-new-password")
                    onSavePassword(password)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.spacing.regular())
        )
    }
}
