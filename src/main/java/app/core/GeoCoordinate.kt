/*
 * Holds a latitude and longitude pair, carried by a successful location result.
 */
package app.core

class GeoCoordinate(
    val latitude: Double,
    val longitude: Double
)
