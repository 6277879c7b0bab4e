/*
 * Sends an e-commerce preferences update asynchronously, logging the request before enqueueing it.
 */
package app.account

import com.vellarix.crfmobile.model.MyPreferencesUpdateModel
import network.RetrofitService
import logging.Logger2 as DebugLogger
import retrofit2.Call
import retrofit2.Callback

class EcommercePreferencesApi {
    fun updateEcommercePreferences(model: MyPreferencesUpdateModel?, callback: Callback<String>) {
        // A null model throws NullPointerException here, before any request is built or logged.
        val call: Call<String> = RetrofitService.apigeeService.updateEcommercePrerences(model!!)
        DebugLogger.log(call.request().toString())
        call.enqueue(callback)
    }
}
