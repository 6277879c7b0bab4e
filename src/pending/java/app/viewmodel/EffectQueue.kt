package app.viewmodel

import gy.h
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

open class EffectQueue<E> {

    /**
     * A rendezvous channel: send suspends until a collector receives, so each effect is delivered
     * to one collector only.
     */
    private val channel = Channel<E>()
    // The channel's effects exposed as a flow
    private val flow: Flow<E> = h.I(channel)

    open fun getEffects(): Flow<E> = flow

    open suspend fun send(effect: E) {
        channel.send(effect)
    }
}
