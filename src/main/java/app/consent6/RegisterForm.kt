/*
 * Renders a scrolling registration form with name, surname and identity-document inputs, and
 * validates them when the parent asks. The form keeps no field values itself: every edit goes
 * upward through onStateChange as a copy of RegistrationFormState. Error flags and the chosen
 * message ids live in remembered state here. When the parent sets validate to true, an effect
 * checks all three fields, records which message to show, and reports a single pass or fail
 * through onValidationComplete. Editing a field clears only that field's error until the next
 * validation run.
 */
package app.consent6

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import app.password.DocumentField
import app.password.EmailField
import app.password.MarcelInputOptions as InputOptions
import app.password.TintedMessage
import app.registration.RegistrationFormState
import com.vellarix.crfmobile.R
import identity.document.DocumentType
import identity.document.matchesType

@Composable
fun RegisterForm(
    modifier: Modifier = Modifier,
    state: RegistrationFormState,
    validate: Boolean,
    onStateChange: (RegistrationFormState) -> Unit,
    onValidationComplete: (Boolean) -> Unit
) {
    // Each flag is true when the last validation run rejected that field, and the fields below
    // show an error message only while it is true.
    var nameError by remember { mutableStateOf(false) }
    var surnameError by remember { mutableStateOf(false) }
    var documentError by remember { mutableStateOf(false) }
    // At least two letters; only letters, spaces, apostrophes and hyphens are allowed
    val nameRegex = remember {
        // A lookahead requires two letter characters somewhere in the value, and then the main
        // character class must match the whole string. "\$" stops Kotlin string templating so the
        // regex gets an end anchor, and "\\-" becomes a literal hyphen.
        Regex(
            "^(?=(?:.*[A-Za-z\u00c1\u00c9\u00cd\u00d3\u00da\u00e1\u00e9\u00ed\u00f3\u00fa\u00d1\u00f1\u00c8\u00e8\u00ca\u00ea\u00cb\u00eb\u00c0\u00e0\u00c2\u00e2\u00c4\u00e4\u00ce\u00ee\u00cf\u00ef\u00d4\u00f4\u00d6\u00f6\u00d9\u00f9\u00db\u00fb\u00dc\u00fc\u0178\u00ff\u00c7\u00e7]){2,})[A-Za-z\u00c1\u00c9\u00cd\u00d3\u00da\u00e1\u00e9\u00ed\u00f3\u00fa\u00d1\u00f1\u00c8\u00e8\u00ca\u00ea\u00cb\u00eb\u00c0\u00e0\u00c2\u00e2\u00c4\u00e4\u00ce\u00ee\u00cf\u00ef\u00d4\u00f4\u00d6\u00f6\u00d9\u00f9\u00db\u00fb\u00dc\u00fc\u0178\u00ff\u00c7\u00e7 '\\-]+\$"
        )
    }
    // Holds the message id to show for a rejected name. validateName overwrites it on failure and
    // leaves it as it was on success, where the false flag hides it anyway.
    val nameErrorRes = remember { mutableIntStateOf(R.string.register_name_empty_error) }
    val surnameErrorRes = remember { mutableIntStateOf(R.string.register_surname_empty_error) }
    val documentErrorText = stringResource(R.string.register_document_empty_error)

    // The effect restarts only when validate changes, so the parent must set it back to false
    // before another run can happen. A false value does nothing.
    LaunchedEffect(validate) {
        if (validate) {
            nameError = validateName(
                regex = nameRegex,
                surnameErrorRes = surnameErrorRes,
                nameErrorRes = nameErrorRes,
                value = state.name,
                isSurname = false
            )
            surnameError = validateName(
                regex = nameRegex,
                surnameErrorRes = surnameErrorRes,
                nameErrorRes = nameErrorRes,
                value = state.surname,
                isSurname = true
            )
            documentError = isDocumentInvalid(state)
            // The form passes only if no check failed. All three checks run even when the first
            // one fails, so each field can show its own error.
            onValidationComplete(!nameError && !surnameError && !documentError)
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = AppTheme.spacing.large)
            .padding(horizontal = AppTheme.spacing.medium)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {
        EmailField(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.generic_simple_name),
            text = state.name,
            placeholder = stringResource(R.string.new_user_register_name_placeholder),
            inputOptions = InputOptions(required = true),
            onValueChange = { value ->
                nameError = false
                onStateChange(state.copy(name = value))
            },
            errorStatus = if (nameError) {
                // The message id is read from state during composition, so a new id written by
                // validateName recomposes this text.
                TintedMessage.ErrorMessage(stringResource(getNameErrorRes(nameErrorRes)))
            } else {
                null
            }
        )

        EmailField(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.generic_simple_surname),
            text = state.surname,
            placeholder = stringResource(R.string.new_user_register_surname_placeholder),
            inputOptions = InputOptions(required = true),
            onValueChange = { value ->
                surnameError = false
                onStateChange(state.copy(surname = value))
            },
            errorStatus = if (surnameError) {
                TintedMessage.ErrorMessage(stringResource(getSurnameErrorRes(surnameErrorRes)))
            } else {
                null
            }
        )

        // DocumentField uses its own document type values, so the type is converted in both
        // directions: marcelDocumentType on the way in, and DocumentType.fromMarcelType in the
        // validator and in the type-change callback.
        DocumentField(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.generic_simple_document),
            documentType = state.documentType.marcelDocumentType,
            value = state.documentNumber,
            mandatory = true,
            emptyErrorMessage = documentErrorText,
            validate = documentError,
            documentValidator = { value, documentType ->
                value.matchesType(DocumentType.fromMarcelType(documentType))
            },
            onDocumentTypeChanged = { documentType ->
                documentError = false
                onStateChange(state.copy(documentType = DocumentType.fromMarcelType(documentType)))
            },
            onDocumentChanged = { value ->
                documentError = false
                onStateChange(state.copy(documentNumber = value))
            },
            onFocusLost = {},
            enabled = !state.isLoading
        )
    }
}

