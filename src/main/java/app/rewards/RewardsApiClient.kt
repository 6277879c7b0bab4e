/*
 * Starts the two rewards requests on the shared Retrofit service, logs each request and queues it
 * asynchronously to the given callback.
 */
package app.rewards

import com.vellarix.crfmobile.model.points_cards.ExchangeRewardRequest
import logging.Logger2
import network.RetrofitService
import retrofit2.Call
import retrofit2.Callback

class RewardsApiClient {
    /**
     * Both methods store their call here, so it holds only the latest request.
     */
    lateinit var pelsaBexCall: Call<String>

    fun requestPelsaBex(
        clientId: String,
        callback: Callback<String>
    ) {
        pelsaBexCall = RetrofitService.apigeeService.getPelsaBex(clientId)
        Logger2.log(pelsaBexCall.request().toString())
        pelsaBexCall.enqueue(callback)
    }

    fun requestExchangeReward(request: ExchangeRewardRequest, callback: Callback<String>) {
        pelsaBexCall = RetrofitService.apigeeService.exchangeReward(request)
        Logger2.log(pelsaBexCall.request().toString())
        pelsaBexCall.enqueue(callback)
    }
}
