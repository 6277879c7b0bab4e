/*
 * Builds gamification token requests through the shared RetrofitService instance, logs the request
 * and the client id, then enqueues each one so the given Retrofit Callback gets the result
 * asynchronously.
 */
package app.gamification

import androidx.compose.runtime.internal.StabilityInferred
import network.RetrofitService
import logging.Logger2 as Logger
import retrofit2.Callback

@StabilityInferred(parameters = 1)
class GamificationTokenRepository{

    fun requestGamificationToken(clientId: String, callback: Callback<String>){
        val request = RetrofitService.instance.apigeeService.getGamificationToken(clientId, "ANNV50")
        Logger.logger.log(request.request().toString())
        Logger.logger.log("Request body: $clientId")
        request.enqueue(callback)
    }

    fun requestGamificationTokenWithMode(clientId: String, isGaming: Boolean, callback: Callback<String>) {
        // When isGaming is false the second argument is sent as null; requestGamificationToken
        // always sends its own fixed value instead.
        val request = if (isGaming) {
            RetrofitService.instance.apigeeService.getGamificationToken(clientId, "CRELAB")
        } else {
            RetrofitService.instance.apigeeService.getGamificationToken(clientId, null)
        }
        Logger.logger.log(request.request().toString())
        Logger.logger.log("Request body: $clientId")
        request.enqueue(callback)
    }

}
