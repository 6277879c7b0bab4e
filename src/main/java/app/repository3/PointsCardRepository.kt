/*
 * Sends reward requests to pelsaBexCall for the account id taken from customerRepository, either
 * exchanging a reward on a points card or listing rewards. Both lateinit fields must be set first.
 * When accountId is null, no request is sent.
 */
package app.repository3

import app.customer.CustomerRepository
import com.vellarix.crfmobile.model.points_cards.ExchangeRewardRequest

class PointsCardRepository {
    lateinit var customerRepository: CustomerRepository
    lateinit var pelsaBexCall: app.rewards.RewardsApiClient

    fun exchangeReward(pointsCardId: String, rewardId: String, callback: app.rewards.ExchangeRewardPresenter.ExchangeRewardListener) {
        val secret = customerRepository.accountId
        if (secret != null) {
            val session = secret
            // The account id travels inside ExchangeRewardRequest together with the card and
            // reward ids.
            pelsaBexCall.requestExchangeReward(ExchangeRewardRequest(session, pointsCardId, rewardId), app.rewards.ExchangeRewardPresenter(callback))
        }
    }

    fun getRewards(callback: app.rewards.PelsaBexPresenter.PelsaBexListener) {
        val secret = customerRepository.accountId
        if (secret != null) {
            val session = secret
            pelsaBexCall.requestPelsaBex(session, app.rewards.PelsaBexPresenter(callback))
        }
    }
}
