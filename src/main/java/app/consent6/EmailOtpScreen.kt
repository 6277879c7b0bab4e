/*
 * Shows the screen for entering an emailed verification code and checks it when the caller sets
 * isValidating. The caller owns the code text and the validation trigger, while this composable
 * keeps only its local error and warning state. Each edit goes out through onOtpChanged and the
 * check result through onValidationComplete. The resend countdown starts from remainingSeconds
 * when given (for example 120) and otherwise from expirationSeconds (300 by default). Both a
 * resend and the resend warning clear the code through onOtpChanged("").
 */
package app.consent6

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import app.banner.Banner
import app.banner.BannerType
import app.otp3.ResendCodeSection
import app.password.EmailForm
import app.password.TintedMessage
import app.theme.AppTheme
import com.vellarix.crfmobile.R

/**
 * Pantalla donde se introduce el código recibido por email.
 *
 * Se reutiliza tanto el EmailForm y el Resend Code Section.
 */
@Composable
fun EmailOtpScreen(
    modifier: Modifier = Modifier,
    email: String,
    otp: String,
    resendKey: Any? = null,
    expirationSeconds: Int = 300,
    initiallyInvalid: Boolean = false,
    initialErrorMessage: String = "",
    isDisabled: Boolean,
    remainingSeconds: Long? = null,
    isValidating: Boolean,
    onOtpChanged: (String) -> Unit,
    onResendCode: () -> Unit,
    onValidationComplete: (isValid: Boolean) -> Unit
) {
    // Keyed on initiallyInvalid, so a new value from the caller resets the flag, while typing in
    // the form clears it only locally.
    var validationError by remember(initiallyInvalid) { mutableStateOf(initiallyInvalid) }
    // Validation can overwrite this with a fixed text, and a new initialErrorMessage from the
    // caller restores the caller's text.
    var errorMessage by remember(initialErrorMessage) { mutableStateOf(initialErrorMessage) }
    // Not keyed, so once the resend warning sets it to true, nothing here sets it back for the
    // life of this composition.
    var showResendWarning by remember { mutableStateOf(false) }

    // Restarts on every change of isValidating but acts only when it is true, so the caller must
    // set it back to false before it can trigger another check.
    LaunchedEffect(isValidating) {
        if (isValidating) {
            // Checks only that the code is not empty. With an empty code the error is shown and
            // false is reported, and with "1234" true is reported and the error state is left as
            // it is.
            val isValid = otp.isNotEmpty()
            if (!isValid) {
                validationError = true
                errorMessage = "Introduce un código"
            }
            // Called on both outcomes, so every trigger gets exactly one answer.
            onValidationComplete(isValid)
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .imePadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // The bottom padding adds to the medium padding on all sides, so the bottom gets medium
        // plus large plus medium.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(AppTheme.spacing.medium)
                .padding(
                    bottom = AppTheme.spacing.large + AppTheme.spacing.medium
                ),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            horizontalAlignment = Alignment.Start,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_mail),
                contentDescription = null,
                alignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppTheme.spacing.imageHeight)
                    .padding(top = AppTheme.spacing.medium),
            )

            // Produces the resource text, then a space, then the email in bold.
            val sentCodeToEmail = buildAnnotatedString {
                append(stringResource(R.string.new_user_register_sent_a_code_to_email) + " ")
                withStyle(
                    style = SpanStyle(fontWeight = FontWeight.Bold)
                ) {
                    append(email)
                }
            }

            Text(
                text = sentCodeToEmail,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = AppTheme.extendedTypography.body
            )

            // The first keystroke after a failed check hides the error. The message text is kept
            // for the next failure unless validation replaces it.
            EmailForm(
                value = otp,
                onValueChange = {
                    validationError = false
                    onOtpChanged(it)
                },
                title = stringResource(R.string.recovery_password_verification_code) + "*",
                message = if (validationError) TintedMessage.ErrorMessage(errorMessage) else null
            )

            // Resend code section
            ResendCodeSection(
                modifier = Modifier.fillMaxWidth(),
                countdownKey = resendKey,
                startSeconds = remainingSeconds?.toInt() ?: expirationSeconds,
                resetSeconds = expirationSeconds,
                onResend = {
                    onOtpChanged("")
                    onResendCode()
                },
                onShowWarning = {
                    onOtpChanged("")
                    showResendWarning = true
                },
            )

            // The info banner disappears the first time onShowWarning fires and stays hidden after
            // that.
            if (!showResendWarning) {
                Banner(type = BannerType.Info, modifier = Modifier.fillMaxWidth())
            }
        }
    }
}
