package app.repository3

import app.mall2.MallStabilityMarker
import app.mall2.MallsByCityResponseHandler
import app.mall2.MallsListResponseHandler
import app.mall2.MallsResponseHandler
import app.mall2.ShopStabilityMarker
import app.mall2.ShopsByLocationLoader
import app.mall2.ShopsByQuadrantLoader
import app.mall2.ShopsGroupedByCityLoader
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import geolocation.GeolocationData
import geolocation.GeolocationFilter
import location.callbacks.GeolocationCallback
import logging.Logger2 as DebugLogger
import network.RetrofitService
import app.repository3.MyAccountManager

/** Mall lookups; its loaders are set by MallRepositoryBinder. */
class MallRepository {
    @JvmField var shopsGroupedByCity: ShopsGroupedByCityLoader? = null
    @JvmField var shopsByQuadrantCall: ShopStabilityMarker? = null
    @JvmField var shopsGroupedByCityCall: MallStabilityMarker? = null
    @JvmField var geolocateCall: ShopsByLocationLoader? = null
    @JvmField var shopsByQuadrantLoader: ShopsByQuadrantLoader? = null
    @JvmField var shopsByLocationCall: ShopsGroupedByCityLoader? = null

    /** The current and nearest mall for a point, sent to the callback. */
    fun geolocate(latitude: Double, longitude: Double, filter: GeolocationFilter, callback: GeolocationCallback) {
        val caller = if (MyAccountManager.isGuest()) {
            RetrofitService.instance.anonymousService.getAnonymousGeolocation(latitude, longitude, filter.name)
        } else {
            RetrofitService.instance.apigeeService.getGeolocation(latitude, longitude, filter.name)
        }
        DebugLogger.log(caller.request().toString())
        caller.enqueue(GeolocationHandler(callback))
    }

    /** The ten shops nearest a point, of the given pipe-joined mall types; a search result (the map moves onto it). */
    fun getShopsNearby(latitude: Double, longitude: Double, mallTypeList: String, listener: MallsResponseHandler.MallsListener) {
        (geolocateCall ?: ShopsByLocationLoader()).loadNearbyShops(latitude, longitude, mallTypeList, MallsResponseHandler(listener))
    }

    /** The shops of a postal code; a search result. */
    fun getShopsByPostalCode(latitude: Double, longitude: Double, mallTypeList: String, postalCode: String, listener: MallsResponseHandler.MallsListener) {
        (geolocateCall ?: ShopsByLocationLoader()).loadShopsByPostalCode(latitude, longitude, mallTypeList, postalCode, MallsResponseHandler(listener))
    }

    /** The shops of a city or place name; a search result. */
    fun getShopsByLocation(latitude: Double, longitude: Double, mallTypeList: String, city: String, listener: MallsResponseHandler.MallsListener) {
        (geolocateCall ?: ShopsByLocationLoader()).loadShopsByLocation(latitude, longitude, mallTypeList, city, MallsResponseHandler(listener))
    }

    /** The shops inside the map's visible area, between two opposite corners; not a search (the map stays). */
    fun getShopsByQuadrant(
        latitude: Double, longitude: Double, mallTypeList: String,
        firstLatitude: Double, firstLongitude: Double, secondLatitude: Double, secondLongitude: Double,
        listener: MallsListResponseHandler.MallsListListener
    ) {
        (shopsByQuadrantLoader ?: ShopsByQuadrantLoader()).loadShopsByQuadrant(
            latitude, longitude, mallTypeList, firstLatitude, firstLongitude, secondLatitude, secondLongitude,
            MallsListResponseHandler(listener)
        )
    }

    /** How many shops and fuel stations each city has, for the zoomed-out map. */
    fun getShopsGroupedByCityList(mallTypeList: String, listener: MallsByCityResponseHandler.MallsByCityListener) {
        (shopsGroupedByCity ?: ShopsGroupedByCityLoader()).loadShopsGroupedByCity(mallTypeList, MallsByCityResponseHandler(listener))
    }

    private class GeolocationHandler(private val callback: GeolocationCallback) :
        ApiCallback<GeolocationData?>(GeolocationData::class.java) {
        override fun handleSuccess(responseData: GeolocationData?) = callback.onGeolocationData(responseData)
        override fun handleFailure(failureType: FailureType) = callback.onError(failureType, null)
        override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) =
            callback.onError(failureType, message)
    }
}
