/*
 * A closed set of send outcomes, in which only Error carries data: an ErrorType.
 */
package app.password2

import app.ui.error.ErrorType

sealed interface SendStatus {
    data object None : SendStatus
    data object Success : SendStatus
    data class Error(val errorType: ErrorType) : SendStatus
    data object Contact : SendStatus
}
