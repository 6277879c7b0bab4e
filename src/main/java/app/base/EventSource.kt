package app.base

import kotlinx.coroutines.flow.Flow

/**
 * A view model's one-off events (navigation, errors) for its screen: collected from [events],
 * each delivered once.
 */
interface EventSource<E> {
    val events: Flow<E>

    /** Drops the events still queued, without waiting for one. */
    suspend fun clearEvents()

    /** Queues [event] for the screen. */
    suspend fun send(event: E)
}
