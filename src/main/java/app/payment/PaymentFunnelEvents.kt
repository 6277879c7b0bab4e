/*
 * Builds the analytics events for the change-payment-method funnel, one factory function per
 * stage. Each call returns a newly built parameter-type event whose params share the funnel name
 * and type and differ only in step and detail.
 */
package app.payment

import app.analytics.AnalyticEvent
import app.analytics.EventType

/**
 * Step one, for when the flow begins; the numeric prefix on funnel_step keeps the stages in order.
 */
fun changePaymentStartEvent() = AnalyticEvent.Builder()
    .setEventName("funnel_start")
    .setEventType(EventType.PARAMETER)
    .setParams(mapOf(
        "funnel_name" to "change_method_of_payment",
        "funnel_type" to "financial_services",
        "funnel_step" to "1_initiation"))
    .build()

fun changePaymentProgressEvent() = AnalyticEvent.Builder()
    .setEventName("funnel_progress")
    .setEventType(EventType.PARAMETER)
    .setParams(mapOf(
        "funnel_name" to "change_method_of_payment",
        "funnel_type" to "financial_services",
        "funnel_step" to "2_setting_change_payment"))
    .build()

fun changePaymentCompleteEvent() = AnalyticEvent.Builder()
    .setEventName("funnel_complete")
    .setEventType(EventType.PARAMETER)
    .setParams(mapOf(
        "funnel_name" to "change_method_of_payment",
        "funnel_type" to "financial_services",
        "funnel_step" to "3_confirm_change_payment"))
    .build()

/**
 * Reuses the step-3 label of the completion event and adds a funnel_detail entry, so an error is
 * reported against the confirmation step.
 */
fun changePaymentErrorEvent() = AnalyticEvent.Builder()
    .setEventName("funnel_error")
    .setEventType(EventType.PARAMETER)
    .setParams(mapOf(
        "funnel_name" to "change_method_of_payment",
        "funnel_type" to "financial_services",
        "funnel_step" to "3_confirm_change_payment",
        "funnel_detail" to "error_change_payment_method"))
    .build()
