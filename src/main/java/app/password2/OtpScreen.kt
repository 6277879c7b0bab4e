/*
 * Lays out the email OTP step of password recovery as a scrolling column with a mail icon, a
 * prompt naming the address, the code field, a resend countdown and an info banner, with the
 * validate button pinned in the bottom bar. All data arrives as parameters and every user action
 * leaves through the callbacks, so the caller owns the OTP text, loading flag and countdown. The
 * only local state is a resend-warning flag, which the resend section's callbacks set and clear
 * and which decides whether the banner is drawn.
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
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import app.password.EmailField
import app.password.TintedMessage
import app.theme.AppTheme
import app.ui7.AppButton
import app.ui7.ButtonVariant
import com.vellarix.crfmobile.R

/**
 * With isLoading true the validate button is disabled, so onValidateOtp cannot fire again while a
 * check is running.
 */
@Composable
internal fun OtpContent(
    modifier: Modifier = Modifier,
    channelValue: String,
    countdownSeconds: Int,
    otp: String,
    isLoading: Boolean,
    errorMessage: String? = null,
    onOtpChanged: (String) -> Unit,
    onValidateOtp: () -> Unit,
    onResendCode: () -> Unit
) {
    // remember keeps the flag across recompositions, and it starts again at false when this
    // composable re-enters the composition; destructuring yields the current value and its setter.
    val (showResendWarning, setResendWarning) = remember { mutableStateOf(false) }

    // systemBarsPadding and imePadding on the Scaffold keep its content and bottom bar clear of
    // the system bars and the keyboard.
    Scaffold(
        modifier = modifier
            .fillMaxWidth()
            .systemBarsPadding()
            .imePadding(),
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(state = rememberScrollState())
                    .padding(all = AppTheme.spacing.medium)
                    .padding(
                        bottom = AppTheme.spacing.small + AppTheme.spacing.medium
                    ),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                horizontalAlignment = Alignment.Start
            ) {
                // Because padding follows height, the top padding is taken out of the iconSize
                // height rather than added to it; the icon is decorative, so it has no content
                // description.
                Image(
                    painter = painterResource(R.drawable.ic_mail),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(AppTheme.spacing.iconSize)
                        .padding(top = AppTheme.spacing.medium),
                    alignment = Alignment.Center
                )

                // The prompt and the address form one annotated string: the appended newline puts
                // the address on its own line, and only the address is bold.
                Text(
                    text = buildAnnotatedString {
                        append(stringResource(R.string.recovery_password_enter_code_otp_email) + "\n")
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(channelValue)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = AppTheme.extendedTypography.body
                )

                // A null errorMessage gives no tinted
                // message, so the field shows no error.
                EmailField(
                    title = stringResource(R.string.recovery_password_verification_code) + "*",
                    text = otp,
                    errorStatus = errorMessage?.let { TintedMessage.ErrorMessage(message = it) },
                    onValueChange = onOtpChanged
                )

                // countdownSeconds is passed as resetSeconds, and the two callbacks here are the
                // only writers of showResendWarning: onShowWarning sets it and onExpired clears
                // it.
                ResendCodeSection(
                    modifier = Modifier.fillMaxWidth(),
                    resetSeconds = countdownSeconds,
                    codeSent = stringResource(R.string.otp_verification_countdown),
                    onResend = onResendCode,
                    onShowWarning = { setResendWarning(true) },
                    onExpired = { setResendWarning(false) }
                )

                // Hidden while a resend is loading
                if (!showResendWarning) {
                    // The info banner is drawn while showResendWarning is false, so it disappears
                    // after onShowWarning and comes back after onExpired.
                    Banner(
                        modifier = Modifier.fillMaxWidth(),
                        type = BannerType.Info,
                    )
                }
            }
        },
        bottomBar = {
            AppButton(
                text = stringResource(R.string.otp_validate_code),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.spacing.medium),
                variant = ButtonVariant.PRIMARY,
                enabled = !isLoading,
                onClick = onValidateOtp
            )
        }
    )
}
