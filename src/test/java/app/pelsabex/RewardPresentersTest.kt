/*
 * Two presenters are checked against one shared `calls` list through inner view classes. Base
 * records hideLoading as "hide", and each view adds markers for its own callbacks. exchange clears
 * the list, attaches a fresh ExchangeView, sets the presenter's reward and then runs the given
 * outcome as an extension on that presenter, returning a copy of what was recorded. The
 * availability test instead reuses one presenter for three rewards and checks the whole sequence
 * at the end.
 */
package app.pelsabex

import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.points_cards.Reward
import org.junit.Assert.assertEquals
import org.junit.Test

/** The exchange's outcome picks the success or the failure screen; a reward's missing units outrank its missing points. */
class RewardPresentersTest {

    /**
     * JUnit creates a new test instance for each test, so the availability test, which never
     * clears this list, starts with it empty.
     */
    private val calls = mutableListOf<String>()

    /**
     * inner so that every override can append to the enclosing test's calls.
     */
    private open inner class Base : app.base.BaseView {
        override fun isActive() = true
        override fun showLoading() {}
        override fun hideLoading() { calls += "hide" }
        override fun showMessage(message: String) {}
        override fun showFailure(failureType: FailureType) {}
    }

    private inner class ExchangeView : Base(), RewardExchangePresenter.RewardExchangeView {
        override fun hideExchangeProgress() { calls += "ko" }
        override fun showExchangeSuccess(reward: Reward) { calls += "ok" }
        override fun showExchangeConfirmation(pointsCardId: String, reward: Reward) {}
        override fun showExchangeSuccessDialog() { calls += "okButtons" }
        override fun updateReward(reward: Reward) { calls += "reward" }
        override fun hideExchangeDialog() { calls += "koButtons" }
    }

    private fun exchange(outcome: RewardExchangePresenter.() -> Unit): List<String> {
        calls.clear()
        // The reward is set after attaching and before the outcome runs, since both outcomes begin
        // by passing a reward to updateReward.
        RewardExchangePresenter().apply { attachView(ExchangeView()); reward = Reward(id = "r1") }.outcome()
        // toList copies the calls, so a later clear leaves the returned list unchanged.
        return calls.toList()
    }

    @Test
    fun theExchangeOutcomeChoosesTheScreen() {
        // Success runs reward update, success screen, success dialog and then hides loading; a
        // null argument still takes this path.
        assertEquals(listOf("reward", "ok", "okButtons", "hide"), exchange { onExchangeRewarded(null) })
        // A failure keeps the same shape but uses the failure callbacks "ko" and "koButtons".
        assertEquals(listOf("reward", "ko", "koButtons", "hide"), exchange { onFailure(FailureType.UNLISTED_ERROR) })
    }

    @Test
    fun missingUnitsAreShownBeforeMissingPoints() {
        val view = object : Base(), RewardAvailabilityPresenter.RewardAvailabilityView {
            override fun showReward(reward: Reward) { calls += "reward" }
            override fun showUnitsUnavailable() { calls += "units" }
            override fun showPointsUnavailable() { calls += "points" }
        }
        val presenter = RewardAvailabilityPresenter().apply { attachView(view) }
        presenter.onRewardChecked(Reward(unitsActive = false, pointsActive = false))
        presenter.onRewardChecked(Reward(unitsActive = true, pointsActive = false))
        presenter.onRewardChecked(Reward(unitsActive = true, pointsActive = true))
        // Each check records "reward" and at most one marker; the third, with both flags true,
        // adds none.
        assertEquals(listOf("reward", "units", "reward", "points", "reward"), calls)
    }
}
