/*
 * Requests shops in an area bounded by two quadrant points, along with a reference coordinate. The
 * anonymous or the apigee service is chosen from the account state. The request is logged and
 * enqueued with the caller's callback, and the results arrive asynchronously as a String body.
 */
package app.mall2

import logging.Logger2 as DebugLogger
import network.RetrofitService
import app.repository3.MyAccountManager
import retrofit2.Callback

class ShopsByQuadrantLoader {

    /**
     * Passes 500 twice as the leading arguments. Then come the reference coordinate, the mall
     * types, the first quadrant point's latitude and longitude, the second point's, and a final
     * true flag. mallTypeList is forced with !! in both branches, so a null throws
     * NullPointerException.
     */
    fun loadShopsByQuadrant(
        latitude: Double,
        longitude: Double,
        mallTypeList: String?,
        quadrantFirstLatitude: Double,
        quadrantFirstLongitude: Double,
        quadrantSecondLatitude: Double,
        quadrantSecondLongitude: Double,
        callback: Callback<String>
    ) {
        if (MyAccountManager.isAnonymous()) {
            val caller = RetrofitService.instance
                .anonymousService
                .getShopsByQuadrantAnonymous(
                    500,
                    500,
                    latitude, longitude,
                    mallTypeList!!,
                    quadrantFirstLatitude, quadrantFirstLongitude,
                    quadrantSecondLatitude, quadrantSecondLongitude,
                    true
                )
            DebugLogger.log(caller.request().toString())
            caller.enqueue(callback)
        } else {
            // The argument list matches the anonymous branch exactly; only the service changes.
            val caller = RetrofitService.instance
                .apigeeService
                .getShopsByQuadrant(
                    500,
                    500,
                    latitude, longitude,
                    mallTypeList!!,
                    quadrantFirstLatitude, quadrantFirstLongitude,
                    quadrantSecondLatitude, quadrantSecondLongitude,
                    true
                )
            DebugLogger.log(caller.request().toString())
            caller.enqueue(callback)
        }
    }
}
