/*
 * Sends an address update: the data becomes an apigee-service call, which is logged with its Gson
 * JSON body and then enqueued for the callback.
 */
package app.account

import com.google.gson.Gson
import com.vellarix.crfmobile.model.MyAccountAddressData
import logging.Logger2
import network.RetrofitService
import retrofit2.Callback

class AddressUpdater {
    fun updateAddress(addressData: MyAccountAddressData?, callback: Callback<String>) {
        val apigServiceSecond = RetrofitService.instance.apigeeService
        // A null addressData throws NullPointerException before the call exists.
        val call = apigServiceSecond.updateAddressData(addressData!!)
        Logger2.DebugLogger.debug(call.request().toString())
        Logger2.DebugLogger.debug("Request body: " + Gson().toJson(addressData))
        call.enqueue(callback)
    }
}
