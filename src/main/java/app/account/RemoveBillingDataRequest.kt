/*
 * Builds the remove-billing-data call for a client and billing id, logs its request and enqueues
 * it to the caller's callback.
 */
package app.account

import network.RetrofitService
import logging.Logger2
import retrofit2.Callback

class RemoveBillingDataRequest {

    fun execute(clientId: String, billingId: String, callback: Callback<String>) {
        val apiCall = RetrofitService.instance.apigeeService.removeBillingData(clientId, billingId)

        Logger2.debugLogger.log(apiCall.request().toString())
        apiCall.enqueue(callback)
    }

}
