package shared

import app.analytics.AnalyticEvent
import app.analytics.EventTracker

/** Sends the financial section's analytics events to the app's main analytics client. */
class AnalyticsManager(private val eventTracker: EventTracker) {
    fun track(event: AnalyticEvent) {
        eventTracker.dispatch(event)
    }
}
