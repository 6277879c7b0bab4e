/*
 * Requests the client's favourite gas station through the authenticated service. The raw string
 * response is delivered asynchronously to the caller's callback.
 */
package app.station

import app.repository3.MyAccountManager
import com.vellarix.crfmobile.model.ClientType
import logging.Logger2
import network.RetrofitService
import retrofit2.Call
import retrofit2.Callback

class FavouriteGasStationApi {
    fun getFavouriteGasStation2(
        clientId: String,
        type: String,
        callback: Callback<String>
    ) {
        // Not requested for guest users
        if (MyAccountManager.getClientType() != ClientType.GUEST_USER) {
            val call: Call<String> = RetrofitService.apigeeService.getFavouriteGasStation(clientId, type)
            Logger2.log(call.request().toString())
            call.enqueue(callback)
        }
    }
}
