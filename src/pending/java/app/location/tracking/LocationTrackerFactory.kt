/*
 * Wraps a LocationManager2 in a Dismissible. dismiss stops the manager, and dismissWithCallback
 * stops it and runs the callback from the listener's onDone.
 */
package app.location.tracking

import android.os.Looper
import app.navigation2.Dismissible
import catalog.CatalogListener
import app.location.LocationManager2

class LocationTrackerFactory {

    fun createLocationTracker(locationManager: LocationManager2): Dismissible = LocationTracker(locationManager)

    /**
     * The !! throws on a thread that has no Looper.
     */
    fun currentLooper(): Looper = Looper.myLooper()!!

    class LocationTracker(private val locationManager: LocationManager2) : Dismissible {

        override fun dismiss() = locationManager.stop()

        override fun dismissWithCallback(onFinished: () -> Unit) = locationManager.stopAndNotify(object : CatalogListener {
            override fun onDone() {
                onFinished()
            }

            // Location events reaching this listener are ignored.
            override fun onLocationChanged(changeLocation: Any) = Unit

            override fun onLocationNotFound(noLocated: Any) = Unit
        })
    }
}
