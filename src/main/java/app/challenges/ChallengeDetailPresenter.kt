/*
 * Drives the challenge detail screen: reload() shows loading and asks the repository for
 * challenges, and showChallenges2 pushes the response into the view, stores the campaign id and
 * starts a countdown to the finish date. selectChallenge asks the repository to join or leave a
 * challenge in that campaign, and showChallenges then refetches. When the countdown reaches zero
 * it reloads too.
 */
package app.challenges

import android.os.CountDownTimer
import app.base.BaseView
import app.repository3.ChallengesRepository
import challenges2.ChallengesCallback as ChallengeSelection
import challenges2.LoadChallengesCallback as LoadChallenges
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.challenges.Challenge
import com.vellarix.crfmobile.model.challenges.GetChallengesResponse
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import presenter.BasePresenter2

class ChallengeDetailPresenter : BasePresenter2<ChallengeDetailPresenter.ChallengeDetailView>(), LoadChallenges.LoadChallengesView, ChallengeSelection.ChallengesView {

    @Inject
    lateinit var challengesRepository: ChallengesRepository

    @Inject
    lateinit var remoteConfig: RemoteConfig

    /**
     * Set only by showChallenges2; selectChallenge reads it, so a load must succeed before any
     * selection.
     */
    private lateinit var campaignId: String
    /**
     * Holds the running timer, which startTimer cancels before replacing so a reload does not
     * leave the old one ticking.
     */
    lateinit var countDownTimer: CountDownTimer
    private lateinit var challenge: Challenge

    /**
     * Parses a zone-less timestamp in the default time zone and renders a two-digit day, then "de"
     * and the full month name in the default locale; input not matching the pattern makes parse
     * throw.
     */
    private fun formatDateLabel(date: String): String {
        val sdfIn = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val d = sdfIn.parse(date)
        val c = Calendar.getInstance()
        c.timeInMillis = d.time
        val daySdf = SimpleDateFormat("dd")
        val monthSdf = SimpleDateFormat("MMMM")
        val day = daySdf.format(c.time)
        val month = monthSdf.format(c.time)
        return "$day de $month"
    }

    private fun startCountdown(date: String) {
        // An empty date parses to 0, so the result is negative and, like a date already past,
        // starts no timer.
        val remaining = parseToMillis(date) - System.currentTimeMillis()
        if (remaining > 0) startTimer(remaining)
    }

    private fun parseToMillis(date: String): Long {
        if (!date.isEmpty()) {
            val format = "yyyy-MM-dd'T'HH:mm:ss"
            val f = SimpleDateFormat(format)
            val d = f.parse(date)
            return d.time
        }
        return 0
    }

    private inner class ChallengeCountdownTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Example: 90061000 ms gives 90061 s, so days 1, hours 25 - 24 = 1, minutes 1501 -
            // 1500 = 1 and seconds 90061 - 90060 = 1; each unit keeps only what the larger units
            // leave over.
            val seconds = millisUntilFinished / 1000
            val days = TimeUnit.SECONDS.toDays(seconds)
            val hours = TimeUnit.SECONDS.toHours(seconds) - TimeUnit.DAYS.toHours(days)
            val minutes = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(seconds))
            val sec = TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(seconds))
            getView().showCountdown(days.toString(), hours.toString(), minutes.toString(), sec.toString())
        }

        override fun onFinish() {
            // Fetches again so the view gets fresh data; a new timer starts only if the finish
            // date is still ahead.
            reload()
        }
    }

    private fun startTimer(timeInMillis: Long) {
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        val contDown = ChallengeCountdownTimer(timeInMillis)
        contDown.start()
        countDownTimer = contDown
    }

    override fun showChallenges(response: GetChallengesResponse?) {
        // Reads the challenge stored by selectChallenge, so that call must come first; if its
        // selected flag is false, the view is asked to select it.
        reload()
        if (!challenge.selected) getView().selectChallenge(challenge)
    }

    fun getChallengesText(): String {
        return remoteConfig[RemoteConfigKey.CHAGENLLES_TEXT.remoteName]
    }

    override fun showMessage(message: String) = super<BasePresenter2>.showMessage(message)

    override fun showFailure(failureType: FailureType) {}

    fun reload() {
        // The indicator stays up until showChallenges2 or showError2 hides it.
        getView().showLoading()
        challengesRepository.fetchChallenges(this)
    }

    override fun showChallenges2(response: GetChallengesResponse?) {
        getView().showWebViewUrl(response?.webViewUrl.toString())
        campaignId = response?.campaignId.toString()
        // A missing start or finish date is shown as an empty string.
        getView().showDates(response?.startDate?.takeIf { it.isNotEmpty() }?.let { formatDateLabel(it) } ?: "", response?.finishDate?.takeIf { it.isNotEmpty() }?.let { formatDateLabel(it) } ?: "")
        // An empty finish date still reaches startCountdown, which then starts no timer.
        response?.finishDate?.let { startCountdown(it) }
        val challenges = response?.challenges
        if (challenges?.isNotEmpty() == true) getView().showChallenges(challenges)
        getView().showChallengesCount(response?.numChallengesSelected.toString(), response?.numChallengesMaxSelected.toString())
        getView().showCompletedCount(response?.numChallengesCompleted.toString())
        response?.totalSaving?.let { getView().showTotalSaving(it) }
        getView().hideLoading()
    }

    override fun showError2(error: FailureType?) {
        getView().hideLoading()
    }

    override fun showError(failureType: FailureType?) {}

    fun selectChallenge(challenge: Challenge) {
        this.challenge = challenge
        // A missing id is sent as an empty string, and the flag is the inverse of selected: an
        // unselected challenge sends true, a selected one false.
        challengesRepository.joinChallenge(challenge.id ?: "", campaignId, !challenge.selected, this)
    }


    open interface ChallengeDetailView : BaseView {
        fun showChallenges(challenges: List<Challenge>)
        fun showWebViewUrl(url: String)
        fun showDates(startDate: String, finishDate: String)
        fun showChallengesCount(challengesSelected: String, challengesMaxSelected: String)
        fun showCompletedCount(challengesCompleted: String)
        fun showTotalSaving(totalSaving: Double)
        fun selectChallenge(challenge: Challenge)
        fun showCountdown(days: String, hours: String, minutes: String, seconds: String)
    }

    companion object
}
