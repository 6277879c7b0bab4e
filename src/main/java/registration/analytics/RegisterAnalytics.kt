/*
 * Maps each registration event onto an AnalyticsTracker call, passing enum values as their name
 * strings.
 */
package registration.analytics

import analytics2.AnalyticsTracker

/** The registration funnel's analytics events, sent through the app's tracker with the user type. */
object RegisterAnalytics {

    /**
     * This sends registration_start with the user type; trackRegistrationStarted sends the
     * separate registration_started event with none.
     */
    fun trackRegistrationStart(userType: UserType) {
        AnalyticsTracker.trackRegistrationEvent("registration_start", userType.name)
    }

    fun trackSignUp(userType: UserType) {
        AnalyticsTracker.sendSignUpEvent(userType.name)
    }

    fun trackInitialValidation(payload: InitialValidationPayload) {
        // The status name goes first, then whether the club holds an e-mail and a phone, both
        // false unless the payload sets them.
        AnalyticsTracker.trackRegistrationEvent("initial_validation", payload.status.name, payload.hasEmail, payload.hasPhone)
    }

    fun trackRegistrationStarted() {
        AnalyticsTracker.trackRegistrationEvent("registration_started")
    }

    fun trackUserTypeSelected(userType: UserType) {
        AnalyticsTracker.trackRegistrationEvent("user_type_selected", userType.name)
    }

    fun trackFunnelStep(step: RegistrationAnalyticsStep, flow: UserType) {
        // Funnel events go under the fixed name registration with the flow before the step; errors
        // pass the step before the error name.
        AnalyticsTracker.trackFunnelEvent("registration", flow.name, step.name)
    }

    fun trackFunnelError(step: RegistrationAnalyticsStep, errorType: SignUpError) {
        AnalyticsTracker.trackFunnelError("registration", step.name, errorType.name)
    }
}
