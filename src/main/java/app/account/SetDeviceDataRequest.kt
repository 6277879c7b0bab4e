/*
 * Wraps the access, client, token and device ids in a DeviceData body, logs the request line and
 * the body serialized with Gson, then enqueues the call.
 */
package app.account

import com.google.gson.Gson
import com.vellarix.crfmobile.model.DeviceData
import network.RetrofitService
import logging.Logger2
import retrofit2.Callback

class SetDeviceDataRequest {

    fun execute(access: String, clientId: String, tokenId: String, deviceId: String, callback: Callback<String>) {
        val deviceData = DeviceData(access, clientId, tokenId, deviceId)
        val apiCall = RetrofitService.instance.apigeeService.setDeviceData(deviceData)

        val logger = Logger2.debugLogger
        logger.log(apiCall.request().toString())
        logger.log("Request body: " + Gson().toJson(deviceData))
        apiCall.enqueue(callback)
    }

}
