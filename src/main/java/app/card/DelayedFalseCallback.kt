/*
 * Suspends five seconds, then calls the wrapped callback with false; cancelling the coroutine
 * during the delay skips the call.
 */
package app.card

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

class DelayedFalseCallback(val callback: kotlin.Function1<kotlin.Boolean, kotlin.Unit>) {
    suspend operator fun invoke() {
        delay(5.seconds)
        callback(false)
    }
}
