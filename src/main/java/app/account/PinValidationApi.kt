/*
 * Sends a PIN validation request for a client asynchronously, putting the client id and PIN into
 * one parameter map and logging the request before enqueueing it.
 */
package app.account

import network.RetrofitService
import logging.Logger2 as DebugLogger
import retrofit2.Call
import retrofit2.Callback

class PinValidationApi {
    fun validatePin2(
        clientId: String,
        pin: String,
        callback: Callback<String>
    ) {
        val params =
            HashMap<String, String?>()
        params["clientId"] = clientId
        params["pin"] = pin
        val call: Call<String> = RetrofitService.apigeeService.validatePin(params)
        DebugLogger.log(call.request().toString())
        call.enqueue(callback)
    }
}
