package shared

/**
 * Failures of the financial section's backend calls that a screen can answer itself. A screen that
 * shows its own state for one marks it handled, so [ErrorReporter] does not show the generic error.
 */
sealed class Activation(message: String? = null) : Exception(message) {
    @set:JvmName("updateHandled")
    var handled: Boolean = false

    fun markHandled(handled: Boolean) {
        this.handled = handled
    }

    fun setHandled(handled: Boolean) = markHandled(handled)

    /** The request was refused (no connection to the service). */
    class Rejected(message: String? = null) : Activation(message)

    /** Too many attempts: the account is locked for a while. */
    class AccountLocked(message: String? = null) : Activation(message)

    /** The verification code given is wrong. */
    class InvalidCode(message: String? = null) : Activation(message)
}
