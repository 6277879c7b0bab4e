/*
 * Builds a phone input on top of ValidatedTextField. It fixes the validation pattern, error text,
 * required flag and keyboard type, and turns focus events into a single callback for when focus
 * leaves.
 */
package app.password

import app.password.MarcelInputOptions as InputOptions
import androidx.annotation.StringRes
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import resources.StringRes2
import app.theme.ProvideAppTheme

@Composable
internal fun phoneField(
    modifier: Modifier = Modifier,
    value: String = "",
    label: String? = null,
    supportingText: String? = null,
    required: Boolean = true,
    numeric: Boolean = true,
    @StringRes requiredErrorRes: Int = StringRes2.phoneRequiredError,
    message: TintedMessage? = null,
    inputOptions: InputOptions? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onPhoneChanged: (String) -> Unit,
    onFocusLost: () -> Unit,
    enabled: Boolean = true,
) {
    // Nine digits, starting with 6 or 7
    val phonePattern = Regex("^[67][0-9]{8}$")
    // This same string is also passed as the pattern error text, so a mismatch and a missing value
    // share one message resource.
    val requiredError = stringResource(requiredErrorRes)
    // The required argument always overrides the caller's own required setting. With no options
    // given, new ones are built with only that flag set.
    val inputOptionsWithRequired = inputOptions?.copy(required = required)
        ?: InputOptions(required = required)
    ValidatedTextField(
        modifier = modifier,
        label = label,
        supportingText = supportingText,
        value = value,
        enabled = enabled,
        onValueChange = onPhoneChanged,
        message = message,
        validationRegex = phonePattern,
        validationRegexErrorMessage = requiredError,
        inputOptions = inputOptionsWithRequired,
        keyboardOptions = if (numeric) {
            // copy keeps the caller's other keyboard settings and swaps only the keyboard type.
            // When numeric is false, the options pass through untouched.
            keyboardOptions.copy(keyboardType = KeyboardType.Number)
        } else {
            keyboardOptions
        },
        keyboardActions = keyboardActions,
        onFocusChange = { hasFocus ->
            if (!hasFocus) {
                // Gaining focus is ignored, and each change to no focus calls onFocusLost.
                onFocusLost()
            }
        },
    )
}

@Preview(showBackground = true)
@Composable
fun PhoneFieldPreview() {
    // Renders the demo column of PhoneFieldPreviews inside the app theme provider.
    ProvideAppTheme(content = PhoneFieldPreviews.columnContent)
}
