/*
 * Sends preference updates: the model becomes an apigee-service call, which is logged with its
 * Gson JSON body and then enqueued for the callback.
 */
package app.account

import com.google.gson.Gson
import com.vellarix.crfmobile.model.MyPreferencesUpdateModel
import logging.Logger2
import network.RetrofitService
import retrofit2.Callback

class CommunicationsUpdater {
    fun updateCommunications(updateModel: MyPreferencesUpdateModel?, callback: Callback<String>) {
        val apigServiceSecond = RetrofitService.instance.apigeeService
        // A null updateModel throws NullPointerException before any request is built or logged.
        val call = apigServiceSecond.updateCommunications(updateModel!!)
        Logger2.DebugLogger.debug(call.request().toString())
        Logger2.DebugLogger.debug("Request body: " + Gson().toJson(updateModel))
        call.enqueue(callback)
    }
}
