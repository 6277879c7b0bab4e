/*
 * Sends a request that sets a favourite mall for a user. It builds a two-key body holding the
 * client id and the mall id, logs the request line and the body as JSON, and then enqueues the
 * call with the caller's callback.
 */
package app.mall2

import com.google.gson.Gson
import logging.Logger2 as DebugLogger
import network.RetrofitService
import retrofit2.Callback

class FavouriteShopSetter {

    fun setFavouriteShop(userId: String, mallId: String, callback: Callback<String>) {
        val body = HashMap<String, String>()
        body["clientId"] = userId
        body["mallId"] = mallId
        val caller = RetrofitService.instance
            .apigeeService
            .setFavouriteShop(body)
        DebugLogger.log(caller.request().toString())
        DebugLogger.log("Request body: " + Gson().toJson(body))
        // Retrofit's enqueue returns at once, and the result reaches the callback later, so this
        // method never waits for the server.
        caller.enqueue(callback)
    }
}
