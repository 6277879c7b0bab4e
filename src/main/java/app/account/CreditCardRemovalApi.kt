/*
 * Sends a card-removal request for one client asynchronously, logging the request before
 * enqueueing it on the shared API service.
 */
package app.account

import network.RetrofitService
import logging.Logger2 as DebugLogger
import retrofit2.Callback

class CreditCardRemovalApi {
    fun removeCreditCard2(
        clientId: String,
        creditCardAlias: String,
        callback: Callback<String>
    ) {
        // The map is passed whole to removeCreditCard; both values are non-null Strings despite
        // the nullable value type.
        val params =
            HashMap<String, String?>()
        params["clientId"] = clientId
        params["creditCardAlias"] = creditCardAlias
        val call = RetrofitService.apigeeService.removeCreditCard(params)
        DebugLogger.log(call.request().toString())
        call.enqueue(callback)
    }
}
