package app.password

import app.password.InputAccessibilityOptions as AccessibilityOptions
import androidx.compose.runtime.Immutable
import kotlin.text.Regex

/**
 * Marked immutable so Compose can skip recomposing readers when an equal instance is passed again.
 */
@Immutable
data class MarcelInputOptions(
    val required: Boolean = false,
    val requiredErrorMessage: String? = null,
    val validationRegex: Regex? = null,
    val validationRegexErrorMessage: String? = null,
    val showErrorOnFocusLost: Boolean = true,
    val forceShowError: Boolean = false,
    val showValidationMessage: Boolean = true,
    val accessibilityOptions: AccessibilityOptions = AccessibilityOptions(),
    /** The keyboard's action key moves on to the next field. */
    val imeAction: Boolean = false,
    /** The hint the field shows while empty; it replaces the field's own. */
    val placeholder: String? = null,
)
