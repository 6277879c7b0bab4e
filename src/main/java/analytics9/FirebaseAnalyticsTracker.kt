/*
 * Forwards the app's analytics events to Firebase Analytics, picking one client call from each
 * event's type. initialize must run before track, because client is a lateinit property and
 * reaching it earlier throws UninitializedPropertyAccessException. Parameter maps are turned into
 * Bundles. Screen views go out as the standard SCREEN_VIEW event, with the screen name taken from
 * eventValue.
 */
package analytics9

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.AnalyticEvent
import app.analytics.AnalyticsClient
import app.analytics.EventType
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsTracker : AnalyticsClient {
    lateinit var client: FirebaseAnalytics

    override fun initialize(context: Context) {
        client = FirebaseAnalytics.getInstance(context)
    }

    override fun track(event: AnalyticEvent) {
        when (event.eventType) {
            EventType.EVENT -> logEvent(event)
            EventType.PARAMETER -> logEventWithParameters(event)
            EventType.USER_ID -> setUserId(event)
            EventType.USER_PROPERTY -> setUserProperty(event)
            EventType.SCREEN_NAME -> logScreenView(event)
            EventType.TRANSVERSAL -> setDefaultParameters(event)
        }
    }

    private fun logEvent(event: AnalyticEvent) {
        val eventBundle = Bundle().apply {
            // Plain events carry a single fixed parameter holding eventDetail, whatever else the
            // event contains.
            putString("event_detail", event.eventDetail)
        }
        client.logEvent(event.eventName, eventBundle)
    }

    private fun logEventWithParameters(event: AnalyticEvent) {
        // When params is null, null is passed as the bundle and the event is logged without
        // parameters.
        client.logEvent(event.eventName, event.params?.toBundle())
    }

    private fun setUserId(event: AnalyticEvent) {
        client.setUserId(event.eventValue)
    }

    private fun setUserProperty(event: AnalyticEvent) {
        client.setUserProperty(event.eventName, event.eventValue)
    }

    private fun logScreenView(event: AnalyticEvent) {
        val screenBundle = bundleOf("screen_name" to event.eventValue)
        client.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, screenBundle)
    }

    private fun setDefaultParameters(event: AnalyticEvent) {
        // Default parameters are attached by Firebase to events logged afterwards, so this changes
        // every later logEvent call and not just one event.
        client.setDefaultEventParameters(event.params?.toBundle())
    }

    /**
     * bundleOf chooses how to store each entry from the value's runtime type; for example,
     * mapOf("a" to 1, "b" to "x") gives an Int entry and a String entry. A value of a type
     * bundleOf does not support makes it throw IllegalArgumentException.
     */
    private fun Map<String, Any>.toBundle(): Bundle = bundleOf(*this.map { (key, value) -> key to value }.toTypedArray())
}
