/*
 * Renders one challenge card in one of three states, selected, selectable or unavailable, chosen
 * by bindChallenge from the challenge's flags. It also exposes setters that pass taps on the join
 * button, close icon and info text to caller lambdas. The selected state further splits into
 * completed or in progress, and fills two nested grids with one cell per section, sized to
 * numSections or else the section count. Every path reads the last section, so sections must not
 * be empty. Because holders are recycled, each state path shows and hides its own set of views.
 */
package challenges

import adapters2.DataBinder
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ChallengeDialogBinding2
import app.convert.toAmount
import app.coupon2.loadImageWithOkHttp
import app.coupon2.setGone
import app.coupon2.show
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.challenges.Challenge
import com.vellarix.crfmobile.model.challenges.ChallengeSection
import kotlin.math.ceil

class ChallengeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    DataBinder<Challenge> {

    /**
     * Built once per holder from itemView and reused on every later bind.
     */
    private val binding: ChallengeDialogBinding2 = ChallengeDialogBinding2.bind(itemView)

    private fun buildProgressAdapter(list: List<ChallengeSection>): ProgressSectionListAdapter<ChallengeSection> {
        return ProgressSectionAdapter(list)
    }

    private fun buildSavingAdapter(list: List<ChallengeSection>): SavingSectionListAdapter<ChallengeSection> {
        return SavingSectionAdapter(list)
    }

    override fun bind(challenge: Challenge) {
        binding.imageChallenge.loadImageWithOkHttp(challenge.image)
        bindChallenge(challenge)
    }

    private fun bindChallenge(challenge: Challenge) {
        // The target shown is the last section's saving; a null saving becomes the text "null"
        // through Kotlin's nullable toString.
        binding.textTotal.text = challenge.sections[challenge.sections.lastIndex].saving?.toAmount().toString()
        binding.textTotalSpent.text = "${challenge.totalSaving?.toAmount()}/"
        // selected takes priority over selectable, and because selectable is a nullable Boolean, a
        // null value falls through to the unavailable state.
        when {
            challenge.selected -> {
                showSelected(challenge)
            }
            challenge.selectable == true -> {
                showSelectable(challenge)
            }
            else -> {
                showUnavailable(challenge)
            }
        }
    }

