/*
 * Builds the two news requests through the shared Retrofit service, logs each request before
 * sending, and enqueues it so the result arrives asynchronously on the caller's Callback.
 */
package news

import network.RetrofitService
import logging.Logger2
import retrofit2.Call
import retrofit2.Callback

class NewsApi {

    fun fetchNews(
        clientId: String,
        deviceId: String,
        gamification: Boolean,
        callback: Callback<String>
    ) {
        val call = RetrofitService.instance.apigeeService
            .getUserNews(clientId, deviceId, gamification)
        Logger2.debugLogger.log(call.request().toString())
        call.enqueue(callback)
    }

    fun fetchNewsClub(
        clientId: String,
        deviceId: String,
        gamification: Boolean,
        callback: Callback<String>
    ) {
        val call = RetrofitService.instance.apigeeService
            .getUserNewsClub(clientId, deviceId, gamification, 3)
        Logger2.debugLogger.log(call.request().toString())
        call.enqueue(callback)
    }
}
