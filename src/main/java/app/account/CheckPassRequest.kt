/*
 * Builds the check-pass call for a client id, logs its request and enqueues it to the caller's
 * callback.
 */
package app.account

import network.RetrofitService
import logging.Logger2
import retrofit2.Callback

class CheckPassRequest {

    fun execute(clientId: String, callback: Callback<String>) {
        val apiCall = RetrofitService.instance.apigeeService.checkPass(clientId)

        Logger2.debugLogger.log(apiCall.request().toString())
        apiCall.enqueue(callback)
    }

}
