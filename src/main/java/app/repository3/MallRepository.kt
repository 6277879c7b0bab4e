package app.repository3

import app.mall2.MallStabilityMarker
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

    private class GeolocationHandler(private val callback: GeolocationCallback) :
        ApiCallback<GeolocationData?>(GeolocationData::class.java) {
        override fun handleSuccess(responseData: GeolocationData?) = callback.onGeolocationData(responseData)
        override fun handleFailure(failureType: FailureType) = callback.onError(failureType, null)
        override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) =
            callback.onError(failureType, message)
    }
}
