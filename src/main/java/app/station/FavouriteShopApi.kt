/*
 * Marks a mall as the client's favourite by sending clientId, mallId and a fixed mallType as a
 * map. The request and its JSON body are logged, then the call is enqueued with the given
 * callback.
 */
package app.station

import com.google.gson.Gson
import network.RetrofitService
import logging.Logger2

class FavouriteShopApi  {
    fun setFavouriteShop2(
        clientId: String,
        mallId: String,
        callback: FavouriteShopCallback
    ) {
        val params : HashMap<String, String> = HashMap()
        params["clientId"] = clientId
        params["mallId"] = mallId
        // mallType is fixed, so this call only registers fuel stations.
        params["mallType"] = "FUEL_STATION"

        val call = RetrofitService.apigeeService.setFavouriteShop(
            params
        )
        val logger = Logger2
        logger.log(call.request().toString())
        logger.log("Request body: ${Gson().toJson(params)}")
        call.enqueue(callback)
    }

}
