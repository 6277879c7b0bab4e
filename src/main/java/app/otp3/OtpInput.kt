package app.otp3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.password.FieldErrorState
import app.password.OtpTextField

import app.theme.AppTheme
import app.theme.ProvideAppTheme

import com.vellarix.crfmobile.R

/**
 * resendCooldownSeconds defaults to resendTimeoutSeconds, so with no arguments both are 90.
 * resendState is passed through untyped to ResendCodeSection as its countdownKey.
 */
@Composable
fun OtpField(
    modifier: Modifier = Modifier,
    otpValue: String,
    fieldState: FieldErrorState = FieldErrorState.Unset,
    resendState: Any? = null,
    resendTimeoutSeconds: Int = 90,
    resendCooldownSeconds: Int = resendTimeoutSeconds,
    onOtpChange: (String) -> Unit,
    onResendCode: () -> Unit,
    onOtpComplete: () -> Unit = {},
    onResendTimeout: () -> Unit = {},
    onFinish: () -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.spacing.horizontalPadding, vertical = 0.dp),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.columnSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        val otpTitleDescription = stringResource(R.string.otp_title)
        // The visible label adds " *" to the title, but contentDescription keeps only the bare
        // title, so screen readers do not announce the asterisk.
        Text(
            text = listOfNotNull(otpTitleDescription, "*").joinToString(" "),
            modifier = Modifier.semantics {
                contentDescription = otpTitleDescription
            },
            color = if (fieldState is FieldErrorState.Error) {
                AppTheme.extendedColors.errorText
            } else {
                AppTheme.extendedColors.textPrimary
            },
            style = AppTheme.extendedTypography.label
        )

        // onValueChange calls onOtpChange before onOtpComplete, so the parent's state already
        // holds the full code when completion fires. onOtpComplete fires on every change that
        // leaves exactly 6 characters, and the keyboard's done action fires it again regardless of length.
        OtpTextField(
            value = otpValue,
            maxLength = 6,
            status = fieldState,
            onDone = { onOtpComplete() },
            onValueChange = {
                onOtpChange(it)
                // A full 6-digit code completes the entry
                if (it.length == 6) onOtpComplete()
            }
        )

        // onResendTimeout is wired to ResendCodeSection's onShowWarning.
        ResendCodeSection(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            countdownKey = resendState,
            resetSeconds = resendCooldownSeconds,
            startSeconds = resendTimeoutSeconds,
            onResend = onResendCode,
            onShowWarning = onResendTimeout,
            onExpired = onFinish,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun OtpFieldPreview() {
    ProvideAppTheme {
        OtpField(
            otpValue = "",
            onOtpChange = {},
            onResendCode = {}
        )
    }
}
