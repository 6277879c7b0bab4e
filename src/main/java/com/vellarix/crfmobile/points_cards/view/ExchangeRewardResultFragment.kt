/*
 * Runs a reward exchange and shows its result. The card id and reward come from the arguments, and
 * the exchange starts once per fragment instance and not after a state restore. Presenter
 * callbacks then fill the screen: updateReward sets the name and image, showExchangeSuccess or
 * hideExchangeProgress sets the icon and texts and logs an analytics event, and
 * showExchangeSuccessDialog or hideExchangeDialog binds the two buttons. Success buttons call
 * refreshAlsavik, then open the coupon list or go back to the card detail. Failure buttons retry
 * through the presenter or ask it to open the confirmation, which returns through
 * showExchangeConfirmation.
 */
package com.vellarix.crfmobile.points_cards.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import app.binding2.ExchangeRewardResultBinding
import app.coupon2.loadImageBasic
import app.coupon2.show
import app.pelsabex.RewardExchangePresenter
import analytics2.AnalyticsTracker
import analytics3.ClubPointsScreen
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.coupon.view.CouponListActivity
import com.vellarix.crfmobile.model.points_cards.Reward
import javax.inject.Inject

/**
 * Shows the outcome of a reward exchange. The exchange starts as soon as the view is first created, and
 * the presenter's callbacks switch the screen between the success and failure layouts.
 */
class ExchangeRewardResultFragment : ExchangeRewardResultFragmentBase(),
    RewardExchangePresenter.RewardExchangeView {

    @Inject
    lateinit var presenter: RewardExchangePresenter

    lateinit var binding: ExchangeRewardResultBinding
    private lateinit var pointsCardId: String
    private lateinit var rewardName: String
    private lateinit var rewardDescription: String
    /**
     * The flag survives a view rebuild within the same instance, for example when the user returns
     * to this fragment from the back stack, so a second exchange is not started.
     */
    private var exchangeStarted = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ExchangeRewardResultBinding.inflate(layoutInflater)
        pointsCardId = arguments?.getString("pointsCardId") as String
        val reward: Reward = arguments?.getSerializable("reward") as Reward

        presenter.attachView(this)
        // Both checks are needed. After a configuration change the instance is new and the flag is
        // false, but savedInstanceState is non-null, so the exchange is skipped.
        if (!exchangeStarted && savedInstanceState == null) {
            exchangeStarted = true
            presenter.startExchange(pointsCardId, reward)
        }
        // The name and description are kept in fields because hideExchangeProgress receives no
        // reward but still logs them.
        rewardName = reward.name
        rewardDescription = reward.description
        registerBackCallback()

        return binding.root
    }

    override fun hideExchangeProgress() {
        // The failure icon goes on the start side. A value of 0 means no drawable on the other
        // sides.
        binding.textStatus.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_exchange_reward_ko,
            0,
            0,
            0
        )
        // All failure texts come from the _ko resources, matching the _ok set used on success.
        binding.textStatus.text = requireContext().getString(R.string.exchange_result_title_ko)
        binding.buttonPrimary.text = requireContext().getString(R.string.exchange_result_button_primary_ko)
        binding.buttonSecondary.text = requireContext().getString(R.string.exchange_result_button_secondary_ko)
        activity?.let {
            AnalyticsTracker.sendClubEvent(it, ClubPointsScreen.POINTS_NAME_PROMOTION_NO_EXCHANGE, rewardName, rewardDescription)
        }
    }

    override fun showExchangeSuccess(reward: Reward) {
        binding.textStatus.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_exchange_reward_ok,
            0,
            0,
            0
        )
        // The exchanged reward's points are formatted into the success title.
        binding.textStatus.text =
            requireContext().getString(R.string.exchange_result_title_ok, reward.points)
        // The description view is only changed on the success path.
        binding.textDescription.show()
        binding.buttonPrimary.text = requireContext().getString(R.string.exchange_result_button_primary_ok)
        binding.buttonSecondary.text = requireContext().getString(R.string.exchange_result_button_secondary_ok)
        activity?.let {
            AnalyticsTracker.sendClubEvent(it, ClubPointsScreen.POINTS_NAME_PROMOTION_REDEEMED, reward.name, reward.description)
        }
    }

    override fun showExchangeConfirmation(pointsCardId: String, reward: Reward) {
        // Moves to the reward screen with the same card id and reward the presenter passed in.
        findNavController().navigate(
            ExchangeRewardResultFragmentDirections.actionToReward(
                pointsCardId,
                "",
                reward
            )
        )
    }

    override fun showExchangeSuccessDialog() {
        // Listeners are set here, not in onCreateView, so the buttons do nothing until the
        // presenter reports an outcome.
        binding.buttonPrimary.setOnClickListener { onViewCouponsClicked() }
        binding.buttonSecondary.setOnClickListener { onDoneClicked() }
    }

    override fun updateReward(reward: Reward) {
        binding.textName.text = reward.name
        binding.imageReward.loadImageBasic(reward.imageDetail)
    }

    override fun hideExchangeDialog() {
        // On failure the same two buttons are rebound to retry and confirmation.
        binding.buttonPrimary.setOnClickListener { onRetryClicked() }
        binding.buttonSecondary.setOnClickListener { onSecondaryClicked() }
    }

    private fun onViewCouponsClicked() {
        // Both success exits call refreshAlsavik before leaving the screen.
        presenter.refreshAlsavik()
        // The coupon list gets the card id as an extra, and the activity is notified afterwards.
        startActivity(Intent(context, CouponListActivity::class.java).apply {
            putExtra("pointsCardId", pointsCardId)
        })
        (activity as? PelsaBexActivity)?.onCouponsOpened(pointsCardId)
    }

    private fun onDoneClicked() {
        presenter.refreshAlsavik()
        findNavController().navigate(
            ExchangeRewardResultFragmentDirections.actionToPointsCardDetail(
                pointsCardId,
                "",
                null
            )
        )
        (requireActivity() as? PelsaBexActivity)?.onExchangeFinished(null)
    }

    private fun onRetryClicked() {
        // Retry goes through the presenter without rebuilding the fragment, so exchangeStarted
        // stays set.
        presenter.exchangeReward()
    }

    private fun onSecondaryClicked() {
        presenter.openExchangeConfirmation()
    }

    // System back leaves the reward flow through the hosting activity.
    private fun registerBackCallback() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backToPelsaBex()
            }
        }
        // Same lifecycle binding as in the confirmation screen: one callback per view, removed
        // when that view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
    }

    private fun backToPelsaBex() {
        (activity as? PelsaBexActivity)?.onRewardBackPressed()
    }
}
