/*
 * Sends billing data: the data becomes an apigee-service call, which is logged with its Gson JSON
 * body and then enqueued for the callback.
 */
package app.account

import com.google.gson.Gson
import com.vellarix.crfmobile.model.MyAccountBillingData
import logging.Logger2
import network.RetrofitService
import retrofit2.Callback

class BillingUpdater {
    fun updateBillingData(billingData: MyAccountBillingData?, callback: Callback<String>) {
        val apigServiceSecond = RetrofitService.instance.apigeeService
        // A null billingData throws NullPointerException before any request is made.
        val call = apigServiceSecond.updateBillingData(billingData!!)
        Logger2.DebugLogger.debug(call.request().toString())
        Logger2.DebugLogger.debug("Request body: " + Gson().toJson(billingData))
        call.enqueue(callback)
    }
}
