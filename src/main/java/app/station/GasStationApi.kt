/*
 * Fetches one gas station by id. Anonymous accounts use the anonymous service and all others use
 * the authenticated one. Both branches log the request and enqueue it on the same callback.
 */
package app.station

import app.repository3.MyAccountManager
import retrofit2.Callback
import network.RetrofitService
import logging.Logger2

class GasStationApi {
    fun getGasStationById(
        gasStationId: String,
        callback: Callback<String>
    )  {
        // The callback receives the raw string body whichever service answers, so it cannot tell
        // which branch ran.
        if (MyAccountManager.isAnonymous()) {
            val call = (
                RetrofitService.anonymousService.getGasStationbyIdAnonymous(
                    gasStationId,
                )
                )
            Logger2.log(call.request().toString())
            call.enqueue(callback)
        } else {
            val call = (
                    RetrofitService.apigeeService.getGasStationbyId(
                        gasStationId
                    )
                    )
            Logger2.log(call.request().toString())
            call.enqueue(callback)
        }
    }
}
