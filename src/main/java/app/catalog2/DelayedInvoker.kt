package app.catalog2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Invoker wrapping an inline delay and then calling the provided function.
 */
internal class DelayedInvoker(
    private val onTimeout: (Int) -> Unit,
    private val value: Int
) {
    /**
     * Waits 15000 ms, then passes value to onTimeout. Cancelling the caller during the wait skips
     * the call.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(15000L)
        onTimeout(value)
    }
}
