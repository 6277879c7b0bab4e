/*
 * Builds shop searches around a coordinate and enqueues them with the caller's callback. Each
 * method picks the anonymous or the apigee service from the account state. Both services then
 * receive the same argument order: a leading number, the coordinate, the mall types, an optional
 * city, an optional postal code and two flags. The three methods differ only in those values, and
 * each one logs the request before enqueueing it.
 */
package app.mall2

import logging.Logger2 as DebugLogger
import network.RetrofitService
import app.repository3.MyAccountManager
import retrofit2.Callback

class ShopsByLocationLoader {

    /**
     * Sends 500 as the leading number, passes the city with a null postal code, and sets the first
     * flag to true. Both mallTypeList and city are forced with !!, so a null in either throws
     * NullPointerException before any request is built.
     */
    fun loadShopsByLocation(latitude: Double, longitude: Double, mallTypeList: String?, city: String?, callback: Callback<String>) {
        if (MyAccountManager.isAnonymous()) {
            val caller = RetrofitService.instance
                .anonymousService
                .getShopsByLocationAnonymous(
                    500,
                    latitude, longitude,
                    mallTypeList!!, city!!,
                    null, true, true
                )
            DebugLogger.log(caller.request().toString())
            caller.enqueue(callback)
        } else {
            // Same arguments as the anonymous branch; only the service differs.
            val caller = RetrofitService.instance
                .apigeeService
                .getShopsByLocation(
                    500,
                    latitude, longitude,
                    mallTypeList!!, city!!,
                    null, true, true
                )
            DebugLogger.log(caller.request().toString())
            caller.enqueue(callback)
        }
    }

    /**
     * Differs from loadShopsByLocation only in the leading value 10 and in passing null for the
     * city, so no city is needed. mallTypeList is already non-null by its type, so nothing is
     * forced here.
     */
    fun loadNearbyShops(latitude: Double, longitude: Double, mallTypeList: String, callback: Callback<String>) {
        if (MyAccountManager.isAnonymous()) {
            val caller = RetrofitService.instance
                .anonymousService
                .getShopsByLocationAnonymous(
                    10,
                    latitude, longitude,
                    mallTypeList, null,
                    null, true, true
                )
            DebugLogger.log(caller.request().toString())
            caller.enqueue(callback)
        } else {
            val caller = RetrofitService.instance
                .apigeeService
                .getShopsByLocation(
                    10,
                    latitude, longitude,
                    mallTypeList, null,
                    null, true, true
                )
            DebugLogger.log(caller.request().toString())
            caller.enqueue(callback)
        }
    }

    /**
     * Sends 500 with a null city and the postal code, and sets the first flag to false instead of
     * true. Despite their nullable types, mallTypeList and postalCode must both be non-null at run
     * time, or !! throws.
     */
    fun loadShopsByPostalCode(latitude: Double, longitude: Double, mallTypeList: String?, postalCode: String?, callback: Callback<String>) {
        if (MyAccountManager.isAnonymous()) {
            val caller = RetrofitService.instance
                .anonymousService
                .getShopsByLocationAnonymous(
                    500,
                    latitude, longitude,
                    mallTypeList!!, null,
                    postalCode!!, false, true
                )
            DebugLogger.log(caller.request().toString())
            caller.enqueue(callback)
        } else {
            val caller = RetrofitService.instance
                .apigeeService
                .getShopsByLocation(
                    500,
                    latitude, longitude,
                    mallTypeList!!, null,
                    postalCode!!, false, true
                )
            DebugLogger.log(caller.request().toString())
            caller.enqueue(callback)
        }
    }
}
