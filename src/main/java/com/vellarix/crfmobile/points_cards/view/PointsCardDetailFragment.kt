/*
 * Shows one card through PointsCardPresenter. onCreateView attaches this fragment as the
 * presenter's view, then either passes the card from the arguments or asks for a load by id. The
 * presenter answers through showPointsCard and showInfoUrl. Each card shown is also reported to
 * the host PelsaBexActivity, which keeps it as the selected card. A tapped reward navigates on
 * with the card id, this screen's title argument and the reward.
 */
package com.vellarix.crfmobile.points_cards.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PointsCardDetailBinding
import app.coupon2.loadImageBasic
import app.loyalty2.RewardAdapter
import app.pelsabex.PointsCardPresenter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.points_cards.PointsCard
import com.vellarix.crfmobile.model.points_cards.Reward
import javax.inject.Inject

/**
 * One points card: its header, its points and its rewards; a reward opens the reward screen. The card
 * comes whole in the arguments, or else is loaded by its id.
 */
class PointsCardDetailFragment : PointsCardDetailFragmentBase(), PointsCardPresenter.PointsCardView {

    /**
     * Used in onCreateView, so it must be injected before the view is created.
     */
    @Inject
    lateinit var presenter: PointsCardPresenter

    lateinit var binding: PointsCardDetailBinding

    /**
     * Comes from the "title" argument, empty when absent; it is only passed on to the reward
     * screen, since the toolbar shows the card's name.
     */
    private var title = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PointsCardDetailBinding.inflate(layoutInflater)
        title = arguments?.getString("title").orEmpty()
        binding.textSeeGetPoints.setOnClickListener { presenter.openInfoUrl() }
        // Attached before either load call, so the presenter has a view to answer to.
        presenter.attachView(this)
        val pointsCard = arguments?.getSerializable("pointsCard") as PointsCard?
        if (pointsCard != null) presenter.onPointsCardLoaded(pointsCard)
        else presenter.loadPointsCard(arguments?.getString("pointsCardId").orEmpty())
        return binding.root
    }

    override fun showPointsCard(pointsCard: PointsCard) {
        (activity as? PelsaBexActivity)?.onExchangeFinished(pointsCard)
        setToolbarTitle(pointsCard.name)
        binding.textName.text = pointsCard.name
        binding.textDescription.text = pointsCard.description
        binding.textPoints.text = pointsCard.points
        binding.imagePointCard.loadImageBasic(pointsCard.imageDetail)
        // The layout manager and adapter are replaced on every show, so a second card rebuilds the
        // whole list.
        binding.recyclerRewards.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerRewards.adapter = object : RewardAdapter<Reward>(pointsCard.rewards, { reward, _ ->
            findNavController().navigate(PointsCardDetailFragmentDirections.actionToReward(pointsCard.id, title, reward))
        }) {
            override fun createViewHolder(view: View, viewType: Int) = RewardViewHolderFactory.create(view)
            override fun resolveItemType(position: Int, item: Reward) = R.layout.item_reward_card
        }
    }

    override fun showInfoUrl(infoUrl: String) {
        // The URL opens in whichever activity handles ACTION_VIEW for it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(infoUrl)))
    }
}
