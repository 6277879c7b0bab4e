/*
 * Renders a labelled document-number input: a read-only type selector beside a text field for the
 * number, with an inline validation message below it. The caller owns the selected type and the
 * typed value, while the composable keeps only local UI state for the dropdown, the focus and the
 * measured selector width. Validation runs only while `validate` is true, going through
 * computeValidationError and validateDocument inside a derivedStateOf keyed on every input. The
 * result sets the field style, which colours the title. Tapping the selector either calls
 * onTypeClick or opens a dropdown of documentTypes that reports the choice through
 * onDocumentTypeChanged.
 */
package app.password

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.theme.AppTheme
import app.theme.ProvideAppTheme

import resources.StringRes2

@Composable
internal fun DocumentField(
modifier: Modifier = Modifier,
title: String? = null,
documentType: DocumentType = DocumentType.DNI,
value: String = "",
mandatory: Boolean = true,
documentTypes: List<DocumentType> = DocumentType.entries,
dimens: InputDimens = defaultInputDimens(),
maxLength: Int = 5,
options: KeyboardOptions = KeyboardOptions.Default,
actions: KeyboardActions = KeyboardActions.Default,
onDocumentTypeChanged: (DocumentType) -> Unit = { ignoreDocumentType(it) },
onTypeClick: (() -> Unit)? = null,
onDocumentChanged: (String) -> Unit,
onFocusLost: () -> Unit,
onFocusChanged: (Boolean) -> Unit = { ignoreBoolean(it) },
emptyErrorMessage: String? = null,
validate: Boolean = false,
documentValidator: (String, DocumentType) -> Boolean = { doc, type -> matchesDocumentType(doc, type) },
enabled: Boolean = true,
) {
// Only the built-in dropdown reads expanded; when onTypeClick is supplied, handleDocumentTypeClick
// never sets it.
var expanded by remember { mutableStateOf(false) }
var isDocumentFocused by remember { mutableStateOf(false) }
// Starts at zero, so the dropdown keeps its own width until the selector has been measured once.
var typeSelectorWidth by remember { mutableStateOf(0.dp) }
val density = LocalDensity.current
// An emptyErrorMessage from the caller takes precedence over the shared mandatory-field string.
val mandatoryErrorMessage = emptyErrorMessage ?: stringResource(StringRes2.mandatoryFieldError)
val documentErrorMessage = stringResource(documentType.errorMessageRes)

// Keying the remember on every input means a change to any of them builds a new derived state, so
// the message always reflects the current arguments.
val validationError by remember(
validate,
value,
documentType,
mandatory,
mandatoryErrorMessage,
documentErrorMessage,
documentValidator,
) {
derivedStateOf {
computeValidationError(
validate = validate,
value = value,
documentType = documentType,
mandatory = mandatory,
mandatoryErrorMessage = mandatoryErrorMessage,
documentErrorMessage = documentErrorMessage,
documentValidator = documentValidator,
)
}
}

// Only an ErrorMessage counts as an error here; null leaves the normal focused, unfocused or
// disabled style.
val fieldStyle = TextFieldStyle.resolveFieldState(
hasFocus = isDocumentFocused,
isDisabled = !enabled,
isError = validationError is TintedMessage.ErrorMessage,
)

// A custom type click handler replaces the built-in dropdown.
val handleDocumentTypeClick: () -> Unit = {
onTypeClick?.invoke() ?: run { expanded = true }
}

Column(
modifier = modifier,
verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.labelGap),
) {
Text(
text = appendMandatoryMarker(title ?: stringResource(StringRes2.documentLabel), mandatory),
modifier = Modifier.fillMaxWidth(),
color = fieldStyle.titleColor(),
style = fieldStyle.titleTextStyle(),
)
Row(
horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.fieldGap),
verticalAlignment = Alignment.Top,
) {
// The Box and the ValidatedTextField both use weight(1f), so the row is split equally between the
// selector and the number field.
Box(
modifier =
Modifier
    .weight(1f)
    // The measured selector width is reused as the dropdown width.
    .onSizeChanged { size -> updateTypeSelectorWidth(density, size.width) { typeSelectorWidth = it } },
contentAlignment = Alignment.TopStart,
) {
// The shown text comes from documentType and onValueChange discards edits, so the selector only
// reacts to taps, which both the clickable modifier and onClick send to handleDocumentTypeClick.
OutlinedTextField(
modifier =
Modifier
    .fillMaxWidth()
    .clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
    ) {
        handleDocumentTypeClick()
    },
value = stringResource(documentType.displayNameRes).uppercase(),
onValueChange = { ignoreText(it) },
style =
if (enabled) {
    TextFieldStyle.EnabledUnfocused
} else {
    TextFieldStyle.Disabled
},
shape = RoundedCornerShape(dimens.cornerRadius),
onClick = {
handleDocumentTypeClick()
},
readOnly = true,
keyboardOptions = options,
content = {
Icon(
imageVector = Icons.Filled.ArrowDropDown,
contentDescription = null,
)
},
)

// The menu is composed only when there is no custom click handler.
if (onTypeClick == null) {
DropdownMenu(
expanded = expanded,
onDismissRequest = { expanded = false },
modifier =
Modifier
    .then(
        if (typeSelectorWidth > 0.dp) Modifier.width(typeSelectorWidth) else Modifier,
    ).background(AppTheme.colors.background),
) {
// The entry equal to the current documentType gets the highlighted background; picking any entry
// reports it first and then closes the menu.
documentTypes.forEach { type ->
DropdownMenuItem(
onClick = {
onDocumentTypeChanged(type)
expanded = false
},
modifier =
Modifier
    .fillMaxWidth()
    .background(
        color =
        if (type == documentType) {
            Color(SELECTED_ITEM_BG)
        } else {
            AppTheme.colors.background
        },
    ),
) {
Text(
text = stringResource(type.displayNameRes).uppercase(),
color = Color(EXPANDED_ITEM_TEXT_COLOR),
style = AppTheme.extendedTypography.menuItem,
)
}
}
}
}
}

