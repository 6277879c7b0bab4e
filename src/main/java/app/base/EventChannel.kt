package app.base

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Channel-backed [EventSource]: events sent before anyone collects are buffered, and each one
 * reaches a single collector.
 */
class EventChannel<E> : EventSource<E> {
    private val channel = Channel<E>(Channel.BUFFERED)

    override val events: Flow<E> = channel.receiveAsFlow()

    override suspend fun send(event: E) {
        channel.send(event)
    }

    override suspend fun clearEvents() {
        while (channel.tryReceive().isSuccess) Unit
    }
}
