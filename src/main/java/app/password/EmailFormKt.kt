/*
 * Renders a labeled email-style text field on top of ValidatedTextField and keeps a local focus
 * flag, so a custom trailing action shows while the field is focused or holds an error message.
 * EmailField maps its parameters onto ValidatedTextField arguments. It routes focus changes
 * through one callback that updates the flag, notifies the caller and fires onBlur on focus loss,
 * and it leaves the trailing-action decision to isFocusedOrError. EmailFormScreen is a preview
 * that stacks five fields backed by string states, reached through small MutableState getter and
 * setter extensions.
 */
package app.password

import app.password.MarcelInputOptions as InputOptions
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import app.theme.AppTheme

/**
 * The caller owns the text: the field shows text and reports edits through onValueChange, so the
 * shown value changes only if that callback updates the caller's state. When inputOptions is
 * passed, required is ignored.
 */
@Composable
internal fun EmailField(
    modifier: Modifier = Modifier,
    title: String,
    text: String,
    placeholder: String? = null,
    maxLines: Int = 2,
    onFocusChange: (Boolean) -> Unit = {},
    onBlur: () -> Unit = {},
    onValueChange: (String) -> Unit,
    options: KeyboardOptions = KeyboardOptions.Default,
    actions: KeyboardActions = KeyboardActions.Default,
    keyboardType: KeyboardType = KeyboardType.Text,
    singleLine: Boolean = true,
    validationRegex: Regex? = null,
    validationRegexErrorMessage: String? = null,
    required: Boolean = true,
    inputOptions: InputOptions? = null,
    errorStatus: TintedMessage? = null,
    supportingText: String? = null
) {
    // Local focus flag, written only by the onFocusChange callback below and read by the
    // trailing-action lambda.
    var hasFocus by remember { mutableStateOf(false) }
    // A lambda rather than a Boolean, so hasFocus is read on each call instead of once here. The
    // errorStatus key rebuilds it when the status object changes.
    val hasFocusOrError = remember(errorStatus) {
        {
            isFocusedOrError(
                hasFocus = hasFocus,
                validationStatus = errorStatus
            )
        }
    }
    // maxLines becomes 1 whenever singleLine is true, so maxLines matters only with singleLine =
    // false. keyboardType overrides any keyboard type already in options.
    ValidatedTextField(
        modifier = modifier,
        placeholder = placeholder,
        maxLines = if (singleLine) 1 else maxLines,
        label = title,
        value = text,
        enabled = true,
        message = errorStatus,
        validationRegex = validationRegex,
        validationRegexErrorMessage = validationRegexErrorMessage,
        showCustomTrailAction = hasFocusOrError,
        inputOptions = inputOptions ?: InputOptions(required = required),
        keyboardActions = actions,
        keyboardOptions = options.copy(
            keyboardType = keyboardType
        ),
        onValueChange = onValueChange,
        onFocusChange = remember(onBlur, onFocusChange) {
            { focused: Boolean ->
                hasFocus = focused
                onFocusChange(focused)
                // onBlur runs after onFocusChange(false), only when focus is lost, never when it
                // is gained.
                if (!focused) {
                    onBlur()
                }
            }
        },
        supportingText = supportingText
    )
}

@Preview
@Composable
internal fun EmailFormScreen() {
    val emailState = rememberSaveable { createEmailState() }
    val testTextState = rememberSaveable { createTestState() }
    val emptyTextState = rememberSaveable { createEmptyTextState() }
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {
        // The first two fields share emailState, so typing into either one updates both.
        EmailField(
            title = "Correo electronico*",
            text = emailState.getEmail(),
            placeholder = "ejemplo@email.com",
            onValueChange = { emailState.setEmail(it) },
            onBlur = {
            }
        )
        EmailField(
            title = "Title",
            text = emailState.getEmail(),
            onValueChange = { emailState.setEmail(it) },
            onBlur = {
            }
        )
        // The next two fields share testTextState. Only the error status keeps the trailing action
        // visible without focus, because isFocusedOrError ignores success messages.
        EmailField(
            title = "Title",
            text = testTextState.getTestText(),
            errorStatus = TintedMessage.getErrorDefault(),
            onValueChange = { testTextState.setTestText(it) },
            onBlur = {
            }
        )
        EmailField(
            title = "Title",
            text = testTextState.getTestText(),
            errorStatus = TintedMessage.getSuccessDefault(),
            onValueChange = { testTextState.setTestText(it) },
            onBlur = {
            }
        )
        // Starts from an empty string, so the placeholder is what the field shows at first.
        EmailField(
            title = "Campo vacío con placeholder",
            text = emptyTextState.getEmptyText(),
            placeholder = "Ingresa texto aquí",
            onValueChange = { emptyTextState.setEmptyText(it) },
            onBlur = {
            }
        )
    }
}

/**
 * Example: hasFocus false with a success message gives false, hasFocus false with an ErrorMessage
 * gives true, and a null status falls back to hasFocus alone.
 */
internal fun isFocusedOrError(
    hasFocus: Boolean,
    validationStatus: TintedMessage?
): Boolean =
    hasFocus || validationStatus is TintedMessage.ErrorMessage

private fun createEmailState(): MutableState<String> =
    mutableStateOf("usuario@example.com")

/**
 * Each of these extensions only reads or writes value, so any of them works on any
 * MutableState<String>. The names do not tie a function to a particular state.
 */
private fun MutableState<String>.getEmail(): String =
    value
private fun MutableState<String>.setEmail(value: String) {
    this.value = value
}

private fun MutableState<String>.setTestText(value: String) {
    this.value = value
}

private fun createTestState() =
    mutableStateOf("Test")

private fun MutableState<String>.getTestText(): String =
    value

private fun createEmptyTextState() = mutableStateOf("")

private fun MutableState<String>.getEmptyText(): String =
    value

private fun MutableState<String>.setEmptyText(value: String) {
    this.value = value
}
