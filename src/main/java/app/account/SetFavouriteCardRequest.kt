/*
 * Sends the card id, client id and type as a flat string map to set the favourite card, logging
 * the request line before enqueuing the call to the caller's callback.
 */
package app.account

import network.RetrofitService
import logging.Logger2
import retrofit2.Callback

class SetFavouriteCardRequest {

    fun execute(cardId: String, clientId: String, type: String, callback: Callback<String>) {
        val request = HashMap<String, String>()
        request["cardId"] = cardId
        request["clientId"] = clientId
        request["type"] = type
        val apiCall = RetrofitService.instance.apigeeService.setFavouriteCard(request)

        Logger2.debugLogger.log(apiCall.request().toString())
        apiCall.enqueue(callback)
    }

}
