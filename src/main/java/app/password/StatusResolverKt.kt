/*
 * Picks the trailing status: disabled wins first, then error, pending, success, and finally the
 * caller's custom value.
 */
package app.password

import app.password.InputValidationTrailAction as FocusState

internal fun StatusScope.resolveStatus(
    custom: FocusState?,
    showCustom: Boolean,
    isDisabled: Boolean = false,
    isError: Boolean = false,
    isPending: Boolean = false,
    isSuccess: Boolean = false,
): FocusState? =
    when {
        // Disabled masks every flag, so disabled and error together with showCustom false yield
        // null.
        isDisabled -> if (showCustom) custom else null
        isError -> FocusState.ERROR
        isPending -> FocusState.PENDING
        isSuccess -> FocusState.SUCCESS
        showCustom -> custom
        else -> null
    }
