/*
 * Builds a text field that validates its value, shows a single message below it, and can offer a
 * clear icon, a show/hide toggle for passwords and extra trailing content. ValidatedTextField
 * keeps focus and password visibility in saveable state and derives everything else on each
 * composition. The input options plus the regex give a message, the message gives the field style,
 * and the flags give the trail state. It hands all of this to OutlinedTextField. TrailIcon and
 * passwordToggleButton draw the trailing icons, and each scales in and out as its condition
 * changes.
 */
package app.password

import app.password.MarcelInputOptions as InputOptions
import app.password.InputValidationTrailAction as FocusState2
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import resources.DrawableRes2
import resources.StringRes2

@Composable
fun ValidatedTextField(
    modifier: Modifier = Modifier,
    label: String? = null,
    supportingText: String? = null,
    value: String,
    enabled: Boolean,
    maxLines: Int = 2,
    onValueChange: (String) -> Unit,
    message: TintedMessage? = null,
    validationRegex: Regex? = null,
    validationRegexErrorMessage: String? = null,
    dimens: InputDimens = defaultInputDimens(),
    showCustomTrailAction: () -> Boolean = { true },
    showClearIcon: Boolean = true,
    isPassword: Boolean = false,
    showValidationMessage: Boolean = true,
    inputOptions: InputOptions? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    shape: Shape? = null,
    onTrailAction: ((FocusState2) -> Unit)? = null,
    onFocusChange: (isFocused: Boolean) -> Unit,
    onFocusGained: () -> Unit = { },
    placeholder: String? = null,
    trailingContent: @Composable (RowScope.() -> Unit)? = null,
) {
    // Starts true, so a password field opens masked; rememberSaveable keeps this and the two focus
    // flags across configuration changes.
    var isPasswordHidden by rememberSaveable { mutableStateOf(true) }
    var isFocused by rememberSaveable { mutableStateOf(false) }
    // Set when focus leaves a field that had it, and cleared when focus returns. It is passed to
    // validate, so validation depends on whether the user has left the field.
    var hasLostFocus by rememberSaveable { mutableStateOf(false) }

    val mRequiredErrorMessage = stringResource(StringRes2.requiredErrorMessage)
    val mValidationErrorMessage = stringResource(StringRes2.validationErrorMessage)

    // inputOptions may be null; the combined options feed validate, the showValidationMessage
    // check and OutlinedTextField.
    val modifiedInputOptions =
        inputOptions.withRegex(
            validationRegex,
            validationRegexErrorMessage,
            showValidationMessage,
        )

    // This one result drives both the field's style and the text shown under it.
    val selectedMessage: TintedMessage? =
        modifiedInputOptions.validate(
            value,
            hasLostFocus,
            message,
            mRequiredErrorMessage,
            mValidationErrorMessage,
        )

    // An ErrorMessage sets isError and a HintMessage sets isSuccess; a null message sets neither.
    val inputFieldState =
        TextFieldStyle.resolveFieldState(
            hasFocus = isFocused,
            isDisabled = !enabled,
            isError = selectedMessage is TintedMessage.ErrorMessage,
            isSuccess = selectedMessage is TintedMessage.HintMessage,
        )

    // Example: enabled, value "a" and both flags true gives true; an empty value or a disabled
    // field gives false.
    val showClear = shouldShowClearIcon(showClearIcon, value, enabled, showCustomTrailAction())

    // The icon and status are resolved with error forced off, so the trail icon never
    // reflects the field's error.
    val trailState =
        FocusState2.resolveStatus(
            if (showClear) FocusState2.CLEAR else null,
            showClear && showCustomTrailAction(),
            isDisabled = !enabled,
            isError = false,
        )

    // Only messages with visible text are shown
    val displayMessage =
        if (modifiedInputOptions.showValidationMessage) {
            // Styling still uses selectedMessage, so an ErrorMessage with blank text colours the
            // field as an error with no text under it.
            selectedMessage?.takeIf { !it.message.isNullOrBlank() }
        } else {
            null
        }

    val visualTransformation =
        if (isPassword && isPasswordHidden) {
            // Masks the characters only on screen; onValueChange still receives the plain text.
            PasswordVisualTransformation()
        } else {
            VisualTransformation.None
        }

    // The shape falls back to a rounded rectangle using the corner radius from dimens.
    OutlinedTextField(
        modifier = modifier,
        value = value,
        enabled = enabled,
        label = label,
        placeholder = placeholder,
        supportingText = supportingText,
        maxLines = maxLines,
        onValueChange = onValueChange,
        style = inputFieldState,
        keyboardActions = keyboardActions,
        message = displayMessage,
        content =
            @Composable {
                // The visibility follows trailState directly, so the clear icon appears only when
                // resolveStatus returns a state.
                val showElement = trailState != null
                TrailIcon(showElement, trailState, enabled, onTrailAction, onValueChange)
                // Hidden for empty values even in password fields; a click flips isPasswordHidden,
                // which swaps visualTransformation on the next composition.
                passwordToggleButton(
                    modifier = Modifier.padding(start = AppTheme.spacing.iconPadding()),
                    showPasswordToggle = isPassword && value.isNotEmpty(),
                    enabled = enabled,
                    passwordHidden = isPasswordHidden,
                    onClick = { isPasswordHidden = !isPasswordHidden },
                )
                // Caller content is invoked with the same RowScope after the built-in icons.
                trailingContent?.invoke(this)
            },
        inputOptions = modifiedInputOptions,
        keyboardOptions = keyboardOptions,
        visualTransformation = visualTransformation,
        shape = shape ?: RoundedCornerShape(dimens.cornerRadius),
        inputDimens = dimens,
        onFocusChanged = { hasFocus ->
            // Remember that the field was left so validation can kick in
            if (isFocused && !hasFocus) hasLostFocus = true
            if (hasFocus) hasLostFocus = false
            isFocused = hasFocus
            if (hasFocus) {
                // Runs only on gaining focus, after the flags are updated and before
                // onFocusChange, which hears of both gains and losses.
                onFocusGained()
            }
            onFocusChange(hasFocus)
        },
    )
}

