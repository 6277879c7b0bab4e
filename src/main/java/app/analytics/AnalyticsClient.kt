package app.analytics

import android.content.Context

/**
 * Interface for tracking analytics events and Initialize client inside app
 */
interface AnalyticsClient {

    /**
     * Method for tracking a single analytics event.
     *
     * This method is responsible for sending the provided analytics event to the analytics
     * service or platform. Implementations of this method should handle the logic for
     * processing and dispatching the event.
     *
     * @param event AnalyticEvent instance representing the event to be tracked.
     */
    fun track(event: AnalyticEvent)

    /**
     * Method for Initialize analytics client you can execute any one time config here
     */
    fun initialize(context: Context)
}
