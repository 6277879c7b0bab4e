/*
 * Turns device positions from a LocationUtils provider into mall lookups and reports the outcome
 * to a CatalogListener. Each fix reaching onLocationChanged calls mallRepository.geolocate with a
 * StaleRequestGuard tagged by an incremented requestCount. Any later request, stop, restart or
 * reset bumps that counter, so older responses are dropped. Results update currentMall,
 * nearestMall, readiness and the in-mall flag, mirror them into ZensaTecRepository and the
 * "CACHE_STORE" preference, and notify the listener. callback must be set through
 * setUserLocationCallBack, attachCallback or restartWithCallback before any notification arrives,
 * and mallRepository must be injected before the first fix.
 */
package app.location

import android.location.Location
import app.content.StoreLocation
import app.engage.GpsCoordinates
import app.prefs.PreferenceStore
import app.repository3.MallRepository
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.malls.Mall
import logging.Logger2 as DebugLogger
import geolocation.GeolocationData
import geolocation.GeolocationFilter
import javax.inject.Inject
import location.callbacks.CatalogListener
import location.callbacks.GeolocationCallback
import location.callbacks.LocationObserver
import zensatec.ZensaTecRepository

/**
 * Handle, process, and deliver location updates focused on geolocation.
 *
 */
class LocationManager2(
    locationFactory: LocationProviderFactory,
    private val localCache: PreferenceStore,
    private val zensaTecRepository: ZensaTecRepository
) : LocationObserver, GeolocationCallback {

    @Inject
    lateinit var mallRepository: MallRepository
    /**
     * Generation counter: every increment invalidates geolocate responses still in flight.
     */
    private var requestCount = 0
    /**
     * Set only when the response says isInMall and also names a current mall.
     */
    private var locatedInMall = false // in Mall
    private var isReady = false

    private var currentMall: Mall? = null //current mall by LatLong
    private var nearestMall: Mall? = null // nearest mall by LatLong

    /**
     * Callback to get the current location, close mall and nearest mall
     */
    private lateinit var callback: CatalogListener

    /**
     * Location manager and receivers
     */
    private var locationManager: LocationUtils
    /**
     * Coordinates of the last fix sent to geolocate, recorded before the response arrives; cleared
     * by reset.
     */
    private var lastGeoResult: GpsCoordinates? = null

    init {
        locationManager = locationFactory.createProvider()
    }

    companion object

    /**
     * Forwards results only for the latest request while location is available
     */
    private class StaleRequestGuard(
        private val requestId: Int,
        private val owner: LocationManager2
    ) : GeolocationCallback {
        override fun onGeolocationData(geolocationData: GeolocationData?) {
            // Example: request 3 is in flight, refreshLocation raises the counter to 4, and the
            // response for 3 is ignored; it is also ignored if location became unavailable
            // meanwhile.
            if (requestId != owner.requestCount || !owner.locationManager.isLocationAvailable()) return
            owner.onGeolocationData(geolocationData)
        }

        override fun onError(failure: FailureType, message: String?) {
            if (requestId != owner.requestCount || !owner.locationManager.isLocationAvailable()) return
            owner.onError(failure, message)
        }
    }

    /**
     * Compares against the fields as they were before the update, so it must run before they are
     * overwritten. A null mall in the data never counts as a change by itself: the previous
     * nearest A, the new nearest null and equal flags give false.
     */
    private fun hasChanged(data: GeolocationData): Boolean {
        var result = false
        if (data.currentMall != null && (currentMall === null || data.currentMall != currentMall)) {
            result = true
        }

       if(data.nearestMall != null && (nearestMall === null || data.nearestMall != nearestMall)){
           result = true
       }
        if (locatedInMall != data.isInMall) {
            result = true
        }
        if (isReady != data.isReady) {
            result = true
        }
        return result
    }

    /**
     * Stops updates before clearing, so onNoLocation always receives false.
     */
    private fun resetAndNotify() {
        locationManager.removeLocationUpdates()
        reset()
        callback.onNoLocation(locatedInMall)
    }

    /**
     * Bumping requestCount here drops any response already in flight, and the repository and
     * cached store are cleared together with the fields.
     */
    private fun reset() {
        requestCount++
        currentMall = null
        nearestMall = null
        isReady = false
        locatedInMall = false
        lastGeoResult = null
        zensaTecRepository.setIntoMall(isInside = false)
        zensaTecRepository.updateNearestMall(null)
        localCache.remove("CACHE_STORE")
    }

    /**
     * lastGeoResult is recorded before the id is taken; pre-incrementing gives the guard the same
     * value the counter now holds.
     */
    private fun fetchMallsFor(location: Location) {
        if (!locationManager.isLocationAvailable()) return
        lastGeoResult = GpsCoordinates().fromLocation(location)
        val requestId = ++requestCount
        mallRepository.geolocate(
            location.latitude,
            location.longitude,
            GeolocationFilter.ALL,
            StaleRequestGuard(requestId, this)
        )
    }

    fun setUserLocationCallBack(userLocationCallBack: CatalogListener){
        callback = userLocationCallBack
    }

    /**
     * A null response or one with neither mall resets everything. Otherwise geolocationData is
     * non-null in the else branch, and currentMall may become null while nearestMall stays set,
     * which removes the cached store. onLocationCleared is called on both paths.
     */
    override fun onGeolocationData(geolocationData: GeolocationData?) {
        DebugLogger.log("CarrefourLocationManager", "getGeolocationData.geolocationData: ${geolocationData?.let { Gson().toJson(it, GeolocationData::class.java) }}")
        if (geolocationData?.currentMall == null && geolocationData?.nearestMall == null) {
            reset()
            callback.onNoLocation(locatedInMall)
        } else {
            // Taken before the fields below are reassigned.
            val changed = hasChanged(geolocationData)
            locatedInMall = geolocationData.isInMall && geolocationData.currentMall != null
            currentMall = geolocationData.currentMall
            zensaTecRepository.updateNearestMall(geolocationData.nearestMall)
            zensaTecRepository.setIntoMall(isInside = locatedInMall)
            nearestMall = geolocationData.nearestMall
            isReady = geolocationData.isReady
            if (currentMall == null) {
                localCache.remove("CACHE_STORE")
            }
            currentMall?.let { mall ->
                val storeLocation =
                    StoreLocation(mall.mallId, mall.name, mall.mallType, locatedInMall)
                localCache.putValue("CACHE_STORE", storeLocation)
            }
            // The listener hears of a change only here, always with true.
            if (changed) {
                callback.onChangeLocationRequest(changed)
            }
        }
        callback.onLocationCleared()
    }




    override fun onLocationChanged(location: Location) {
        fetchMallsFor(location)
    }

    /**
     * The argument is ignored; any activity change clears state and stops updates.
     */
    override fun onActiveChanged(isActive: Any) {
        resetAndNotify()
    }

    /**
     * The argument is ignored, as in onActiveChanged.
     */
    override fun onLocatedChanged(isLocated: Any) {
        resetAndNotify()
    }
    /**
     * A failed lookup is treated like no location: state is reset, then both listener calls
     * follow.
     */
    override fun onError(failure: FailureType, message: String?) {
        reset()
        callback.onNoLocation(locatedInMall)
        callback.onLocationCleared()
    }

    fun getSelectedMall(): Mall? {
        return nearestMall
    }

    fun getCurrentMall(): Mall? {
        return currentMall
    }

    /**
     * Returns the same value as getLastGeolocationResult.
     */
    fun getGeolocationResult(): GpsCoordinates? {
        return lastGeoResult
    }

    fun getLastGeolocationResult(): GpsCoordinates? {
        return lastGeoResult
    }

    fun hasGeolocationResult(): Boolean = lastGeoResult != null

    /**
     * Resets before resuming, so old mall state and pending responses are gone before new fixes
     * arrive.
     */
    fun attachCallback(userLocationCallBack: CatalogListener) {
        callback = userLocationCallBack
        reset()
        locationManager.resumeLocation(this)
    }

    fun isLocationEnabled(): Boolean = locationManager.isLocationAvailable()

    fun isReadyFlag(): Boolean = isReady

    fun isLocated(): Boolean = locatedInMall

    /** The customer is located in a fuel station (the located mall's type), where the refuel coupons apply. */
    val isFuelStationMode: Boolean
        get() = locatedInMall && app.barcode.ShopPinType.getType(currentMall?.mallType) == app.barcode.ShopPinType.FUEL_STATION

    /** The customer stands in the mall found by position (getLocatedMall). */
    fun isMallLocated(): Boolean = locatedInMall

    fun getLocatedMall(): Mall? = currentMall

    fun isGasStationLocated(): Boolean = isFuelStationMode

    /**
     * The current mall only while in fuel station mode, otherwise null.
     */
    fun getLocatedGasStation(): Mall? = if (isFuelStationMode) currentMall else null

    /**
     * Drops pending responses but keeps the current mall state, unlike attachCallback.
     */
    fun refreshLocation() {
        requestCount++
        locationManager.registerReceiver()
        locationManager.requestLocation(this)
    }

    /**
     * Mall state is kept; only updates and pending responses stop.
     */
    fun stopLocationUpdates() {
        requestCount++
        locationManager.removeLocationUpdates()
    }

    /**
     * Acts only when the given listener is the current one by identity; the callback field itself
     * is not cleared.
     */
    fun detachCallback(callback: CatalogListener) {
        if (this::callback.isInitialized && this.callback === callback) stopLocationUpdates()
    }

    fun unregisterReceivers() {
        requestCount++
        locationManager.unregisterReceiver()
    }

    /**
     * Like attachCallback but without reset, so the known malls survive until the next response.
     */
    fun restartWithCallback(userLocationCallBack: CatalogListener) {
        requestCount++
        callback = userLocationCallBack
        locationManager.registerReceiver()
        locationManager.requestLocation(this)
    }
}
