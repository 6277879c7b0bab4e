/*
 * Hosts the points-card flow in one navigation host and builds its graph in code at creation, so
 * its fragments move between screens only through the action ids declared there. The activity
 * keeps one piece of shared state, the selected card: PointsCardDetailFragment writes it each time
 * it shows a card, and getPointsCard reads it back. The toolbar back arrow goes through the back
 * dispatcher. The reward, web view and PDF screens call their own back methods, which pop the
 * navigation stack and close the activity once nothing is left to pop.
 */
package com.vellarix.crfmobile.points_cards.view

import android.os.Bundle
import androidx.navigation.createGraph
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import app.binding2.ActivityPelsaBexBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.points_cards.PointsCard

/**
 * The points cards screen: hosts the points cards navigation (list, card detail, reward, exchange)
 * under the cart header.
 */
class PelsaBexActivity : PelsaBexActivityBase() {

    /**
     * Set in onCreate; setToolbarTitle reads it, so calling that before onCreate throws for an
     * uninitialised lateinit.
     */
    private lateinit var binding: ActivityPelsaBexBinding

    /**
     * Null until onExchangeFinished is first called.
     */
    private var pointsCard: PointsCard? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPelsaBexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarCart.toolbarBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // The cast needs the layout to hold a NavHostFragment under this id once setContentView
        // has inflated it; otherwise it throws.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_points_cards_fragment) as NavHostFragment).navController
        // The flow's graph: the list, the card detail, the reward, its confirmation and the exchange result.
        navController.graph = navController.createGraph(startDestination = R.id.pelsaBexFragment) {
            fragment<PelsaBexFragment>(R.id.pelsaBexFragment) {
                action(R.id.action_pelsaBexFragment_to_pointsCardDetailFragment) { destinationId = R.id.pointsCardDetailFragment }
            }
            fragment<PointsCardDetailFragment>(R.id.pointsCardDetailFragment) {
                action(R.id.action_pointsCardDetailFragment_to_rewardFragment) { destinationId = R.id.rewardFragment }
                // The detail screen can return to the list by an explicit action as well as by
                // popping.
                action(R.id.action_pointsCardDetailFragment_to_pelsaBexFragment) { destinationId = R.id.pelsaBexFragment }
            }
            fragment<RewardFragment>(R.id.rewardFragment) {
                action(R.id.action_rewardFragment_to_confirmRewardFragment) { destinationId = R.id.confirmRewardFragment }
                action(R.id.action_rewardFragment_to_pointsCardDetailFragment) { destinationId = R.id.pointsCardDetailFragment }
            }
            // The confirmation only moves forward; going back from it pops the stack.
            fragment<ConfirmRewardFragment>(R.id.confirmRewardFragment) {
                action(R.id.action_confirmRewardFragment_to_exchangeRewardResultFragment) { destinationId = R.id.exchangeRewardResultFragment }
            }
            // These actions have no popUpTo, so returning to the detail or reward screen pushes a
            // new entry rather than popping back to the old one.
            fragment<ExchangeRewardResultFragment>(R.id.exchangeRewardResultFragment) {
                action(R.id.action_exchangeRewardResultFragment_to_pointsCardDetailFragment) { destinationId = R.id.pointsCardDetailFragment }
                action(R.id.action_exchangeRewardResultFragment_to_rewardFragment) { destinationId = R.id.rewardFragment }
            }
        }
    }

    override fun setToolbarTitle(title: String?) {
        binding.toolbarCart.toolbarTitle.text = title
    }

    fun getPointsCard(): PointsCard? = pointsCard

    /** The exchange flow ended; the card it leaves selected (or none) is the one shown next. */
    fun onExchangeFinished(pointsCard: PointsCard?) {
        this.pointsCard = pointsCard
    }

    /** The coupons screen was opened for the card's new coupon: this flow is done. */
    fun onCouponsOpened(pointsCardId: String) {
        // Finishing drops this flow's whole navigation stack at once.
        finish()
    }

    fun onRewardBackPressed() = navigateBack()

    fun goBackFromWebView() = navigateBack()

    fun onPdfBackPressed() = navigateBack()

    private fun navigateBack() {
        // popBackStack returns false when only the start destination is left: on the reward screen
        // it pops to the detail, but on the list it closes the activity.
        if (!findNavController(R.id.nav_host_points_cards_fragment).popBackStack()) finish()
    }
}
