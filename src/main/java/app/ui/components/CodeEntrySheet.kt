/*
 * Builds a bottom sheet for entering a one-time code: a header column with title, subtitle and an
 * optional error dialog sits above an OTP input, with the given buttons and a close action. The
 * caller owns the code text; each edit goes to onCodeChanged and comes back through the code
 * parameter. Input is capped at codeLength characters and must match ASCII letters and digits. The
 * Done key only hides the soft keyboard. A local showError flag decides whether the error dialog
 * is open.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.BoldText
import app.ui3.ButtonProperties
import app.ui3.Sheet as C4Sheet
import app.ui3.FieldState
import app.ui3.OtpInput

@Composable
fun SheetContent(
    title: String, subtitle: String, boldSubtitle: String, code: String, codeLength: Int,
    buttonProperties: List<ButtonProperties>,
    errorType: OtpErrorType? = null,
    fieldState: FieldState = FieldState.Idle,
    onCodeChanged: (String) -> Unit,
    onCloseClicked: () -> Unit,
) {
    // Survives recomposition; it is raised below whenever errorType is non-null and lowered only
    // by the error dialog's button.
    var showError by remember { mutableStateOf(false) }

    if (errorType != null) {
        showError = true
    }

    // May be null when no software keyboard controller is available, hence the safe call in
    // onDone.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The header column goes in the sheet's row slot, buttonProperties become its items, and the
    // close action forwards to onCloseClicked.
    C4Sheet(
        rowContent = {
            Column(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The dialog is shown only while showError is set and errorType is non-null;
                // if errorType later becomes null while the dialog is open, it is not shown.
                if (showError && errorType != null) {
                    // Title and body are string resource IDs taken from errorType; dismissing only
                    // lowers showError and does not notify the caller.
                    InfoDialog(
                        title = stringResource(errorType!!.title),
                        body = stringResource(errorType!!.body),
                        onClick = {
                            showError = false
                        },
                    )
                }
                Text(
                    text = title,
                    color = AppColors.color7,
                    style = AppTypography.typography.h4,
                )
                // Draws subtitle with the boldSubtitle fragment emphasised, passed as a
                // single-item list.
                BoldText(
                    text = subtitle,
                    boldText = listOf<String>(boldSubtitle),
                    color = AppColors.color20,
                    style = AppTypography.bodyMediumStyle,
                )
            }
        },
        items = buttonProperties,
        onClose = {
            onCloseClicked()
        },
        content = {
            OtpInput(
                modifier = Modifier.padding(horizontal = 16.dp),
                value = code,
                length = codeLength,
                onDone = { keyboardController?.hide() },
                onValueChange = { value ->
                    onCodeChanged(value)
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                regex = Regex("^[a-zA-Z0-9]*$"),
                textStyle = AppTypography.baseTextStyle,
                state = fieldState,
            )
        },
    )
}
