/*
 * Shows a reward and then tells the view about at most one kind of unavailability.
 */
package app.pelsabex

import androidx.compose.runtime.internal.StabilityInferred
import app.base.BaseView
import presenter.BasePresenter2
import com.vellarix.crfmobile.model.points_cards.Reward

@StabilityInferred(parameters = 1)
class RewardAvailabilityPresenter : BasePresenter2<RewardAvailabilityPresenter.RewardAvailabilityView>() {

    /* Methods */
    fun onRewardChecked(reward: Reward) {
        view().showReward(reward)
        // when stops at the first true branch. If both units and points are inactive, only
        // showUnitsUnavailable is called; if both are active, neither is called.
        when {
            !reward.unitsActive -> view().showUnitsUnavailable()
            !reward.pointsActive -> view().showPointsUnavailable()
        }
    }

    /* View */
    interface RewardAvailabilityView : BaseView {
        fun showReward(reward: Reward)
        fun showUnitsUnavailable()
        fun showPointsUnavailable()
    }
}
