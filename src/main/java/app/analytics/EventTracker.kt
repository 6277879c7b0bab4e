package app.analytics

import java.util.concurrent.ConcurrentHashMap

/**
 * Class responsible for tracking analytics events using various analytics clients.
 *
 */
class EventTracker(private val config: AnalyticConfig) {

    /**
     * Holds only the latest event per name; a later saved event with the same name replaces the
     * earlier one.
     */
    private val lastEvents = ConcurrentHashMap<String, AnalyticEvent>()

    /**
     * dispatch an analytics event and group of analytics clients you want to track this event.
     *
     * @param event The analytics event to track.
     * @param saveEvent If true, saves the event in memory on a dictionary for caching , default false
     * @param groupName The name of the group of analytics client you want to send this event.
     * @return true if a client was found for the group and the event was tracked, false if not.
     */
    fun dispatch(event: AnalyticEvent, saveEvent: Boolean = false, groupName: String = "MAIN_CLIENT"): Boolean {
        // An unknown group name returns false without tracking or caching.
        val client = config.analyticClients[groupName] ?: return false
        client.track(event)
        // Caching happens only after track returns, so an event whose track throws is never
        // cached.
        if (saveEvent) cacheEvent(event.eventName, event)
        return true
    }

    /**
     * Caches an analytics event in memory.
     *
     * @param eventName The name of the event to be cached.
     * @param event The AnalyticEvent object to be cached.
     */
    fun cacheEvent(eventName: String, event: AnalyticEvent) {
        // Keyed by the given name, which need not match event.eventName when called directly.
        lastEvents[eventName] = event
    }
}
