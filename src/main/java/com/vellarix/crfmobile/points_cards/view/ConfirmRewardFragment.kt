/*
 * Shows a reward for the user to confirm before it is exchanged. It reads the points card id and
 * the reward from the fragment arguments, passes the reward to the presenter, and fills the title,
 * name and image when the presenter calls showReward back. Yes navigates to the exchange result
 * screen with both values, Cancel steps up one level in the navigation graph, and system back goes
 * to the hosting activity. The binding must be inflated before setupListeners runs, because the
 * listeners are set on its buttons.
 */
package com.vellarix.crfmobile.points_cards.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import app.binding2.ConfirmRewardExchangeBinding
import app.coupon2.loadImageBasic
import app.pelsabex.RewardInfoPresenter
import analytics2.AnalyticsTracker
import analytics3.ClubPointsScreen
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.points_cards.Reward
import javax.inject.Inject

class ConfirmRewardFragment : ConfirmRewardFragmentBase(), RewardInfoPresenter.RewardInfoView {

    @Inject
    lateinit var presenter: RewardInfoPresenter

    lateinit var binding: ConfirmRewardExchangeBinding
    lateinit var pointsCardId: String
    lateinit var reward: Reward

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConfirmRewardExchangeBinding.inflate(layoutInflater)
        setupListeners()

        // The non-null casts throw if either argument is missing, so any navigation to this screen
        // must supply both keys.
        pointsCardId = arguments?.getString("pointsCardId") as String
        reward = arguments?.getSerializable("reward") as Reward

        // The view is attached before loading so the presenter has a target when it reports the
        // reward through showReward.
        presenter.attachView(this)
        presenter.loadRewardInfo(reward)

        return binding.root
    }

    override fun showReward(reward: Reward) {
        // The reward's points are formatted into the title string resource.
        binding.textTitle.text = requireContext().getString(R.string.confirm_reward_title, reward.points)
        binding.textName.text = reward.name
        binding.imageReward.loadImageBasic(reward.imageDetail)
        activity?.let { AnalyticsTracker.sendClubEvent(it, ClubPointsScreen.POINTS_NAME_PROMOTION_EXCHANGE, reward.name, reward.description) }
    }

    private fun setupListeners() {
        registerBackCallback()
        binding.buttonYes.setOnClickListener { onExchangeClicked() }
        binding.buttonCancel.setOnClickListener { onCancelClicked() }
    }

    // System back leaves the reward flow through the hosting activity.
    private fun registerBackCallback() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backToPelsaBex()
            }
        }
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and
        // each new view registers its own.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
    }

    private fun onExchangeClicked() {
        findNavController().navigate(ConfirmRewardFragmentDirections.actionToExchangeRewardResult(pointsCardId, reward))
    }

    private fun onCancelClicked() {
        // Cancel only pops this destination and does not notify the activity.
        findNavController().navigateUp()
    }

    private fun backToPelsaBex() {
        (activity as? PelsaBexActivity)?.onRewardBackPressed()
    }
}
