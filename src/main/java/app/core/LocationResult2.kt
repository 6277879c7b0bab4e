/*
 * Models a location lookup as either a coordinate on success or a LocationError on failure, so
 * callers can branch with when.
 */
package app.core

sealed interface LocationResult2 {
    class Success(val coordinate: GeoCoordinate) : LocationResult2
    class Failure(private val cause: LocationError) : LocationResult2
}
