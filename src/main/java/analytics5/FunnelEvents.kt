/*
 * Factory functions that each build a new AnalyticEvent through the same builder chain: event
 * name, event type, a parameter map, then build(). The progress events share one funnel_name and
 * funnel_type pair and differ only in funnel_step, so those keys have to stay identical across
 * functions for the steps to group as one funnel. The complete and error events keep the same keys
 * under other event names. Nothing here sends or stores an event; each call only returns a freshly
 * built one.
 */
package analytics5

import app.analytics.AnalyticEvent
import app.analytics.EventType

/**
 * The numeric prefix in funnel_step gives the order of the progress steps; this one is 2, and the
 * later functions use 3, 5, 6, 7 and 8.
 */
fun trackAcceptDataUse(): AnalyticEvent {
    return AnalyticEvent.Builder()
        .setEventName("funnel_progress")
        .setEventType(EventType.PARAMETER)
        .setParams(
            mapOf(
                "funnel_name" to "unify_credentials",
                "funnel_type" to "financial_services",
                "funnel_step" to "2_accept_data_use_csf"
            )
        )
        .build()
}

fun trackAcceptDataDisplay(): AnalyticEvent {
    return AnalyticEvent.Builder()
        .setEventName("funnel_progress")
        .setEventType(EventType.PARAMETER)
        .setParams(
            mapOf(
                "funnel_name" to "unify_credentials",
                "funnel_type" to "financial_services",
                "funnel_step" to "3_accept_data_display_csf"
            )
        )
        .build()
}

fun trackAccountLinking(): AnalyticEvent {
    return AnalyticEvent.Builder()
        .setEventName("funnel_progress")
        .setEventType(EventType.PARAMETER)
        .setParams(
            mapOf(
                "funnel_name" to "unify_credentials",
                "funnel_type" to "financial_services",
                "funnel_step" to "5_account_linking"
            )
        )
        .build()
}

fun trackValidateEmail(): AnalyticEvent {
    return AnalyticEvent.Builder()
        .setEventName("funnel_progress")
        .setEventType(EventType.PARAMETER)
        .setParams(
            mapOf(
                "funnel_name" to "unify_credentials",
                "funnel_type" to "financial_services",
                "funnel_step" to "6_validate_email"
            )
        )
        .build()
}

fun trackValidatePassword(): AnalyticEvent {
    return AnalyticEvent.Builder()
        .setEventName("funnel_progress")
        .setEventType(EventType.PARAMETER)
        .setParams(
            mapOf(
                "funnel_name" to "unify_credentials",
                "funnel_type" to "financial_services",
                "funnel_step" to "7_validate_password"
            )
        )
        .build()
}

fun trackConfirmLinking(): AnalyticEvent {
    return AnalyticEvent.Builder()
        .setEventName("funnel_progress")
        .setEventType(EventType.PARAMETER)
        .setParams(
            mapOf(
                "funnel_name" to "unify_credentials",
                "funnel_type" to "financial_services",
                "funnel_step" to "8_confirm_linking"
            )
        )
        .build()
}

/**
 * Uses the event name funnel_complete instead of funnel_progress but keeps the funnel keys, with 9
 * as the last step value.
 */
fun trackFunnelComplete(): AnalyticEvent {
    return AnalyticEvent.Builder()
        .setEventName("funnel_complete")
        .setEventType(EventType.PARAMETER)
        .setParams(
            mapOf(
                "funnel_name" to "unify_credentials",
                "funnel_type" to "financial_services",
                "funnel_step" to "9_unification_credentials"
            )
        )
        .build()
}

/**
 * Error event tied to step 2 with an extra funnel_detail key; the detail is a fixed value, so
 * every error built here carries the same reason.
 */
fun trackFunnelError(): AnalyticEvent {
    return AnalyticEvent.Builder()
        .setEventName("funnel_error")
        .setEventType(EventType.PARAMETER)
        .setParams(
            mapOf(
                "funnel_name" to "unify_credentials",
                "funnel_type" to "financial_services",
                "funnel_step" to "2_accept_data_use_csf",
                "funnel_detail" to "user_not_integrable"
            )
        )
        .build()
}

/**
 * Unlike the funnel events, this one is TRANSVERSAL and carries only the business-unit key, whose
 * value equals the funnel_type used above.
 */
fun trackBusinessUnit(): AnalyticEvent {
    return AnalyticEvent.Builder()
        .setEventName("p_site_business_unit")
        .setEventType(EventType.TRANSVERSAL)
        .setParams(
            mapOf(
                "p_site_business_unit" to "financial_services"
            )
        )
        .build()
}
