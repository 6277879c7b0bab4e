/*
 * Checks which availability message RewardAvailabilityPresenter sends once a reward has been
 * checked. The recording view logs the reward id first and then any unavailability marker, in call
 * order.
 */
package app.pelsabex

import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.points_cards.Reward
import org.junit.Assert.assertEquals
import org.junit.Test

class RewardAvailabilityPresenterTest {

    private class RecordingView : RewardAvailabilityPresenter.RewardAvailabilityView {
        val calls = mutableListOf<String>()
        override fun showReward(reward: Reward) { calls += "reward:" + reward.id }
        override fun showUnitsUnavailable() { calls += "units" }
        override fun showPointsUnavailable() { calls += "points" }
        override fun isActive() = true
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showMessage(message: String) {}
        override fun showFailure(failureType: FailureType) {}
    }

    /**
     * A new presenter and view per call, so each returned list holds only the calls for one
     * reward.
     */
    private fun check(reward: Reward): List<String> {
        val view = RecordingView()
        RewardAvailabilityPresenter().apply { attachView(view) }.onRewardChecked(reward)
        return view.calls
    }

    @Test
    fun onlyTheFirstUnmetConditionIsShown() {
        // With default flags only "units" follows the reward; "points" appears only once
        // unitsActive is true, and with both flags true nothing follows.
        assertEquals(listOf("reward:a", "units"), check(Reward(id = "a")))
        assertEquals(listOf("reward:b", "points"), check(Reward(id = "b", unitsActive = true)))
        assertEquals(listOf("reward:c"), check(Reward(id = "c", unitsActive = true, pointsActive = true)))
    }
}
