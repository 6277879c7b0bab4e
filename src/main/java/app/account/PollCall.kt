package app.account

import com.vellarix.crfmobile.model.PollData
import com.vellarix.crfmobile.net.profile_client.PollProcessor
import logging.Logger2
import network.RetrofitService
import retrofit2.Callback

/** The profile service's poll calls: the poll of a screen, and the customer's rating of it. */
class PollCall {

    fun fetch(screen: String, view: String, resolution: String, version: String, callback: PollProcessor) {
        val call = RetrofitService.instance.apigeeService.getPoll(screen, view, resolution, version)
        Logger2.log(call.request().toString())
        call.enqueue(callback)
    }

    /** The answer has no body: the callback only learns whether it was received; without a rating nothing is sent. */
    @Suppress("UNCHECKED_CAST")
    fun sendPollRating(pollData: PollData?, callback: Callback<Any?>) {
        RetrofitService.instance.apigeeService.setPoll(pollData ?: return).enqueue(callback as Callback<Void>)
    }
}
