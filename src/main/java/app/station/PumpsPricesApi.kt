/*
 * Fetches pump prices for a fuel station through the authenticated service, logs the request and
 * enqueues it; no guest check is made here.
 */
package app.station

import network.RetrofitService
import logging.Logger2
import retrofit2.Call
import retrofit2.Callback

class PumpsPricesApi {
    fun getPumpsPricesByFuelStationId2(
        gasStationId: String,
        callback: Callback<String>
    ) {
        val call: Call<String> = RetrofitService.apigeeService.getPumpsPricesByFuelStationId(gasStationId)
        Logger2.log(call.request().toString())
        call.enqueue(callback)
    }
}
