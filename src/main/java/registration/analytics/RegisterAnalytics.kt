package registration.analytics

import analytics2.AnalyticsTracker

/** The registration funnel's analytics events, sent through the app's tracker with the user type. */
object RegisterAnalytics {

    fun trackRegistrationStart(userType: UserType) {
        AnalyticsTracker.trackRegistrationEvent("registration_start", userType.name)
    }

    fun trackSignUp(userType: UserType) {
        AnalyticsTracker.sendSignUpEvent(userType.name)
    }
}
