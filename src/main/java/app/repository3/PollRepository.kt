/*
 * Keeps the first non-null poll response in memory and answers later fetchPoll calls with it,
 * whatever arguments they pass.
 */
package app.repository3

import app.account.PollCall
import com.vellarix.crfmobile.model.PollResponse
import com.vellarix.crfmobile.net.profile_client.PollProcessor

class PollRepository {

    var pollResponse: PollResponse? = null

    lateinit var mCall: PollCall

    fun fetchPoll(screen: String, view: String, resolution: String, version: String,callback: PollProcessor.Presenter){

        // A cached response is returned without looking at screen, view, resolution or version.
        pollResponse?.let {
            callback.showPollResult(it)
            return
        }

        mCall.fetch(screen, view, resolution, version, object : PollProcessor(callback){
            override fun handleSuccess(responseData: PollResponse?) {
                pollResponse = responseData
                // A null response is stored but not shown, so the listener gets no answer and the
                // next call fetches again.
                callback.showPollResult(responseData ?: return)
            }
        })
    }
}
