/*
 * Sends an interests update asynchronously, logging both the request line and the model serialised
 * to JSON with Gson before enqueueing it.
 */
package app.account

import com.google.gson.Gson
import com.vellarix.crfmobile.model.MyPreferencesUpdateModel
import network.RetrofitService
import logging.Logger2 as DebugLogger
import retrofit2.Callback

class InterestsUpdateApi {
    fun updateInterests(updateModel: MyPreferencesUpdateModel?, callback: Callback<String>) {
        // The !! makes a null model throw before anything is logged or sent.
        val call = RetrofitService
            .apigeeService.updateInterests(updateModel!!)
        DebugLogger.log(call.request().toString())
        DebugLogger.log("Request body: " + Gson().toJson(updateModel))

        call.enqueue(callback)
    }
}
