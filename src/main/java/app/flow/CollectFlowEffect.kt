/*
 * Collects a flow inside a composable only while the current lifecycle is at least STARTED,
 * handing each item to the newest callback on the main thread, and restarts collection whenever
 * the flow or lifecycle changes.
 */
package app.flow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

@Composable
fun <T> CollectFlowEffect(
    flow: Flow<T>,
    onEvent: (T) -> Unit
) {
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    // Reading the callback through state lets a new onEvent take effect without cancelling and
    // re-subscribing the collection.
    val currentOnEvent = rememberUpdatedState(onEvent)

    LaunchedEffect(flow, lifecycleOwner.lifecycle) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            withContext(Dispatchers.Main.immediate) {
                flow.collect { currentOnEvent.value(it) }
            }
        }
    }
}
