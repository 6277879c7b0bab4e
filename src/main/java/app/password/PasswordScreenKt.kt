/*
 * Builds the Compose widgets for password entry: a row that shows whether one password rule is
 * met, and a password field that wraps ValidatedTextField. RuleStatusRow turns a ValidationOutcome
 * into an icon, a coloured label and a spoken status string built by joinRuleStatus.
 * PasswordTextField keeps its own focus flag, updated by the focus handler it passes down. It also
 * builds the lambda given as showCustomTrailAction from that flag and from the caller's
 * focusAllowed. The two previews render several configurations that share one saved text state.
 */
package app.password

import app.password.MarcelInputOptions as InputOptions
import app.resources.AppStrings as Rstrings
import app.password.InputValidationTrailAction as InputStatus
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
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
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import app.theme.AppTheme

@Composable
fun RuleStatusRow(@StringRes titleRes: Int, state: ValidationOutcome) {
    // Only ACCOMPLISHED counts as met; every other outcome is drawn and announced as not met.
    val ok = state == ValidationOutcome.ACCOMPLISHED
    // With the resolved strings, a met rule reads "condition, compliant" and an unmet one reads
    // "condition, no, compliant".
    val stateText = joinRuleStatus(
        isOk = ok,
        conditionRes = stringResource(Rstrings.condition),
        compliantRes = stringResource(Rstrings.compliant),
        noRes = stringResource(Rstrings.no)
    )

    val localSpacing = AppTheme.spacing

    // Merging descendants makes the icon's description and the title one accessibility node, so
    // the status is read together with the rule; the empty block adds no further properties.
    Row(
        modifier = Modifier.semantics(mergeDescendants = true) {
        },

        horizontalArrangement = Arrangement.spacedBy(localSpacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(state.icon),
            contentDescription = stateText
        )
        // Estilos reutilizables
        val extendedColors = AppTheme.extendedColors
        val extendedTypography = AppTheme.extendedTypography

        // Blue marks a met rule and the error colour marks any other outcome, matching the ok test
        // above.
        val textColor = if (ok) extendedColors.specialBlue else extendedColors.error
        val textStyle = extendedTypography.label.copy(color = textColor)

        Text(
            text = stringResource(titleRes),
            style = textStyle
        )
    }
}

@Composable
fun PasswordTextField(
    modifier: Modifier = Modifier,
    title: String,
    text: String,
    enabled: Boolean = true,
    onValueChange: (String) -> Unit,
    tintedMessage: TintedMessage? = null,
    regex: Regex? = null,
    regexErrorMessage: String? = null,
    dimens: InputDimens = defaultInputDimens(),
    focusAllowed: () -> Boolean = { true },
    allowClear: Boolean = true,
    allowToggle: Boolean = true,
    showValidation: Boolean = true,
    inputOptions: InputOptions? = null,
    actions: KeyboardActions = KeyboardActions.Default,
    options: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Password
    ),
    shape: Shape? = null,
    onStatusChange: ((InputStatus) -> Unit)? = null,
    onFocusChange: (Boolean) -> Unit = {},
    onClick: () -> Unit = {},
    label: String? = null,
    trailingIcon: (@Composable RowScope.() -> Unit)? = null
) {
    // Held with remember rather than rememberSaveable, so the flag starts false again whenever the
    // composition is recreated.
    var hasFocus by remember { mutableStateOf(false) }

    // Focus is only allowed while the caller permits it and the field already holds focus
    val allowFocus = remember(focusAllowed) {
        { focusAllowed() && passThrough(hasFocus) }
    }

    // Writing hasFocus before forwarding means the allowFocus lambda already sees the new focus
    // state when the caller's callback runs.
    val focusChangeHandler = remember(onFocusChange) {
        { isFocused: Boolean ->
            hasFocus = isFocused
            onFocusChange(isFocused)
        }
    }

    // Several parameters change name here: title becomes label, label becomes placeholder,
    // allowToggle becomes isPassword and onClick becomes onFocusGained.
    ValidatedTextField(
        modifier = modifier,
        label = title,
        value = text,
        enabled = enabled,
        onValueChange = onValueChange,
        message = tintedMessage,
        validationRegex = regex,
        validationRegexErrorMessage = regexErrorMessage,
        dimens = dimens,
        showCustomTrailAction = allowFocus,
        showClearIcon = allowClear,
        isPassword = allowToggle,
        showValidationMessage = showValidation,
        inputOptions = inputOptions,
        keyboardActions = actions,
        keyboardOptions = options,
        shape = shape,
        onTrailAction = onStatusChange,
        onFocusChange = focusChangeHandler,
        onFocusGained = onClick,
        placeholder = label,
        trailingContent = trailingIcon
    )

}

@Preview
@Composable
fun PasswordFieldPreview() {
    // All three fields share one text state, so editing the first updates the others; the third is
    // shown disabled.
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.large),
        horizontalAlignment = Alignment.Start
    ) {
        var text by rememberSaveable { mutableStateOf("hola") }
        PasswordTextField(
            title = "Password",
            text = text,
            onValueChange = { text = it },
            regex = Regex("[A-Za-z0-9]{4,}"),
            regexErrorMessage = "Debe tener al menos 4 caracteres alfanuméricos",
            label = "Introduce tu contraseña",
            allowToggle = true
        )

        PasswordTextField(
            text = text,
            onValueChange = { text = it },
            title = "Password",
            label = "Campo sin texto inferior",
            tintedMessage = TintedMessage.getErrorDefault(),
            showValidation = false
        )

        PasswordTextField(
            text = text,
            onValueChange = { text = it },
            title = "Password",
            label = "Campo deshabilitado",

            enabled = false
        )

    }
}

@Preview
@Composable
fun SinglePasswordPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {
        // A single character with no regex given, so no regex error message applies here.
        var text by rememberSaveable { mutableStateOf("A") }

        PasswordTextField(
            text = text,
            onValueChange = { text = it },
            title = "Password",
            onFocusChange = {}
        )
    }
}


/**
 * The unmet form inserts the "no" string between the other two, e.g. isOk false gives
 * conditionRes, noRes, compliantRes joined by ", ".
 */
private fun joinRuleStatus(
    isOk: Boolean,
    conditionRes: String,
    compliantRes: String,
    noRes: String
): String {
    return if (isOk) listOf(
        conditionRes,
        compliantRes
    ).joinToString(
        ", "
    ) else listOf(conditionRes, noRes, compliantRes).joinToString(", ")
}

/**
 * Returns its argument unchanged, so the focus half of allowFocus is exactly the current hasFocus
 * value.
 */
fun passThrough(hasFocus: Boolean): Boolean {
    return hasFocus
}