/**
 * True only when all four conditions hold.
 */
fun shouldShowClearIcon(
    showClearIcon: Boolean,
    value: String,
    enabled: Boolean,
    showCustomTrailAction: Boolean,
) = showClearIcon && value.isNotEmpty() && enabled && showCustomTrailAction

/**
 * Draws the eye icon that toggles masking. The caller owns the hidden state and flips it in
 * onClick.
 */
@Composable
private fun passwordToggleButton(
    modifier: Modifier = Modifier,
    showPasswordToggle: Boolean,
    enabled: Boolean,
    passwordHidden: Boolean,
    onClick: () -> Unit,
) {
    // Scales the toggle in when a password field gets its first character and out when it is
    // emptied.
    AnimatedVisibility(
        visible = showPasswordToggle,
        enter = scaleIn(),
        exit = scaleOut(),
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Remembered so ripple and press state survive recomposition.
            val interactionSource = remember { MutableInteractionSource() }
            // Shadows the parameter: the outer modifier pads the Row, and this one makes the Icon
            // itself clickable.
            val modifier =
                Modifier
                    .semantics {
                        // Marks the icon as a button for accessibility services, since Icon alone
                        // carries no click role.
                        role = Role.Button
                    }.clickable(
                        interactionSource = interactionSource,
                        indication =
                            ripple(
                                bounded = false,
                                radius = 16.dp,
                            ),
                        enabled = enabled,
                        onClick = onClick,
                    )
            // Both the drawable and the spoken description follow passwordHidden, so they always
            // describe the current state.
            Icon(
                painter =
                    painterResource(
                        id = if (passwordHidden) DrawableRes2.passwordHiddenIcon else DrawableRes2.passwordShownIcon,
                    ),
                contentDescription =
                    stringResource(
                        if (passwordHidden) StringRes2.passwordHiddenDescription else StringRes2.passwordShownDescription,
                    ),
                modifier = modifier,
                tint = AppTheme.extendedColors.iconTint(),
            )
        }
    }
}

/**
 * Shows the trail icon for the resolved state. Clicks go to onTrailAction when one is given;
 * otherwise a clear icon empties the field.
 */
@Composable
fun RowScope.TrailIcon(
    showElement: Boolean,
    inputState: FocusState2?,
    enabled: Boolean,
    onTrailAction: ((FocusState2) -> Unit)?,
    onValueChange: (String) -> Unit,
) {
    AnimatedVisibility(
        visible = showElement,
        enter = scaleIn(),
        exit = scaleOut(),
    ) {
        // When inputState is null, nothing is drawn inside the animated container.
        inputState?.let {
            ValidationTrailIcon(
                inputValidationTrailAction = inputState,
                enabled = enabled,
            ) {
                // Without a custom action, the clear icon empties the field
                onTrailAction?.invoke(inputState) ?: run {
                    // Reached only when onTrailAction is null, since invoke returns the non-null
                    // Unit; trail states other than CLEAR do nothing here.
                    if (inputState == FocusState2.CLEAR) {
                        onValueChange("")
                    }
                }
            }
        }
    }
}
