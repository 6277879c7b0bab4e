/*
 * Starts the challenge list request and the join-challenge request through the shared Retrofit
 * client. Each request is logged before it is queued, and its result arrives asynchronously in the
 * caller's Callback.
 */
package challenges2

import com.vellarix.crfmobile.model.challenges.JoinChallengeRequest
import logging.Logger2
import network.RetrofitService
import retrofit2.Call
import retrofit2.Callback

class ChallengesService {
    /**
     * Each method replaces this with its own call, so it refers only to the latest request.
     * Reading it before either method has run throws.
     */
    lateinit var challengesCall: Call<String>

    fun loadChallenges(
        clientId: String,
        profileId: String,
        callback: Callback<String>
    ) {
        this.challengesCall = RetrofitService.instance.apigeeService
            .getChallenges("CHALLENGES", clientId, profileId)
        Logger2.instance.log(this.challengesCall.request().toString())
        this.challengesCall.enqueue(callback)
    }

    fun joinChallenge(request: JoinChallengeRequest, callback: Callback<String>) {
        this.challengesCall = RetrofitService.instance.apigeeService.joinChallenge(
            request.clientId,
            request
        )
        Logger2.instance.log(this.challengesCall.request().toString())
        this.challengesCall.enqueue(callback)
    }
}
