/*
 * Builds the analytics event for a successful password step. It is tagged as a financial-services
 * event and records the login method it is given.
 */
package login

import app.analytics.AnalyticEvent
import app.analytics.EventType

object PasswordSuccessTracker {

    @JvmStatic
    fun buildPasswordSuccessEvent(mode: String): AnalyticEvent {
        return AnalyticEvent.Builder()
            .setEventName("SFC_password_success")
            .setEventType(EventType.PARAMETER)
            .setParams(
                mapOf(
                    "event_type" to "financial_services",
                    "method" to mode
                )
            )
            .build()
    }
}
