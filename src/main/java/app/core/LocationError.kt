/*
 * Lists the reasons a location lookup can fail, carried by LocationResult2.Failure.
 */
package app.core

enum class LocationError {
    NO_PERMISSION,
    LOCATION_UNAVAILABLE
}
