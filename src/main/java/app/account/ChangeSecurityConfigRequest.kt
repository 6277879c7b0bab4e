/*
 * Builds a map request body that changes the PIN and the fingerprint setting for a client, logs
 * the call and enqueues it to the caller's callback.
 */
package app.account

import logging.Logger2
import retrofit2.Callback
import network.RetrofitService

class ChangeSecurityConfigRequest {

    fun execute(clientId: String, newPin: String, fingerPrintConfig: Boolean, callback: Callback<String>) {
        val request = HashMap<String, Any>()
        request["clientId"] = clientId
        // With an empty PIN both PIN keys are left out, so the body carries only clientId and
        // fingerPrintConfig.
        if (newPin.isNotEmpty()) {
            request["newPin"] = newPin
            request["newPinBis"] = newPin
        }
        request["fingerPrintConfig"] = fingerPrintConfig
        val apiCall = RetrofitService.instance.apigeeService.changeSecurityConfig(request)

        Logger2.debugLogger.log(apiCall.request().toString())
        apiCall.enqueue(callback)
    }

}
