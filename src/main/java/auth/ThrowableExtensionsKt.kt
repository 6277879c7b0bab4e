package auth

/**
 * Consumes an exception only if it hasn't been handled before.
 * Marks as handled and executes the provided action on first consumption.
 */
fun Throwable.consumeOnce(action: (Throwable) -> Unit) {
    // Non-auth throwables carry no handled flag, so the action runs on every call for them.
    val authEx = this as? AuthException ?: return action(this)
    // The flag is mutable and lives on the exception instance, so a rethrown or shared instance is
    // reported only once across handlers.
    if (!authEx.handled) {
        authEx.handled = true
        action(authEx)
    }
}
