/*
 * Counts down to a target instant and publishes the remaining days, hours, minutes and seconds
 * through a StateFlow. Call setTargetDate before starting a ticker, because the first update of a
 * null target throws. Each ticker coroutine calls updateCountdown, then waits, and stops when that
 * call reports the target was reached. Starting either ticker cancels the current job, so at most
 * one ticker runs at a time. Each tick sets updated to true, and resetUpdated lets the consumer
 * clear it.
 */
package app.promo

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private const val SECONDS_IN_A_DAY = 86400L
private const val SECONDS_IN_AN_HOUR = 3600L
private const val SECONDS_IN_A_MINUTE = 60L
/**
 * Added to the first minute-aligned wait so that the first tick lands after the minute boundary
 * rather than just before it.
 */
private const val FOR_SAFETY_MILLIS = 2000L

class CountdownViewModel : ViewModel() {

    val state = MutableStateFlow(State())

    private var countdownJob: Job? = null
    private var targetInstant: Instant? = null


    data class State(
        val days: Long = 0,
        val hours: Long = 0,
        val minutes: Long = 0,
        val second: Long = 0,
        val updated: Boolean = false,
        val tillCountDown: Boolean = true
    )

    /**
     * Instant.parse only accepts ISO-8601 UTC text and throws DateTimeParseException on any other
     * format.
     */
    fun setTargetDate(dateLimit: String) {
        this.targetInstant = Instant.parse(dateLimit)
    }

    fun stopCountdown() {
        countdownJob?.cancel()
    }

    private fun updateCountdown(): Boolean {
        val now = Instant.now()
        val diffTotalSeconds = ChronoUnit.SECONDS.between(now, targetInstant)

        // Once the target is reached, it publishes zeros with tillCountDown set to false and
        // returns true, which ends the ticker loop.
        if (diffTotalSeconds <= 0) {
            state.update { State(0, 0, 0, 0, updated = true, false) }
            return true
        }

        // Example: 90061 remaining seconds split into 1 day, 1 hour, 1 minute and 1 second.
        val days = diffTotalSeconds / SECONDS_IN_A_DAY
        val hours = (diffTotalSeconds % SECONDS_IN_A_DAY) / SECONDS_IN_AN_HOUR
        val minutes = (diffTotalSeconds % SECONDS_IN_AN_HOUR) / SECONDS_IN_A_MINUTE
        val seconds = diffTotalSeconds % SECONDS_IN_A_MINUTE

        state.update {
            State(days = days, hours = hours, minutes = minutes, second = seconds, updated = true)
        }
        return false
    }

    fun resetUpdated() {
        state.update { it.copy(updated = false) }
    }

    // The first wait aligns the ticks to the next full minute, later ones wait a whole minute
    fun startMinuteTicker() {
        var delayAtStart = true

        // Each start cancels a previous ticker before replacing the job reference.
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch(Dispatchers.Main) {
            // The update runs before the first wait, so the state is published as soon as the
            // ticker starts.
            while (!updateCountdown()) {
                val delay = if (delayAtStart) {
                    val now = java.time.Instant.now()
                    val truncatedNow = now.truncatedTo(ChronoUnit.MINUTES).plus(1, ChronoUnit.MINUTES)
                    // Example: at 42.3 s into a minute, the seconds between now and the next
                    // minute truncate to 17, so the first wait is 17000 + 2000 = 19000 ms.
                    val durationInSeconds = ChronoUnit.SECONDS.between(now, truncatedNow)
                    (durationInSeconds * 1000) + FOR_SAFETY_MILLIS
                } else {
                    SECONDS_IN_A_MINUTE * 1000
                }
                delay(delay)
                delayAtStart = false
            }
        }
    }

    // The first wait aligns the ticks to the next full second, later ones wait a whole second
    fun startSecondTicker() {
        var delayAtStart = true

        countdownJob?.cancel()
        countdownJob = viewModelScope.launch(Dispatchers.Main) {
            while (!updateCountdown()) {
                val delay = if (delayAtStart) {
                    val now = java.time.Instant.now()
                    val truncatedNow = now.truncatedTo(ChronoUnit.SECONDS).plus(1, ChronoUnit.SECONDS)
                    // Example: at 0.4 s into a second, the first wait is 600 ms.
                    val durationInMillis = ChronoUnit.MILLIS.between(now, truncatedNow)
                    (durationInMillis)
                } else {
                    (1000).toLong()
                }
                delay(delay)
                delayAtStart = false
            }
        }
    }

    companion object {
        /**
         * Color.parseColor accepts hex strings such as #RRGGBB and throws IllegalArgumentException
         * on text it cannot parse.
         */
        fun String.toColor() = Color(android.graphics.Color.parseColor(this))

    }

    override fun onCleared() {
        super.onCleared()
        stopCountdown()
    }
}
