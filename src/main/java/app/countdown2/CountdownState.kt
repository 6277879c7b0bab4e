/*
 * Counts down whole seconds against a deadline on the injected clock, so each poll recomputes the
 * remainder from real elapsed time instead of decrementing it. start sets the deadline, and
 * callers then poll tickIfRunning, which fires onTick on each change and onFinish at zero. reset
 * stops the countdown without firing either callback.
 */
package app.countdown2

import android.os.SystemClock
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * State holder for countdown timer.
 * Implements accurate countdown using system clock to prevent drift.
 */
@Stable
class CountdownState(
    initialSeconds: Int,
    private val elapsedRealtime: () -> Long = SystemClock::elapsedRealtime,
    private val onFinish: () -> Unit = ::doNothing,
    private val onTick: (Int) -> Unit = ::ignoreTick,
) {
    var remainingSeconds by mutableIntStateOf(initialSeconds)
        private set

    var isRunning by mutableStateOf(false)
        private set

    private var deadline: Long? = null

    /**
     * Start the countdown.
     */
    fun start() {
        if (remainingSeconds <= 0) return
        // The deadline is fixed once here, so a late or skipped poll adds no drift; calling start
        // again re-bases it on the current remainder.
        deadline = elapsedRealtime() + (remainingSeconds * 1000L)
        isRunning = true
    }

    /**
     * Reset the countdown to a new duration.
     */
    fun reset(seconds: Int) {
        remainingSeconds = seconds
        isRunning = false
        deadline = null
    }

    /**
     * Update the countdown state.
     * Call this periodically (every second or frequently for accuracy).
     */
    fun tickIfRunning() {
        if (!isRunning || remainingSeconds <= 0) return
        tick()
    }

    private fun tick() {
        deadline?.let { deadlineTime ->
            val now = elapsedRealtime()
            val remainingMillis = (deadlineTime - now).coerceAtLeast(0L)
            // Ceiling division: 4001 ms left gives 5, 1 ms gives 1, and only exactly 0 ms gives 0.
            val newRemainingSeconds = ((remainingMillis + 999) / 1000).toInt() // Round up

            if (newRemainingSeconds != remainingSeconds) {
                remainingSeconds = newRemainingSeconds
                onTick(remainingSeconds)
            }

            // Clearing isRunning makes later polls return early, so onFinish fires once per run.
            if (remainingSeconds == 0) {
                isRunning = false
                deadline = null
                onFinish()
            }
        }
    }

    companion object {
        private fun doNothing() = Unit

        private fun ignoreTick(@Suppress("UNUSED_PARAMETER") seconds: Int) = Unit
    }
}
