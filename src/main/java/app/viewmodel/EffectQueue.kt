/*
 * Passes one-off effects from send to a flow collector.
 */
package app.viewmodel

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

open class EffectQueue<E> {

    /**
     * A rendezvous channel: send suspends until a collector takes the effect, and each effect
     * reaches only one collector.
     */
    private val channel = Channel<E>()
    // The channel's effects exposed as a flow
    private val flow: Flow<E> = channel.receiveAsFlow()

    open fun getEffects(): Flow<E> = flow

    open suspend fun send(effect: E) {
        channel.send(effect)
    }
}
