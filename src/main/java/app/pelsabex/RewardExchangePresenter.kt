/*
 * Runs a reward exchange for a points card through the repository and updates the view on each
 * outcome. startExchange stores the card id and the reward and calls exchangeReward right away,
 * which shows loading and passes this presenter as the listener. onExchangeRewarded, onFailure or
 * showFailure then redraw the reward and close the loading. pointsCardId is set only in
 * startExchange, so openExchangeConfirmation and exchangeReward throw if startExchange has not run
 * first.
 */
package app.pelsabex

import androidx.compose.runtime.internal.StabilityInferred
import app.base.BaseView
import presenter.BasePresenter2
import app.repository3.AlsavikRepository
import app.repository3.PointsCardRepository
import app.rewards.ExchangeRewardPresenter
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.points_cards.ExchangeRewardResponse
import com.vellarix.crfmobile.model.points_cards.Reward

@StabilityInferred(parameters = 0)
class RewardExchangePresenter : BasePresenter2<RewardExchangePresenter.RewardExchangeView>(),
    ExchangeRewardPresenter.ExchangeRewardListener {

    /* Variables */
    lateinit var pelsaBexRepository: PointsCardRepository
    lateinit var alsavikRepository: AlsavikRepository
    /**
     * Public and lateinit, so it can be assigned from outside as well as by startExchange.
     * showFailure, onFailure and onExchangeRewarded all read it, so it must be set before any of
     * them runs.
     */
    lateinit var reward: Reward
    private lateinit var pointsCardId: String

    /* Methods */
    fun openExchangeConfirmation() {
        view().showExchangeConfirmation(pointsCardId, reward)
    }

    fun exchangeReward() {
        view().showLoading()
        pelsaBexRepository.exchangeReward(pointsCardId, reward.id, this)
    }

    fun refreshAlsavik() {
        alsavikRepository.refresh()
    }

    /**
     * Same cleanup as onFailure: the reward is redrawn, and progress, dialog and loading are all
     * closed.
     */
    override fun showFailure(failureType: FailureType) {
        view().updateReward(reward)
        view().hideExchangeProgress()
        view().hideExchangeDialog()
        view().hideLoading()
    }

    fun startExchange(pointsCardId: String, reward: Reward) {
        this.pointsCardId = pointsCardId
        this.reward = reward
        exchangeReward()
    }

    override fun showMessage(message: String) = super<BasePresenter2>.showMessage(message)

    /* ExchangeRewardListener Implementation */
    override fun onFailure(failureType: FailureType?) {
        view().updateReward(reward)
        view().hideExchangeProgress()
        view().hideExchangeDialog()
        view().hideLoading()
    }

    /**
     * status is not read, so the success views are shown for any response, null included. Unlike
     * the failure paths, the exchange dialog is not hidden here.
     */
    override fun onExchangeRewarded(status: ExchangeRewardResponse?) {
        view().updateReward(reward)
        view().showExchangeSuccess(reward)
        view().showExchangeSuccessDialog()
        view().hideLoading()
    }

    /* View */
    interface RewardExchangeView : BaseView {
        fun hideExchangeProgress()
        fun showExchangeSuccess(reward: Reward)
        fun showExchangeConfirmation(pointsCardId: String, reward: Reward)
        fun showExchangeSuccessDialog()
        fun updateReward(reward: Reward)
        fun hideExchangeDialog()
    }
}
