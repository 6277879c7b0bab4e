/*
 * Shows one reward of a points card and lets the user go on to confirm it. onCreateView reads the
 * card id, title and reward from the arguments, attaches this view to the presenter and hands it
 * the reward. The presenter then answers through showReward, showPointsUnavailable or
 * showUnitsUnavailable. Both the in-screen back button and system back navigate forward to the
 * card detail screen instead of popping the back stack.
 */
package com.vellarix.crfmobile.points_cards.view

import com.vellarix.crfmobile.points_cards.view.RewardFragmentDirections2 as RewardFragmentDirections
import analytics2.AnalyticsTracker
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.points_cards.Reward
import app.coupon2.loadImageBasic
import com.vellarix.crfmobile.base.extensions.logFragmentMessage
import app.coupon2.setGone
import app.coupon2.show
import javax.inject.Inject
import app.pelsabex.RewardAvailabilityPresenter
import analytics3.ClubPointsScreen
import analytics6.AppsFlyerEvents as EventLogger
import app.binding2.FragmentRewardBinding

class RewardFragment : HiltFragmentBase(), RewardAvailabilityPresenter.RewardAvailabilityView {

    @Inject
    lateinit var presenter: RewardAvailabilityPresenter

    lateinit var binding: FragmentRewardBinding

    lateinit var pointsCardId: String

    /**
     * Used only for the log message and the analytics screen event in showReward.
     */
    private var title: String = ""
    lateinit var reward: Reward

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRewardBinding.inflate(layoutInflater)

        // The listeners are set before pointsCardId and reward are assigned. This works because
        // the listeners read those fields only when clicked, after onCreateView has finished.
        setupListeners()


        // The casts to String and Reward throw if an argument is missing, so pointsCardId and reward
        // are required when navigating here; a missing title falls back to an empty string.
        pointsCardId = arguments?.getString("pointsCardId") as String
        title = arguments?.getString("title") ?: ""
        reward = arguments?.getSerializable("reward") as Reward

        presenter.attachView(this)
        // This runs after attachView, so the presenter already has a view to call back.
        presenter.onRewardChecked(reward)
        
        // Handle back navigation
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateToPelsaBex()
            }
        })

        return binding.root
    }

    private fun setupListeners() {
        binding.buttonIWant.setOnClickListener {
            // Passes the same card id and reward on to the confirm screen.
            findNavController().navigate(RewardFragmentDirections.actionToConfirmReward(pointsCardId, reward))
        }
        binding.buttonBack.setOnClickListener { navigateToPelsaBex() }
    }

    private fun navigateToPelsaBex() {
        // Assumes the host is PelsaBexActivity; the cast throws under any other activity, and
        // this is used by both the back button and system back.
        findNavController().navigate(RewardFragmentDirections.actionToPointsCardDetail("", "", (activity as PelsaBexActivity).getPointsCard()))
    }

    /**
     * The exchange text stays but the button is disabled, so the reward is still shown but cannot
     * be exchanged.
     */
    override fun showPointsUnavailable() {
        binding.textStatus.apply {
            text = requireContext().getString(R.string.reward_more_points)
            show()
        }
        binding.textExchange.text = reward.others
        binding.buttonIWant.isEnabled = false
    }

    /**
     * Hides the exchange text, price and button, leaving only the status message.
     */
    override fun showUnitsUnavailable() {
        binding.textStatus.apply {
            text = requireContext().getString(R.string.reward_coupon)
            show()
        }
        binding.textExchange.setGone()
        binding.textPrice.setGone()
        binding.buttonIWant.setGone()
    }

    /**
     * Fills the screen from the reward passed in, which may be a different object from the reward
     * field. The price is drawn struck through, and each call logs a signup event and a screen
     * view.
     */
    override fun showReward(reward: Reward) {

        logFragmentMessage(this, "reward-->$title")

        binding.textName.text = reward.name
        binding.imageReward.loadImageBasic(reward.imageDetail)
        binding.textDescription.text = reward.description
        binding.textExchange.text = reward.others
        binding.textPrice.apply {
            text = reward.price
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        
        EventLogger.logRewardSignup(requireContext())
        
        activity?.let { act ->
            AnalyticsTracker.trackScreen(act, 
                ClubPointsScreen.POINTS_NAME_PROMOTION, title, reward.description)
        }
    }

}
