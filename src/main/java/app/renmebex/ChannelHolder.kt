/*
 * Keeps two single-slot string channels, where a newer unread value replaces the older one.
 */
package app.renmebex

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED

class ChannelHolder() {
    private var _primaryEvents = Channel<String>(CONFLATED)
    /**
     * The getter reads the backing field each time, so callers get the new channel after reset.
     */
    val primaryEvents: Channel<String> get() = _primaryEvents

    private var _secondaryEvents = Channel<String>(CONFLATED)
    val secondaryEvents: Channel<String> get() = _secondaryEvents

    // Replaces both channels with fresh ones
    fun reset() {
        _primaryEvents = Channel(CONFLATED)
        _secondaryEvents = Channel(CONFLATED)
    }
}