/**
 * The when picks a message id only to compare it with null. The result is true for an empty number
 * or for one that does not match the selected type; for example, "" gives true before matchesType
 * is ever called.
 */
private fun isDocumentInvalid(state: RegistrationFormState): Boolean =
    when {
        state.documentNumber.isEmpty() -> R.string.register_document_empty_error
        !state.documentNumber.matchesType(state.documentType) -> R.string.register_error_invalid_document
        else -> null
    } != null

/**
 * Returns true when value fails, and stores the message id in the name or surname state chosen by
 * isSurname. The checks run in order. "" gets the empty message, and 41 characters get the
 * max-length message whatever they contain. "A" fails the regex at length 1 and gets the
 * min-length message. "J0hn" fails on the digit at length 4 and gets the general message, and so
 * does "  ", because spaces are not trimmed.
 */
private fun validateName(
    regex: Regex,
    surnameErrorRes: MutableIntState,
    nameErrorRes: MutableIntState,
    value: String,
    isSurname: Boolean
): Boolean {
    val error =
        when {
            value.isEmpty() -> if (isSurname) R.string.register_surname_empty_error else R.string.register_name_empty_error
            value.length > 40 -> R.string.register_name_surname_max_length_error
            !regex.matches(value) ->
                if (value.length < 2) {
                    R.string.register_name_surname_min_length_error
                } else {
                    R.string.register_name_surname_error
                }
            else -> null
        }
    error?.let {
        if (isSurname) {
            setSurnameErrorRes(surnameErrorRes, it)
        } else {
            setNameErrorRes(nameErrorRes, it)
        }
    }
    return error != null
}

/**
 * These accessors only read or write intValue. The writes happen inside the validation effect and
 * the reads happen during composition.
 */
private fun getNameErrorRes(nameErrorRes: MutableIntState): Int = nameErrorRes.intValue

private fun setNameErrorRes(
    nameErrorRes: MutableIntState,
    errorRes: Int
) {
    nameErrorRes.intValue = errorRes
}

private fun getSurnameErrorRes(surnameErrorRes: MutableIntState): Int = surnameErrorRes.intValue

private fun setSurnameErrorRes(
    surnameErrorRes: MutableIntState,
    errorRes: Int
) {
    surnameErrorRes.intValue = errorRes
}
