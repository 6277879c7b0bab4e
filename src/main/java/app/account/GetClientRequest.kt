/*
 * Builds the get-client call, logs it and enqueues it; a null clientId or deviceId throws
 * NullPointerException before any request is made.
 */
package app.account

import network.RetrofitService
import logging.Logger2
import retrofit2.Callback

class GetClientRequest {

    fun execute(clientId: String?, deviceId: String?, callback: Callback<String>) {
        val apiCall = RetrofitService.instance.apigeeService.getClient(clientId!!, deviceId!!)
        Logger2.debugLogger.log(apiCall.request().toString())
        apiCall.enqueue(callback)
    }

}
