/*
 * Maps registration steps to analytics screen paths and forwards registration and geo-button
 * events to AnalyticsTracker.
 */
package app.registration2

import android.app.Activity
import analytics2.AnalyticsTracker
import navigation4.Route

/**
 * Analítica específica del registro encima de [AnalyticsTracker].
 */
object RegistrationAnalytics {

    fun navigateToStep(activity: Activity, step: Route) {
        val path = when (step) {
            Route.PaperZeroRoute -> "/usuarios/registro/papel-zero"
            Route.LocationRoute -> "/usuarios/registro/geolocalizacion"
            // CardsRoute returns early, so that step records no screen view. The when is used as
            // an expression, so each new Route value needs a branch here.
            Route.CardsRoute -> return
        }
        AnalyticsTracker.trackScreen(activity, path)
    }

    fun trackRegistrationEvent() {
        AnalyticsTracker.trackRegistrationEvent()
    }

    fun trackGeoButton() {
        AnalyticsTracker.trackEvent("", "button/geo")
    }
}
