/*
 * Keeps one process-wide LocationPermissionReporter so its duplicate check persists across calls.
 * It feeds that reporter the status resolved from a Context and writes the result to
 * AnalyticsTracker user properties.
 */
package analytics2

import android.content.Context

object UserPropertyTracker {
    private val locationSink = LocationPermissionReporter(::forwardUserProperty)
    private fun forwardUserProperty(name: String, value: String) {
        AnalyticsTracker.setUserProperty(name, value)
    }
    fun syncLocationPermission(context: Context) {
        locationSink.report(LocationPermissionStatus.resolveStatus(context))
    }
}
