/*
 * Shows a one-time-code entry screen: an illustration, a message naming the channel the code is
 * sent to, a code field, and a bottom action button. The caller owns the code text and every
 * decision. The screen reports edits, completion, resend and validation through callbacks, and
 * keeps only its scroll position and a local resend-warning flag. When the software keyboard
 * opens, an effect scrolls the code field into view. The button row sits over the scrolling column
 * with a fade behind it, and its label and style depend on noPhoneAccess.
 */
package otp.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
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
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import app.password.FieldErrorState
import app.otp3.OtpField
import app.theme.AppTheme
import app.ui7.AppButton
import app.ui7.ButtonVariant
import com.vellarix.crfmobile.R
import kotlinx.coroutines.yield

/**
 * Unless given, otpLength takes the resendTimeout value, and onOtpValueChanged takes onOtpChanged,
 * so both receive the same updates. otpLength is passed to the field as its cooldown in seconds.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OtpScreen(
    modifier: Modifier = Modifier,
    channelValue: String,
    tag: Any? = null,
    resendTimeout: Int = 600,
    otpLength: Int = resendTimeout,
    otp: String,
    canResend: Boolean,
    isError: Boolean = false,
    fieldMessage: String = "",
    autoValidate: Boolean = false,
    noPhoneAccess: Boolean = false,
    fieldErrorMessage: String? = null,
    onOtpChanged: (String) -> Unit,
    onOtpValueChanged: (String) -> Unit = onOtpChanged,
    onValidateOtp: () -> Unit,
    onResendCode: () -> Unit,
    onValidityChanged: (Boolean) -> Unit = { _ -> }
) {

    val scrollState = rememberScrollState()
    // Set when the field reports a resend timeout and cleared by its onFinish callback. Together
    // with noPhoneAccess, it decides whether the bottom button is drawn.
    var showResendWarning by remember { mutableStateOf(false) }

    val isImeVisible = WindowInsets.isImeVisible
    // Attached to the OtpField below, so bringIntoView in the keyboard effect targets that field.
    val subscriberTypeDivider = remember { BringIntoViewRequester() }

    // When the keyboard opens, bring the OTP field into view and scroll close to the bottom
    LaunchedEffect(isImeVisible, scrollState.maxValue) {
        if (isImeVisible) {
            // Suspends once so other pending work can run before the view is scrolled.
            yield()
            subscriberTypeDivider.bringIntoView()
            // Scrolls to 80% of the current maximum. For example, maxValue 1000 gives 1000 - 200 =
            // 800. Because maxValue is an effect key, the scroll runs again whenever the content
            // height changes while the keyboard is open.
            scrollState.animateScrollTo((scrollState.maxValue - (0.2f * scrollState.maxValue).toInt()))
        }
    }

    // Receives the error flag, the field message and the value callback.
    OtpAutofill(isError, fieldMessage, onOtpValueChanged)

    // Runs when autoValidate changes. It reports validity true only when the new value is true and
    // never reports false.
    LaunchedEffect(autoValidate) {
        if (autoValidate) {
            onValidityChanged(true)
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .imePadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(AppTheme.spacing.medium)
                .padding(bottom = AppTheme.spacing.large + AppTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_deco_call_phone),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppTheme.spacing.extraLarge)
                    .padding(top = AppTheme.spacing.medium),
                alignment = Alignment.Center
            )

            Text(
                text = buildOtpMessage(
                    noPhoneAccess = noPhoneAccess,
                    channelValue = channelValue
                ),
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.extendedTypography.body,
                textAlign = TextAlign.Center,
            )

            // A null fieldErrorMessage maps to Unset, and any non-null text maps to an Error
            // carrying that text.
            OtpField(
                modifier = Modifier
                    .fillMaxWidth()
                    .bringIntoViewRequester(subscriberTypeDivider),
                otpValue = otp,
                fieldState = fieldErrorMessage?.let {
                    FieldErrorState.Error(it)
                } ?: FieldErrorState.Unset,
                resendState = tag,
                resendTimeoutSeconds = resendTimeout,
                resendCooldownSeconds = otpLength,
                onOtpChange = onOtpChanged,
                onResendCode = {
                    onOtpChanged("")
                    onResendCode()
                },
                onOtpComplete = {
                    if (!noPhoneAccess) {
                        // A completed code is validated automatically only when the user has phone
                        // access. Otherwise the user must press the button.
                        onValidateOtp()
                    }
                },
                onResendTimeout = {
                    onOtpChanged("")
                    showResendWarning = true
                },
                onFinish = {
                    showResendWarning = false
                }
            )

        }

        // The button row is hidden only when the warning is shown and noPhoneAccess is true. In
        // every other case it is drawn.
        if (!showResendWarning || !noPhoneAccess)
            Row(
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    // Fades the scrolled content into white behind the button
                    .drawWithCache {
                        val height = size.height
                        onDrawBehind {
                            val fadeHeightPercentage = 0.25f
                            // For a row 100 px high, the fade covers the top 25 px. With the
                            // gradient's default clamping, the rest of the rectangle is solid
                            // white.
                            val fadeHeight =
                                height * fadeHeightPercentage

                            val brush = Brush.verticalGradient(
                                colors = listOf(Color.Transparent, Color.White),
                                endY = fadeHeight
                            )

                            drawRect(brush = brush)
                        }
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                val label = if (noPhoneAccess)
                    stringResource(R.string.register_no_phone_access)
                else
                    stringResource(R.string.otp_validate_code)

                // The button validates in both modes and is enabled by canResend. With
                // noPhoneAccess it becomes a link-style button with the no-access label.
                AppButton(
                    text = label,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(AppTheme.spacing.medium),
                    onClick = onValidateOtp,
                    enabled = canResend,
                    variant = if (noPhoneAccess) ButtonVariant.LINK else ButtonVariant.PRIMARY
                )

            }
    }
}

/**
 * Builds the message above the field, with the channel value in bold in both branches.
 */
@Composable
private fun buildOtpMessage(
    noPhoneAccess: Boolean,
    channelValue: String
): AnnotatedString {
    return if (noPhoneAccess) {
        val text =
            stringResource(R.string.register_no_phone_access_description)
        val markedText =
            stringResource(R.string.register_no_phone_access_description_marked)
        // Bolds the marked phrase wherever it appears in the description. For example, text "Send
        // to your email" with marked text "email" gives start 13 and end 18. The channel value is
        // then appended in bold after a space.
        buildAnnotatedString {
            append(text)
            val start = text.indexOf(markedText)
            val end = start + markedText.length
            addStyle(
                style = SpanStyle(fontWeight = FontWeight.Bold),
                start = start,
                end = end
            )
            withStyle(
                style = SpanStyle(fontWeight = FontWeight.Bold)
            ) {
                append(" $channelValue")
            }
        }
    } else {
        buildAnnotatedString {
            // The trailing space separates the prompt from the bold channel value appended next.
            append("${stringResource(R.string.recovery_password_enter_code_otp_phone)} ")
            withStyle(
                style = SpanStyle(fontWeight = FontWeight.Bold)
            ) {
                append(channelValue)
            }
        }
    }
}
