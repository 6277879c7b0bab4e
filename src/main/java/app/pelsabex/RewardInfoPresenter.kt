/*
 * Passes a given reward straight to the view for display, with no loading and no repository call.
 */
package app.pelsabex

import androidx.compose.runtime.internal.StabilityInferred
import app.base.BaseView
import presenter.BasePresenter2
import com.vellarix.crfmobile.model.points_cards.Reward

@StabilityInferred(parameters = 1)
class RewardInfoPresenter : BasePresenter2<RewardInfoPresenter.RewardInfoView>() {

    fun loadRewardInfo(reward: Reward) {
        view().showReward(reward)
    }

    interface RewardInfoView : BaseView {
        fun showReward(reward: Reward)
    }
}
