/*
 * Builds and starts one-second countdown timers that write the remaining time as mm:ss into a
 * TextView and pass the same text to a callback. The second builder can replace the first ticks
 * with another callback. Each returned timer is already running and can be cancelled by the
 * caller.
 */
package app.countdown

import android.os.CountDownTimer
import android.widget.TextView
import kotlin.jvm.internal.Ref

object CountdownTimers {

    fun startCountdown(durationMillis: Long,
                       counterTextView: TextView,
                       onCountingWindow: (String) -> Unit,
                       onFinish: () -> Unit): CountDownTimer {
        return TextViewCountdownTimer(
            durationMillis = durationMillis,
            counterTextView = counterTextView,
            onCountingWindow = onCountingWindow,
            onFinished = onFinish).also {it.start()}
    }

    /** Starts countdown where the first [initialWindowSeconds] ticks call [onInitialWindow] instead of showing the time. */
    fun startCountdownWithInitialWindow(
        durationMillis: Long,
        counterTextView: TextView,
        initialWindowSeconds: Int,
        onInitialWindow: () -> Unit,
        onCountingWindow: (String) -> Unit,
        onFinish: () -> Unit): CountDownTimer {
        // The count is held in a new IntRef that the timer decrements once per initial-window
        // tick. Zero or less shows the time from the first tick on, and 3 gives three
        // onInitialWindow calls before any time is shown.
        return InitialWindowCountdownTimer(
            durationMillis = durationMillis,
            remainingWindows = Ref.IntRef().also{it.element = initialWindowSeconds},
            onInitialWindow = onInitialWindow,
            counterTextView = counterTextView,
            onCountingWindow = onCountingWindow,
            onFinished = onFinish).also {it.start()}
    }
}
