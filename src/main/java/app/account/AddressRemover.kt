/*
 * Builds the remove-address call for a client and address, logs its request, then enqueues it to
 * the caller's callback.
 */
package app.account

import network.RetrofitService
import logging.Logger2
import retrofit2.Callback

class AddressRemover {

    fun execute(clientId: String, addressId: String, callback: Callback<String>) {
        val apiCall = RetrofitService.instance.apigeeService.removeAddress(clientId, addressId)

        Logger2.debugLogger.log(apiCall.request().toString())
        apiCall.enqueue(callback)
    }

}
