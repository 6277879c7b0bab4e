/*
 * Sends a start-refueling request through Retrofit and passes the result asynchronously to the
 * given callback.
 */
package refueling

import com.vellarix.crfmobile.model.StartRefuelingData
import logging.Logger2 as DebugLogger
import network.RetrofitService
import retrofit2.Callback

class RefuelingRequest {
    fun startRefueling2(startRefuelingData: StartRefuelingData, callback: Callback<String>) {
        val call =
            RetrofitService.extendedService.startRefueling(startRefuelingData)
        // The request is logged before enqueue is called.
        DebugLogger.log(call.request().toString())
        call.enqueue(callback)
    }
}
