package shared

import android.util.Log

/** Logs a failure and runs [showError] unless a screen already handled it. */
object ErrorReporter {
    fun report(error: Throwable, showError: () -> Unit) {
        Log.w("ErrorReporter", "request failed", error)
        if ((error as? Activation)?.handled != true) showError()
    }
}