// Text is uppercased before it reaches onDocumentChanged, so the caller always stores uppercase
// input; the keyboard type is forced to Text whatever options says.
ValidatedTextField(
modifier = Modifier.weight(1f),
value = value,
onValueChange = { onDocumentChanged(it.uppercase()) },
enabled = enabled,
placeholder = stringResource(documentType.placeholderRes),
message = validationError,
keyboardOptions = options.copy(keyboardType = KeyboardType.Text),
shape = RoundedCornerShape(dimens.cornerRadius),
maxLines = 1,
keyboardActions = actions,
onFocusChange = { focused ->
isDocumentFocused = focused
onFocusChanged(focused)
if (!focused) {
// Runs after onFocusChanged(false) on each change to unfocused that the field reports.
onFocusLost()
}
},
)
}
}
}

private const val SELECTED_ITEM_BG = 0xFFE1EFFF
private const val EXPANDED_ITEM_TEXT_COLOR = 0xFF282B2E

/**
 * No-op defaults, together with ignoreText and ignoreBoolean, let callers leave these callbacks
 * out.
 */
private fun ignoreDocumentType(type: DocumentType) = Unit

private fun ignoreText(text: String) = Unit

/**
 * Converts the pixel width from onSizeChanged to Dp at the current density; for example, 300 px at
 * density 2 gives 150.dp.
 */
private fun updateTypeSelectorWidth(
density: Density,
widthPx: Int,
setWidth: (androidx.compose.ui.unit.Dp) -> Unit,
) {
with(density) {
setWidth(widthPx.toDp())
}
}

/**
 * For example, "Document" with mandatory true becomes "Document *".
 */
private fun appendMandatoryMarker(
title: String,
mandatory: Boolean,
): String = if (mandatory) {
"$title *"
} else {
title
}

/**
 * The emptiness test uses the trimmed value, so "  " gives the mandatory error when mandatory is
 * true and null when it is false. A non-blank value is passed to documentValidator as given, and
 * false from it yields the type-specific message.
 */
internal fun validateDocument(
value: String,
documentType: DocumentType,
mandatory: Boolean,
emptyErrorMessage: String,
documentErrorMessage: String,
documentValidator: (String, DocumentType) -> Boolean,
): TintedMessage? {
val trimmed = value.trim()
val normalized = trimmed.uppercase()
return when {
normalized.isEmpty() && mandatory -> TintedMessage.ErrorMessage(emptyErrorMessage)
normalized.isEmpty() -> null
!documentValidator(value, documentType) -> TintedMessage.ErrorMessage(documentErrorMessage)
else -> null
}
}

@Preview(showBackground = true)
@Composable
fun DocumentFieldPreview() {
ProvideAppTheme {
DocumentField(
value = "",
onDocumentChanged = {},
onFocusLost = {},
)
}
}

/**
 * Returns null while validate is false, so no message or error style appears until the caller
 * turns validation on.
 */
private fun computeValidationError(
validate: Boolean,
value: String,
documentType: DocumentType,
mandatory: Boolean,
mandatoryErrorMessage: String,
documentErrorMessage: String,
documentValidator: (String, DocumentType) -> Boolean,
): TintedMessage? = if (validate) {
validateDocument(
value = value,
documentType = documentType,
mandatory = mandatory,
emptyErrorMessage = mandatoryErrorMessage,
documentErrorMessage = documentErrorMessage,
documentValidator = documentValidator,
)
} else {
null
}

/**
 * Maps this type through identity.document.DocumentType.fromMarcelType and tests the trimmed,
 * uppercased value with its matches, so " ab1 " is checked as "AB1".
 */
private fun DocumentType.matchesRegex(value: String): Boolean {
return identity.document.DocumentType.fromMarcelType(this).matches(value.trim().uppercase())
}

/**
 * Default documentValidator for DocumentField, which ignores any caller-side normalisation because
 * matchesRegex trims and uppercases again.
 */
private fun matchesDocumentType(
value: String,
documentType: DocumentType,
): Boolean = documentType.matchesRegex(value)

private fun ignoreBoolean(value: Boolean) = Unit
