/*
 * Sends account changes to the server. Each method takes a Retrofit call from the shared apigee
 * service and writes the request to the debug log. For model bodies it also logs the Gson JSON. It
 * then enqueues the call, so the outcome reaches the caller's Callback asynchronously and nothing
 * is returned here. No state is kept between calls.
 */
package app.account

import app.barcode.AppUtils
import com.google.gson.Gson
import com.vellarix.crfmobile.model.MyAccountPersonalData
import com.vellarix.crfmobile.model.MyAccountPolicies
import com.vellarix.crfmobile.model.RecycleNowData
import logging.Logger2
import network.RetrofitService
import retrofit2.Callback

class AccountUpdater {
    fun changePassword(clientId: String, callback: Callback<Void>) {
        // The body is a flat string map holding the client id, this device's UUID and a fixed
        // action value.
        val body = HashMap<String, String>()
        body["clientId"] = clientId
        body["deviceId"] = AppUtils.getDeviceUuid()
        body["action"] = "UPDATE_PASSWORD_CHANGE"

        val call = RetrofitService.instance.apigeeService.changePasswordInfo(body)
        // Retrofit's request() builds the HTTP request for logging without sending it, so the call
        // can still be enqueued afterwards.
        Logger2.DebugLogger.debug(call.request().toString())
        call.enqueue(callback)
    }

    fun updatePersonalData(personalData: MyAccountPersonalData, callback: Callback<String>) {
        val apigServiceSecond = RetrofitService.instance.apigeeService
        val call = apigServiceSecond.updatePersonalData(personalData)
        Logger2.DebugLogger.debug(call.request().toString())
        Logger2.DebugLogger.debug("Request body: " + Gson().toJson(personalData))
        call.enqueue(callback)
    }

    fun updatePolicies(personalData: MyAccountPolicies?, callback: Callback<String>) {
        val apigServiceSecond = RetrofitService.instance.apigeeService
        // A null personalData throws NullPointerException here, before any request is built or
        // logged.
        val call = apigServiceSecond.updatePolicies(personalData!!)
        Logger2.DebugLogger.debug(call.request().toString())
        Logger2.DebugLogger.debug("Request body: " + Gson().toJson(personalData))
        call.enqueue(callback)
    }

    fun updateRecycleNowData(recycleNowData: RecycleNowData, callback: Callback<String>) {
        val call = RetrofitService.instance.apigeeService.updateRecycleNowData(recycleNowData)
        Logger2.DebugLogger.debug(call.request().toString())
        Logger2.DebugLogger.debug("Request body: " + Gson().toJson(recycleNowData))
        call.enqueue(callback)
    }
}
