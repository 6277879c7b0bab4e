/*
 * Copies seven fields of a Sales object into a string map under keys of the same names, logs the
 * request line and enqueues the set-sales call.
 */
package app.account

import com.vellarix.crfmobile.model.Sales
import network.RetrofitService
import logging.Logger2
import retrofit2.Callback

class SetSalesRequest {

    fun execute(sales: Sales, callback: Callback<String>) {
        // Values are nullable, so absent Sales fields stay in the map as null entries.
        val request = HashMap<String, String?>()
        request["ammount"] = sales.ammount
        request["clientId"] = sales.clientId
        request["deviceId"] = sales.deviceId
        request["origin"] = sales.origin
        request["payMethod"] = sales.payMethod
        request["saleDate"] = sales.saleDate
        request["saleId"] = sales.saleId
        val apiCall = RetrofitService.instance.apigeeService.setSales(request)

        Logger2.debugLogger.log(apiCall.request().toString())
        apiCall.enqueue(callback)
    }

}
