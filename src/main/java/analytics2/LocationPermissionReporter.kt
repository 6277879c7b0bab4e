/*
 * Pushes the location-permission status to a user-property setter and skips null and repeats of
 * the last value sent, so each change is reported once.
 */
package analytics2

class LocationPermissionReporter(
    private val setUserProperty: (name: String, value: String) -> Unit
) {

    private var lastStatus: LocationPermissionStatus? = null

    fun report(status: LocationPermissionStatus?) {
        if (status == null || status == lastStatus) return
        setUserProperty("u_location_permission", status.analyticsValue)
        // This is set only after the setter returns, so a throwing setter leaves the old value and
        // the next report retries.
        lastStatus = status
    }
}
