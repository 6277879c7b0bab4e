/*
 * Collects the source's events flow, starting from null, and hands the latest value to content.
 */
package app.ui5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.base.EventSource

@Composable
fun <E> ViewModelEventHost(
    viewModelEventDelegate: EventSource<E>,
    content: @Composable (E?) -> Unit,
) {
    val event by viewModelEventDelegate.events.collectAsState(initial = null)
    content(event)
    // Restarts for each new event value, so a non-null event is shown to content once and then
    // cleared at the source. Null skips clearing.
    LaunchedEffect(event) {
        event?.let { viewModelEventDelegate.clearEvents() }
    }
}
