package shared

import app.analytics.AnalyticEvent
import app.analytics.EventType

/** The financial section's analytics events. */
object AnalyticsEvents {
    fun linkAccountsStart(): AnalyticEvent = event("link_accounts_start")

    fun linkAccountsSuccessScreen(): AnalyticEvent = event("link_accounts_success")

    fun emailValidation(): AnalyticEvent = event("email_validation")

    private fun event(name: String): AnalyticEvent =
        AnalyticEvent.Builder().setEventType(EventType.EVENT).setEventName(name).build()
}
