/*
 * Each lambda places an OtpTextField in a column padded by the theme's screen padding and aligned
 * top-start, so the states look alike apart from the field itself. Only TextFieldPreviewContent
 * keeps editable state; the others fix their text and drop every edit.
 */
package app.password

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources.R
import app.theme.AppTheme

// Composable content lambdas that show the OTP text field in its different states.
object PreviewLambdas {
    /**
     * This is a getter rather than a stored value, so it reads SixDigitsTextPreviewContent on each
     * access. That property is initialized later in the object body, so a stored copy taken here
     * would capture null.
     */
    val sixDigitsTextPreviewContent: @Composable () -> Unit
        get() = PreviewLambdas.SixDigitsTextPreviewContent

    /**
     * textState is held in remember, so typed digits survive recomposition, and onTextChanged
     * writes each edit back so the field shows it.
     */
    val TextFieldPreviewContent: @Composable () -> Unit = {
        var textState by remember { mutableStateOf("") }
        Column(
            modifier = Modifier.padding(AppTheme.spacing.screenPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            OtpTextField(
                text = textState,
                numberOfDigits = 6,
                onTextChanged = {
                    textState = it
                },
            )
        }
    }

    /**
     * Three of six digits are filled, which shows the partly filled layout; the no-op callback
     * keeps that text fixed.
     */
    val DigitsTextPreviewContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(AppTheme.spacing.screenPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            OtpTextField(
                text = "123",
                numberOfDigits = 6,
                onTextChanged = {
                    // NO OP
                },
            )
        }
    }

    val SixDigitsTextPreviewContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(AppTheme.spacing.screenPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            OtpTextField(
                text = "123456",
                numberOfDigits = 6,
                onTextChanged = {
                    // NO OP
                },
            )
        }
    }

    val StringResourceTextPreviewContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(AppTheme.spacing.screenPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The error text is resolved with stringResource inside the lambda, because resource
            // lookup needs a composition context.
            OtpTextField(
                text = "123456",
                numberOfDigits = 6,
                error = FieldErrorState.Error(stringResource(R.string.otp_error_message)),
                onTextChanged = {
                    // NO OP
                },
            )
        }
    }
}
