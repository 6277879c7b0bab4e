/*
 * Wraps the fused location provider to deliver filtered position fixes to one LocationObserver,
 * and listens for system provider-change broadcasts. The constructor registers a LocationReceiver
 * whose GPS status changes come back through onGpsStatusChanged, which restarts or stops updates
 * and reports the status to ZensaTecRepository. requestLocation rechecks providers and permission,
 * then creates a fresh LocationCallback and requests updates on the given looper. That callback
 * drops results when it has been replaced or when location is unavailable. removeLocationUpdates
 * clears both the active callback and lastLocation, so the first fix after a restart is forwarded
 * without a distance check.
 */
package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.utils.location.receiver.LocationReceiver
import logging.Logger2 as DebugLogger
import location.callbacks.GpsStatusCallback
import location.callbacks.LocationObserver
import logging.Logger2
import zensatec.ZensaTecRepository

class GmsLocationManager(
    private val looper: Looper,
    private val zensaTecRepository: ZensaTecRepository
): LocationUtils(), GpsStatusCallback {

    private val fusedClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(MainApplication.requireInstance.appContext)
    private var locationCallback: LocationCallback? = null
    /**
     * Last fix forwarded to the observer and the reference point for the movement filter; cleared
     * whenever updates are removed.
     */
    private var lastLocation: Location? = null
    /**
     * Built once, on the first getLocationRequest call, and reused for every later request.
     */
    @get:JvmName("lazyLocationRequest")
    private val locationRequest by lazy { buildLocationRequest() }

    private var callback: LocationObserver? = null
    private val systemLocationManager =
        MainApplication.requireInstance.appContext.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager

    /**
     * Assigned only in registerReceiver before isReceiverRegistered is set, so unregisterReceiver
     * reads it only after it exists.
     */
    private lateinit var locationReceiver: LocationReceiver
    // location receiver
    private var isReceiverRegistered = false

    /**
     * True when either the GPS or the network provider is on; refreshed from the system by several
     * methods and forced to false when permission is missing.
     */
    private var isGpsEnabled = false

    companion object {
        fun hasLocationPermission(): Boolean =
            ContextCompat.checkSelfPermission(
                MainApplication.requireInstance.applicationContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        MainApplication.requireInstance.applicationContext,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Registering here means provider changes are seen before any request; until requestLocation
     * sets callback, onGpsStatusChanged only updates the repository.
     */
    init {
        registerReceiver()
        isGpsEnabled = checkProvidersEnabled()
    }

    private fun checkProvidersEnabled(): Boolean {
        // A provider whose check throws counts as disabled, and either provider being on is
        // enough.
        val gps = runCatching {
            systemLocationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
        }.getOrDefault(false)
        val net = runCatching {
            systemLocationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)
        }.getOrDefault(false)
        return gps || net
    }

    /**
     * High accuracy every 10 s, delivered only after at least 40 m of movement, with granularity
     * following the granted permission and waiting for an accurate first fix.
     */
    private fun buildLocationRequest() =
        LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000L)
            .setMinUpdateDistanceMeters(40f)
            .setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
            .setWaitForAccurateLocation(true)
            .build()

    private fun createLocationCallback(callback: LocationObserver): LocationCallback {
        return object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // Comparing with the field ignores late results for a callback that
                // removeLocationUpdates or a newer requestLocation has already replaced.
                if (this != locationCallback || !isLocationAvailable()) return
                val location = result.lastLocation
                if (location == null) {
                    if (!isGpsEnabled) {
                        Logger2.info("LocationManager : no location")
                        callback.onLocatedChanged(isGpsEnabled)
                    }
                    return
                }
                val lastLocation = lastLocation
                // Forwards the first fix or any fix more than 20 m from the last forwarded one; a
                // fix 15 m away is dropped and lastLocation stays put, so small moves add up until
                // they pass 20 m.
                if (lastLocation == null || isMovedBeyond(location, lastLocation)) {
                    Logger2.info("LocationManager : getLastLocation success")
                    callback.onLocationChanged(location)
                    this@GmsLocationManager.lastLocation = location
                }
            }
        }
    }

    /**
     * Uses the haversine distance and a strict greater-than; a missing reference point always
     * counts as moved.
     */
    private fun isMovedBeyond(
        location: Location,
        lastLocation: Location?,
        meters: Double = 20.0,
    ): Boolean {

        if (lastLocation === null){
            return true
        }

        return (distanceMeters(
            location.latitude,
            location.longitude,
            lastLocation.latitude,
            lastLocation.longitude
        ) > meters)
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates(locationCallback: LocationCallback) {
        val request = getLocationRequest()
        fusedClient.requestLocationUpdates(
            request,
            locationCallback,
            looper
        )
    }

    private fun getLocationRequest(): LocationRequest = locationRequest

    /**
     * The repository is updated on every change, but the observer is touched only after
     * requestLocation or resumeLocation has set callback. Turning on goes through requestLocation,
     * so providers and permission are checked again.
     */
    override fun onGpsStatusChanged(gpsStatus: Boolean) {
        DebugLogger.logEvent("LocationGmsManager", "onGpsStatusChanged.gpsStatus: $gpsStatus")
        zensaTecRepository.updateGeoLocation(gpsStatus)
        callback?.let {
            isGpsEnabled = gpsStatus
            if (gpsStatus) {
                requestLocation(it)
            } else {
                removeLocationUpdates()
                callback?.onActiveChanged(isGpsEnabled)
            }
        }
    }

    /**
     * Idempotent while registered; after unregisterReceiver a new LocationReceiver instance is
     * created and registered.
     */
    override fun registerReceiver() {
        if (!isReceiverRegistered) {
            val intentFilter = IntentFilter(android.location.LocationManager.PROVIDERS_CHANGED_ACTION)
            locationReceiver = LocationReceiver()
            locationReceiver.setCallback(this)
            MainApplication.requireInstance.registerReceiver(locationReceiver, intentFilter)
            isReceiverRegistered = true
        }
    }

    @SuppressLint("MissingPermission")
    override fun requestLocation(callback: LocationObserver) {
        Log.d("--->","get updated location")
        this.callback = callback
        registerReceiver()
        removeLocationUpdates()

        isGpsEnabled = checkProvidersEnabled()

        if (!hasLocationPermission()) {
            isGpsEnabled = false
            Logger2.info("LocationManager : no permissions")
            callback.onLocatedChanged(isGpsEnabled)
            return
        }

        if (!isGpsEnabled) {
            callback.onActiveChanged(false)
            return
        }

        // The field is assigned before requesting so the new callback's identity check passes.
        locationCallback = createLocationCallback(callback)
        requestLocationUpdates(locationCallback!!)
    }

    override fun resumeLocation(locationCallback: LocationObserver) {
        callback = locationCallback
        requestLocation(callback = locationCallback)
    }

    /**
     * Also refreshes isGpsEnabled as a side effect; needs permission, a registered receiver and an
     * enabled provider.
     */
    override fun isLocationAvailable(): Boolean {
        isGpsEnabled = checkProvidersEnabled()
        return (hasLocationPermission() && isReceiverRegistered && isGpsEnabled)
    }

    /**
     * Leaves the client untouched when no callback is active, but always clears lastLocation.
     */
    override fun removeLocationUpdates() {
        locationCallback?.let {
            fusedClient.removeLocationUpdates(it)
        }
        locationCallback = null
        lastLocation = null
    }

    /**
     * Updates are stopped first, so no callback outlives the receiver.
     */
    override fun unregisterReceiver() {
        removeLocationUpdates()
        if(isReceiverRegistered){
            MainApplication.requireInstance.unregisterReceiver(
                locationReceiver
            )
            isReceiverRegistered = false
        }
    }
}
