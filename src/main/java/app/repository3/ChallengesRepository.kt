/*
 * Builds challenge requests from the account and profile ids held by CustomerRepository and sends
 * them to ChallengesService, wrapping each view in its callback class. Both fields are lateinit
 * and must be assigned before any method runs; otherwise Kotlin throws
 * UninitializedPropertyAccessException.
 */
package app.repository3

import app.customer.CustomerRepository

import challenges2.ChallengesCallback
import challenges2.ChallengesService
import challenges2.LoadChallengesCallback
import com.vellarix.crfmobile.model.challenges.JoinChallengeRequest

class ChallengesRepository {
    lateinit var challengesCall: ChallengesService
    lateinit var customerRepository: CustomerRepository

    fun fetchChallenges(callback: LoadChallengesCallback.LoadChallengesView) {
        val accountId = customerRepository.accountId
        // A missing account or profile id ends the call silently: no request is sent and the
        // view's callback is never invoked.
        if (accountId == null) {
            return
        }
        val profileId = customerRepository.profileId
        if (profileId == null) {
            return
        }
        challengesCall.loadChallenges(
            clientId = accountId,
            profileId = profileId,
            callback = LoadChallengesCallback(callback)
        )
    }

    fun joinChallenge(challengeId: String, campaignId: String, selected: Boolean, callback: ChallengesCallback.ChallengesView) {
        val accountId = customerRepository.accountId
        if (accountId == null) {
            return
        }
        val profileId = customerRepository.profileId
        if (profileId == null) {
            return
        }
        // Arguments are positional: challenge, campaign, account, profile, the selected flag, then
        // the fixed "CHALLENGES" value.
        challengesCall.joinChallenge(
            request = JoinChallengeRequest(
                challengeId,
                campaignId,
                accountId,
                profileId,
                selected,
                "CHALLENGES"
            ),
            callback = ChallengesCallback(callback)
        )
    }
}
