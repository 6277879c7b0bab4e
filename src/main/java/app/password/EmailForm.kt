/*
 * Wraps EmailField for forms, setting an e-mail keyboard and choosing the placeholder and the
 * action key.
 */
package app.password

import app.password.MarcelInputOptions as InputOptions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/** The e-mail field of a form: an [EmailField] on an e-mail keyboard, told when it loses focus. */
@Composable
fun EmailForm(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
    placeholder: String? = null,
    onValueChange: (String) -> Unit,
    onFocusLost: () -> Unit = {},
    inputOptions: InputOptions? = null,
    message: TintedMessage? = null,
) {
    // A placeholder from inputOptions wins over the placeholder parameter. The action key is Next
    // only when inputOptions.imeAction is true and Default otherwise, including when inputOptions
    // is null.
    EmailField(
        modifier = modifier,
        title = title,
        text = value,
        placeholder = inputOptions?.placeholder ?: placeholder,
        onBlur = onFocusLost,
        onValueChange = onValueChange,
        options = KeyboardOptions(imeAction = if (inputOptions?.imeAction == true) ImeAction.Next else ImeAction.Default),
        keyboardType = KeyboardType.Email,
        inputOptions = inputOptions,
        errorStatus = message,
    )
}
