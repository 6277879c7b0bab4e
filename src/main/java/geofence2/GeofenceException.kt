/*
 * Defines two message-less throwable cases, Empty and Missing, each a singleton.
 */
package geofence2

sealed class GeofenceException(message: String = "") : Throwable(message) {
    object Empty : GeofenceException()

    object Missing : GeofenceException()
}
