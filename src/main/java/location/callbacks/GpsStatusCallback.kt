/*
 * A single callback that reports a change in GPS status as a boolean.
 */
package location.callbacks

interface GpsStatusCallback {
    fun onGpsStatusChanged(gpsStatus : Boolean)
}
