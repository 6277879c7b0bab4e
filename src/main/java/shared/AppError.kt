package shared

/**
 * Failures the app's use cases report. A screen that has shown one marks it handled so it is not
 * shown again.
 */
sealed class AppError(message: String) : Exception(message) {

    var isHandled: Boolean = false
        private set

    fun markHandled(handled: Boolean) {
        isHandled = handled
    }

    /** There is no network connection. */
    class NetworkUnavailable : AppError("Network unavailable")
}
