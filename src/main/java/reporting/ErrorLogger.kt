package reporting

import logging.Logger2

/** Logs a failure of a named operation with its cause. */
object ErrorLogger {
    @JvmStatic
    fun error(tag: String, operation: String, cause: Throwable) {
        Logger2.e(tag, "$operation failed: ${cause.message}", cause)
    }
}
