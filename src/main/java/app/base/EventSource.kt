package app.base

import kotlinx.coroutines.flow.Flow

/**
 * A view model's one-off events (navigation, errors) for its screen: collected from [events],
 * each delivered once.
 */
interface EventSource<E> {
    val events: Flow<E>

    /** Takes the next pending event off, waiting for one if none is queued. */
    suspend fun clearEvents()

    /** Queues [event] for the screen. */
    suspend fun send(event: E)
}
