/*
 * Attaches a recording view to the presenter, gives it a challenges repository over the real
 * service and the app's customer repository, and hands it a response directly through
 * showChallenges2. Each view call appends a short tag to shown, so the order in which the
 * presenter fills the screen can be asserted exactly.
 */
package app.challenges

import app.di.AppComponent
import app.di.BaseApplication
import app.repository3.ChallengesRepository
import challenges2.ChallengesService
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.challenges.Challenge
import com.vellarix.crfmobile.model.challenges.GetChallengesResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The challenges screen's presenter: a loaded campaign fills the screen (dates, counts, saving; joining from the Club tab: ClubFragmentTest). */
@RunWith(RobolectricTestRunner::class)
class ChallengeDetailPresenterTest {

    /**
     * Only view calls that append a tag show up; showWebViewUrl, showCountdown, showMessage and
     * showFailure record nothing.
     */
    private val shown = mutableListOf<String>()

    private val screen = object : ChallengeDetailPresenter.ChallengeDetailView {
        override fun showChallenges(challenges: List<Challenge>) { shown += "challenges:" + challenges.size }
        override fun showWebViewUrl(url: String) {}
        // Only the start date is recorded, so the finish date's format is not checked.
        override fun showDates(startDate: String, finishDate: String) { shown += "from:$startDate" }
        override fun showChallengesCount(challengesSelected: String, challengesMaxSelected: String) { shown += "$challengesSelected/$challengesMaxSelected" }
        override fun showCompletedCount(challengesCompleted: String) { shown += "done:$challengesCompleted" }
        override fun showTotalSaving(totalSaving: Double) { shown += "saving:$totalSaving" }
        override fun selectChallenge(challenge: Challenge) { shown += "confirm:" + challenge.id }
        override fun showCountdown(days: String, hours: String, minutes: String, seconds: String) {}
        // Always reports the view as active.
        override fun isActive() = true
        override fun showLoading() { shown += "loading" }
        override fun hideLoading() { shown += "hide" }
        override fun showMessage(message: String) {}
        override fun showFailure(failureType: FailureType) {}
    }

    private val presenter = ChallengeDetailPresenter().apply {
        attachView(screen)
        challengesRepository = ChallengesRepository().apply {
            challengesCall = ChallengesService()
            customerRepository = ((RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent).customerRepository()
        }
    }

    /**
     * The finish date lies far ahead, so a countdown is started, and the first test cancels it.
     */
    private val response = GetChallengesResponse(
        campaignId = "camp", numChallengesSelected = 2, numChallengesMaxSelected = 5, numChallengesCompleted = 1,
        startDate = "2026-03-05T10:00:00", finishDate = "2099-01-01T00:00:00", totalSaving = 3.5,
        challenges = listOf(Challenge(id = "a"), Challenge(id = "b"))
    )

    @Test
    fun aLoadedCampaignFillsTheScreen() {
        presenter.showChallenges2(response)
        // Cancelled straight away so the timer does not keep ticking and calling the view after
        // the test.
        presenter.countDownTimer.cancel()
        // Only the "05 de " prefix is checked, so the month name that follows is left to the
        // formatter.
        assertTrue(shown[0], shown[0].startsWith("from:05 de "))
        // "loading" never appears, so showChallenges2 does not call showLoading, and hideLoading
        // comes last.
        assertEquals(listOf("challenges:2", "2/5", "done:1", "saving:3.5", "hide"), shown.drop(1))
    }

    @Test
    fun aCampaignWithoutDatesStillFillsTheScreen() {
        presenter.showChallenges2(GetChallengesResponse(
            campaignId = "camp", numChallengesSelected = 2, numChallengesMaxSelected = 5, numChallengesCompleted = 1,
            totalSaving = 3.5, challenges = listOf(Challenge(id = "a"), Challenge(id = "b"))
        ))
        // Without dates, showDates is still called first, with an empty start date.
        assertEquals(listOf("from:", "challenges:2", "2/5", "done:1", "saving:3.5", "hide"), shown)
    }
}
