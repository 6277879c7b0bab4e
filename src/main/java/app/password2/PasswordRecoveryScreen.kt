/*
 * Renders the email step of password recovery from an AuthState.EnterEmail as a scrollable column
 * with an image, a title, an email field and a submit button. The local email text starts from
 * state.email, and each edit is trimmed, stored locally and reported upward through
 * onEmailChanged. Validity is checked locally with a regex. Pressing the button either logs a
 * funnel step and calls onStartRecovery with the email, or forces the field to show its error.
 */
package app.password2

import analytics2.AnalyticsTracker
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.password.EmailField
import app.password.InputAccessibilityOptions
import app.password.MarcelInputOptions as InputOptions
import app.theme.AppTheme
import app.ui7.AppButton
import app.ui7.ButtonVariant
import auth.state.AuthState
import com.vellarix.crfmobile.R

@Composable
fun PasswordRecoveryForm(
	modifier: Modifier = Modifier,
	state: AuthState.EnterEmail,
	onEmailChanged: (String) -> Unit,
	onStartRecovery: (email: String) -> Unit,
) {
	// Keyed on state.email, so a new value from the caller replaces the local text.
	var email by remember(state.email) { mutableStateOf(state.email) }
	// Set only by a failed submit and cleared by the next edit. It reaches the field as
	// forceShowError.
	var showError by remember { mutableStateOf(false) }

	val isEmailValid = remember(email) {
		email.isNotEmpty() && Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}$").matches(email)
	}

	Column(
		modifier = modifier
			.fillMaxSize()
			.imePadding()
			.padding(AppTheme.spacing.medium)
			.verticalScroll(rememberScrollState()),
		verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
		horizontalAlignment = Alignment.Start,
	) {

		Image(
			painter = painterResource(id = R.drawable.ic_padlock_reset_password),
			contentDescription = null,
			modifier = Modifier.fillMaxWidth()
		)

		Text(
			text = stringResource(id = R.string.recovery_password_without_email_title),
			color = AppTheme.extendedColors.textPrimary(),
			textAlign = TextAlign.Center,
			style = AppTheme.extendedTypography.title,
		)

		// The field runs its own regex and required checks for display, while this screen keeps a
		// copy of the same regex to decide whether a submit goes through.
		EmailField(
			modifier = Modifier.fillMaxWidth(),
			title = stringResource(id = R.string.generic_email),
			text = email,
			placeholder = stringResource(id = R.string.new_user_register_email_placeholder),
			onValueChange = {
				email = it.trim()
				showError = false
				onEmailChanged(it.trim())
			},
			validationRegex = Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}$"),
			validationRegexErrorMessage = stringResource(id = R.string.generic_error_invalid_email),
			inputOptions = InputOptions(
				required = true,
				requiredErrorMessage = stringResource(id = R.string.generic_give_me_email),
				forceShowError = showError,
				accessibilityOptions = InputAccessibilityOptions(
					textFieldDescription = stringResource(id = R.string.generic_accessibility_enter_email),
					titleDescription = stringResource(id = R.string.generic_email)
				)
			)
		)

		Spacer(modifier = Modifier.weight(1f))

		AppButton(
			modifier = Modifier.fillMaxWidth(),
			text = stringResource(id = R.string.generic_recovery_password),
			isLoading = state.isLoading,
			variant = ButtonVariant.PRIMARY,
			onClick = {
				if (isEmailValid) {
					// Logged only on a valid submit, just before the email is handed off.
					AnalyticsTracker.sendFunnelProgress(
						"funnel_progress",
						"login/password-recovery",
						"1.1-password-recovery-email"
					)
					onStartRecovery(email)
				} else {
					// An invalid email, including an empty one, only shows the field error, and no
					// callback fires.
					showError = true
				}
			}
		)

	}
}
