/*
 * Shows the user's challenge summary and list. onCreateView inflates the binding, attaches to
 * ChallengeDetailPresenter and calls reload. The ChallengeDetailView show* methods write what they
 * receive into the binding. Two of the three adapter callbacks call presenter.selectChallenge, and
 * the third navigates to the scanner screen. The view's own selectChallenge opens
 * ChallengeConfirmationSheet. The hosting activity must be a ChallengesActivity, because several
 * methods cast to it.
 */
package com.vellarix.crfmobile.challenges.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsTracker
import analytics3.ChallengeScreen
import app.binding2.FragmentChallengesBinding
import app.challenges.ChallengeDetailPresenter
import app.coupon2.formatMoney
import app.coupon2.setHtmlText
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.challenges.Challenge
import javax.inject.Inject

class ChallengesFragment : ChallengesFragmentBase(), ChallengeDetailPresenter.ChallengeDetailView {

    /**
     * Must be injected before onCreateView, where it is first read; an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: ChallengeDetailPresenter

    lateinit var binding: FragmentChallengesBinding
    lateinit var decorator: DividerItemDecoration

    private fun createAdapter(list: List<Challenge>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return ChallengesAdapter(
            list,
            this::onChallengeSelected,
            this::trackChallengeSelected,
            this::openChallengeDetail
        )
    }

    private fun setupToolbar() {
        binding.textHeaderSecond.text = presenter.getChallengesText()
        (activity as ChallengesActivity).setToolbarTitle(getString(R.string.challenges_my_challenges))
        (activity as ChallengesActivity).setTitlePostTextVisible(true)
        (activity as ChallengesActivity).setBackVisible(false)
    }

    private fun onChallengeSelected(challenge: Challenge) {
        presenter.selectChallenge(challenge)
    }

    /**
     * Selects the challenge as onChallengeSelected does and also logs a
     * "loyalty_challenges/finished" event with the challenge name; without an activity only the
     * event is skipped.
     */
    private fun trackChallengeSelected(challenge: Challenge) {
        presenter.selectChallenge(challenge)
        activity?.let {
            AnalyticsTracker.trackEvent(
                it,
                "loyalty_challenges/finished",
                challenge.name.toString()
            )
        }
    }

    private fun openChallengeDetail(challenge: Challenge) {
        navigateToChallenge(challenge)
    }

    private fun setupDecoration() {
        // If the divider drawable can't be loaded, the decorator keeps its default divider from
        // the theme.
        decorator = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.divider_points_card)
            ?.let { decorator.setDrawable(it) }
        binding.recyclerChallenges.addItemDecoration(decorator)
    }

    private fun navigateToChallenge(challenge: Challenge) {
        // Passes the challenge as the navigation argument that ScannerChallengeFragment reads back
        // through navArgs.
        findNavController().navigate(ChallengesFragmentDirections.toScannerChallenge(challenge))
    }

    override fun showChallengesCount(
        challengesSelected: String,
        challengesMaxSelected: String
    ) {
        // Joins the two counts with a slash, e.g. "2" and "5" show as "2/5".
        binding.textSelectedChallenges.text= "$challengesSelected/$challengesMaxSelected"
    }

    override fun showCompletedCount(challengesCompleted: String) {
        binding.textChallengesCompleted.text = challengesCompleted
    }

    override fun showTotalSaving(totalSaving: Double) {
        // The Double is turned to text first, e.g. 12.5 becomes "12.5", and formatMoney is applied
        // to that string.
        binding.textMySaving.text = totalSaving.toString().formatMoney()
    }

    override fun showDates(
        startDate: String,
        finishDate: String
    ) {
        binding.textPeriod.text = getString(R.string.challenges_period, startDate, finishDate)
    }

    override fun showWebViewUrl(url: String) {
        (activity as ChallengesActivity).openWebView(url)
    }

    /**
     * Each call replaces the adapter with a new one built from the given list and sets a fresh
     * vertical, non-reversed layout manager.
     */
    override fun showChallenges(challenges: List<Challenge>) {
        binding.recyclerChallenges.adapter = createAdapter(challenges)
        binding.recyclerChallenges.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated first because setupToolbar, setupDecoration and every show* method write into
        // binding.
        binding = FragmentChallengesBinding.inflate(layoutInflater, container, false)
        // attachView comes before reload so the presenter already holds this view when reloading
        // starts.
        presenter.attachView(this)
        setupToolbar()
        setupDecoration()
        presenter.reload()
        activity?.let{
            binding.textHeaderFirst.setHtmlText(it.getString(R.string.challenges_header_first_title))
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so returning to this screen logs MY_CHALLENGES
        // again.
        activity?.let { AnalyticsTracker.trackScreen(it, ChallengeScreen.MY_CHALLENGES) }
    }

    override fun showCountdown(
        days: String,
        hours: String,
        minutes: String,
        seconds: String
    ) {
        binding.textDays.text = days
        binding.textHours.text = hours
        binding.textMinutes.text = minutes
        binding.textSeconds.text = seconds
    }

    override fun selectChallenge(challenge: Challenge) {
        // The sheet gets the challenge as a serializable argument under the key "challenge"; with
        // no activity, no sheet is shown.
        val addAddressFragment = ChallengeConfirmationSheet()
        val bundle = Bundle().also {
            it.putSerializable("challenge", challenge)
        }
        addAddressFragment.arguments = bundle
        activity?.supportFragmentManager?.let { addAddressFragment.show(it, "") }
    }

}
