/*
 * Base location provider whose lifecycle methods do nothing and whose availability check needs
 * permission plus two flags; the companion offers a permission check and a great-circle distance.
 * Subclasses override the lifecycle methods to do real work.
 */
package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.vellarix.crfmobile.base.application.MainApplication
import location.callbacks.GpsStatusCallback
import location.callbacks.LocationObserver
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

open class LocationUtils() : GpsStatusCallback {

    /**
     * Neither flag is changed in this class and both are private, so isLocationAvailable here
     * returns false unless overridden.
     */
    private var hasSystemProvider = false
    private var gpsEnabled = false

    companion object {
        fun hasLocationPermission(): Boolean{
            return ContextCompat.checkSelfPermission(
                MainApplication.requireInstance.appContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                MainApplication.requireInstance.appContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED


        }

        // Haversine distance in meters
        fun distanceMeters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val r = 6371000.0
            val dLat = Math.toRadians(lat2 - lat1)
            val dLon = Math.toRadians(lon2 - lon1)
            val a = sin(dLat / 2).pow(2.0) +
                    cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
                    sin(dLon / 2).pow(2.0)
            // The atan2 form gives the central angle from the haversine term a, which lies between
            // 0 and 1.
            return 2 * atan2(sqrt(a), sqrt(1 - a)) * r
        }
    }

    open fun isLocationAvailable(): Boolean {
        return (hasLocationPermission() && gpsEnabled && hasSystemProvider)
    }

    open fun registerReceiver() {}

    open fun unregisterReceiver() {
    }

    open fun resumeLocation(locationCallback: LocationObserver) {}

    @SuppressLint("MissingPermission")
    open fun requestLocation(callback: LocationObserver) {
    }

    open fun removeLocationUpdates() {

    }

    override fun onGpsStatusChanged(gpsStatus: Boolean) {

    }
}
