/*
 * Builds the status message for a text field: validate checks the required and regex rules only
 * when errors should show, and otherwise falls back to the caller's status, while withRegex adds a
 * regex to options that may be null.
 */
package app.password

import app.password.MarcelInputOptions as InputOptions

internal fun InputOptions.validate(
    value: String,
    hasLostFocus: Boolean,
    externalStatus: TintedMessage?,
    defaultRequiredErrorMessage: String,
    defaultRegexErrorMessage: String,
): TintedMessage? {
    // Errors show while focused only if forceShowError is set; otherwise the field must have lost
    // focus and showErrorOnFocusLost must be true.
    val shouldValidate = forceShowError || (hasLostFocus && showErrorOnFocusLost)

    if (shouldValidate) {
        if (required && value.isBlank()) {
            return TintedMessage.ErrorMessage(
                requiredErrorMessage ?: defaultRequiredErrorMessage
            )
        }
        // Empty values skip the regex, but a whitespace-only value reaches it when the field is
        // not required.
        if (validationRegex != null && value.isNotEmpty() && !validationRegex!!.matches(value)) {
            return TintedMessage.ErrorMessage(
                validationRegexErrorMessage ?: defaultRegexErrorMessage
            )
        }
    }

    // Reached when validation is skipped or passes, so the external status is returned unchanged.
    return externalStatus ?: null
}

/**
 * Adds [regex] validation unless a regex is already set; all other options are kept
 */
internal fun InputOptions?.withRegex(
    regex: Regex?,
    regexErrorMessage: String?,
    showValidationMessage: Boolean,
): InputOptions {
    val options = this ?: InputOptions()
    return options.copy(
        validationRegex = options.validationRegex ?: regex,
        validationRegexErrorMessage = options.validationRegexErrorMessage ?: regexErrorMessage,
        showValidationMessage = options.showValidationMessage && showValidationMessage,
    )
}
