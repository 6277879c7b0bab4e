/*
 * Shows an error in a modal bottom sheet. ErrorBottomSheet supplies the sheet frame and title, and
 * ErrorContent supplies the image, the message and one action button. Each text is chosen in the
 * same order: an explicit argument wins, then the text mapped from errorType, then an empty string
 * or the generic close label. A GENERIC_ERROR with no explicit description gets its own indented,
 * cleaned-up text in place of a plain string.
 */
package app.ui.error

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui7.AppButton
import app.ui7.ButtonSize
import app.ui7.ButtonVariant
import app.ui.sheet3.DynamicModalSheet
import com.vellarix.crfmobile.R

@Composable
fun ErrorBottomSheet(
    sheetState: ModalBottomSheetState,
    errorType: ErrorType? = null,
    title: String? = null,
    description: String? = null,
    buttonLabel: String? = null,
    @DrawableRes icon: Int = R.drawable.ic_error_app,
    onDismiss: () -> Unit,
    onRetry: () -> Unit
) {
    // The header always uses the fixed close icon, while the caller's icon argument is passed down
    // to the content image. With both title and errorType null, the title is an empty string.
    DynamicModalSheet(
        sheetState = sheetState,
        title = title ?: errorType?.let { errorTitle(it) }.orEmpty(),
        icon = R.drawable.ic_close_bottom_sheet,
        onDismiss = onDismiss,
        dynamicContent = {
            ErrorContent(
                errorType = errorType,
                description = description,
                buttonLabel = buttonLabel,
                icon = icon,
                onRetry = onRetry
            )
        }
    )
}

@Composable
fun ErrorContent(
    errorType: ErrorType? = null,
    description: String? = null,
    buttonLabel: String? = null,
    @DrawableRes icon: Int = R.drawable.ic_error_app,
    onRetry: () -> Unit
) {
    // For example, description = null with SERVER_PROBLEM gives the server error text, and
    // description = null with errorType = null gives "".
    val descriptionText = description ?: errorType?.let { errorDescription(it) }.orEmpty()
    // The button label falls back to the close text, but the click still calls onRetry whatever
    // the label says.
    val buttonText = buttonLabel ?: stringResource(id = R.string.generic_close)
    val spacing = AppTheme.spacing
    val typography = AppTheme.extendedTypography
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(spacing.errorImageHeight)
        )
        Spacer(modifier = Modifier.height(spacing.medium))
        // Generic errors without an explicit description show the indented multi-line description
        if (errorType == ErrorType.GENERIC_ERROR && description == null) {
            Text(
                text = genericErrorDescription(),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = typography.body,
            )
        } else {
            // Reached whenever an explicit description exists, even for GENERIC_ERROR, so a
            // caller's text always overrides the built-in generic message.
            Text(
                text = descriptionText,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = typography.body,
            )
        }
        Spacer(modifier = Modifier.height(spacing.large))
        // navigationBarsPadding keeps the button clear of the system navigation bar at the bottom
        // of the sheet.
        AppButton(
            text = buttonText,
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding(),
            variant = ButtonVariant.PRIMARY,
            size = ButtonSize.MEDIUM,
            onClick = onRetry,
        )
    }
}

/**
 * The when has no else branch, so adding an ErrorType value fails to compile until it is mapped
 * here and in errorTitle. GENERIC_ERROR yields "" because ErrorContent shows
 * genericErrorDescription for that type.
 */
@Composable
private fun errorDescription(errorType: ErrorType): String {
    return when (errorType) {
        ErrorType.SUSPENDED_ACCOUNT -> stringResource(R.string.suspended_account_error_description)
        ErrorType.SERVER_PROBLEM -> stringResource(R.string.server_error_description)
        ErrorType.SERVICE_NOT_AVAILABLE -> {
            stringResource(R.string.recovery_password_error_service_not_available_message)
        }
        ErrorType.VPN_ERROR -> stringResource(R.string.vpn_error_description)
        ErrorType.GENERIC_ERROR -> ""
    }
}

@Composable
private fun genericErrorDescription(): AnnotatedString {
    val descriptionString = stringResource(R.string.generic_error_description)
    // Keyed on the resolved string, so the annotated text is rebuilt only when that resource text
    // changes, not on every recomposition.
    return remember(descriptionString) {
        buildAnnotatedString {
            withStyle(ParagraphStyle(textIndent = TextIndent(4.sp, 16.sp))) {
                // Drops blank lines and trims the rest. For example, "\n  Check connection \n\n
                // Try again\n" becomes "Check connection\nTry again".
                val description = descriptionString.lines().filterNot { it.isBlank() }
                    .joinToString(separator = "\n", transform = String::trim)
                append(description)
            }
        }
    }
}

/**
 * This is public so that ErrorBottomSheet and other callers can build a title from a type alone.
 * It is exhaustive like errorDescription.
 */
@Composable
fun errorTitle(errorType: ErrorType): String {
    return when (errorType) {
        ErrorType.SERVICE_NOT_AVAILABLE ->
            stringResource(R.string.recovery_password_error_service_not_available_title)
        ErrorType.GENERIC_ERROR -> stringResource(R.string.generic_error_title)
        ErrorType.SUSPENDED_ACCOUNT -> stringResource(R.string.suspended_account_error_title)
        ErrorType.SERVER_PROBLEM -> stringResource(R.string.server_error_title)
        ErrorType.VPN_ERROR -> stringResource(R.string.vpn_error_title)
    }
}