    /**
     * Joinable state: join enabled with the arrow icon, target saving shown, and the close icon
     * and progress view hidden.
     */
    private fun showSelectable(challenge: Challenge) {
        val amount = challenge.sections[challenge.sections.lastIndex].saving?.toAmount().toString()
        binding.textSaving.text = amount
        binding.textAlert.setGone()
        binding.buttonJoin.isEnabled = true
        binding.buttonJoin.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_challenge_arrow,
            0
        )
        binding.buttonJoin.show()
        binding.textTitleSaving.show()
        binding.textSaving.show()
        binding.imageClose.setGone()
        binding.viewProgress.setGone()
    }

    /**
     * Joined state: the join controls are hidden and the progress view is shown, with either the
     * completed summary or the in-progress grid.
     */
    private fun showSelected(challenge: Challenge) {
        binding.textAlert.setGone()
        binding.buttonJoin.setGone()
        binding.textTitleSaving.setGone()
        binding.textSaving.setGone()
        binding.imageClose.show()
        if (challenge.completed == true) {
            showCompletedSaving(challenge)
        } else {
            showSavingProgress(challenge)
        }
        bindProgress(challenge)
        binding.viewProgress.show()
        // toInt drops the fraction, so any totalSpent of 1 or more hides the close icon again,
        // while 0.5 still leaves it shown.
        if ((challenge.totalSpent?.toInt() ?: 0) > 0) {
            binding.imageClose.setGone()
        }
    }

    /**
     * mutate gives this seekbar its own thumb drawable, so setting alpha 0 here does not change
     * thumbs sharing the same drawable state.
     */
    private fun showCompletedSaving(challenge: Challenge) {
        binding.viewSaving.setGone()
        binding.textTitleSave.show()
        challenge.totalSaving?.let {
            binding.textSave.text = it.toAmount().toString()
        }
        binding.textTitleSave.text = itemView.context.getString(R.string.challenges_accumulated)
        binding.textSave.show()
        binding.textContentReward.setGone()
        binding.textFinishedChallenge.show()
        binding.seekbarChallenge.thumb.mutate().alpha = 0
        binding.recyclerProgressSaving.setGone()
    }

    private fun showSavingProgress(challenge: Challenge) {
        binding.viewSaving.show()
        // Restores full opacity, because a recycled holder may still have the thumb at 0 from the
        // completed path.
        binding.seekbarChallenge.thumb.mutate().alpha = 255
        binding.textTitleSave.setGone()
        binding.textSave.setGone()
        binding.textFinishedChallenge.setGone()
        // Marks each section filled once totalSpent reaches its spent threshold. For example,
        // totalSpent 30 with thresholds 20 and 40 gives true and false. A null or zero totalSpent
        // leaves filled unchanged. This changes the model objects themselves.
        challenge.sections.forEach {
            challenge.totalSpent?.toDouble()?.let { total ->
                if (total > 0) {
                    it.filled = total >= (it.spent ?: 0.0)
                }
            }
        }
        binding.recyclerProgressSaving.adapter = buildSavingAdapter(challenge.sections)
        binding.recyclerProgressSaving.layoutManager =
            GridLayoutManager(itemView.context, challenge.numSections ?: challenge.sections.size)
        binding.recyclerProgressSaving.show()
    }

    /**
     * The seekbar works in tenths. For example, lastSpent 50.0 and totalSpent 12.34 give max 500
     * and progress 123. When totalSpent equals the last section's spent, both switch to whole
     * units rounded up, so 49.5 gives 50 and 50.
     */
    private fun bindProgress(challenge: Challenge) {
        val totalSpent = challenge.totalSpent?.toDouble() ?: 0.0
        val lastSpent = challenge.sections[challenge.sections.lastIndex].spent?.toDouble() ?: 0.0
        binding.textProgressSaving.text =
            itemView.context.getString(
                R.string.challenges_progress_saving,
                challenge.totalSpent?.toAmount(),
                lastSpent.toAmount()
            )
        binding.seekbarChallenge.max = (lastSpent * 10).toInt()
        binding.seekbarChallenge.progress = (totalSpent * 10).toInt()
        // Disabled so the user cannot drag the progress.
        binding.seekbarChallenge.isEnabled = false
        if (challenge.totalSpent == challenge.sections[challenge.sections.lastIndex].spent) {
            binding.seekbarChallenge.max = ceil(lastSpent).toInt()
            binding.seekbarChallenge.progress = (challenge.totalSpent?.let {
                ceil(it.toDouble()).toInt()
            } ?: 0)
        }

        binding.recyclerProgress.adapter = buildProgressAdapter(challenge.sections)
        binding.recyclerProgress.layoutManager =
            GridLayoutManager(itemView.context, challenge.numSections ?: challenge.sections.size)

        // Runs after showSavingProgress set alpha 255, so a null or zero totalSpent still ends
        // with a transparent thumb.
        if ((challenge.totalSpent?.let { ceil(it.toDouble()).toInt() } ?: 0) == 0) {
            binding.seekbarChallenge.thumb.mutate().alpha = 0
        }
    }

    /**
     * Unavailable state: an alert is shown and join is disabled with the other icon, but the
     * target saving stays visible.
     */
    private fun showUnavailable(challenge: Challenge) {
        val amount = challenge.sections[challenge.sections.lastIndex].saving?.toAmount().toString()
        binding.textAlert.show()
        binding.buttonJoin.isEnabled = false
        binding.buttonJoin.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_challenge_ko,
            0
        )
        binding.buttonJoin.show()
        binding.textSaving.text = amount
        binding.textTitleSaving.show()
        binding.textSaving.show()
        binding.imageClose.setGone()
        binding.viewProgress.setGone()
    }

    /**
     * Each bind replaces the previous listener, so only the latest lambda runs.
     */
    fun setOnJoinClickListener(function: () -> Unit) {
        binding.buttonJoin.setOnClickListener { runJoinClick(function, it) }
    }

    private fun runJoinClick(function: () -> Unit, @Suppress("UNUSED_PARAMETER") it: View?) =
        function()

    fun setOnCloseClickListener(function: () -> Unit) {
        binding.imageClose.setOnClickListener { runCloseClick(function, it) }
    }

    private fun runCloseClick(function: () -> Unit, @Suppress("UNUSED_PARAMETER") it: View?) =
        function()

    fun setOnSecondaryClickListener(function: () -> Unit) {
        binding.textInfo.setOnClickListener { runActionClick(function, it) }
    }

    private fun runActionClick(function: () -> Unit, @Suppress("UNUSED_PARAMETER") it: View?) =
        function()
}
