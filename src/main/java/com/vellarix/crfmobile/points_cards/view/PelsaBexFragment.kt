package com.vellarix.crfmobile.points_cards.view

import analytics2.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.points_cards.PointsCard
import javax.inject.Inject
import app.pelsabex.PelsaBexListPresenter
import analytics3.ClubPointsScreen
import app.binding2.PelsaBexBinding

/**
 * Hosts the list of points cards; the presenter pushes the list back through showPelsaBex.
 */
class PelsaBexFragment : PelsaBexFragmentBase(), PelsaBexListPresenter.PelsaBexListView {

    @Inject
    lateinit var presenter: PelsaBexListPresenter

    lateinit var binding: PelsaBexBinding
    lateinit var decorator: DividerItemDecoration

    private fun createAdapter(list: List<PointsCard>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return PelsaBexAdapter(list) {
           navigateToDetail(it)
        }
    }

    private fun initDecoration() {
       // Runs after presenter.loadPelsaBex in onCreateView, and only adds a divider; if the
       // drawable cannot be loaded, the platform's default divider stays.
       decorator = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.divider_points_card)?.let {
            decorator.setDrawable(it)
        }
        binding.recyclerPelsaBex.addItemDecoration(decorator)
    }

    private fun setActivityTitle(){
        if (activity is PelsaBexActivity) {
           (activity as PelsaBexActivity).setToolbarTitle(getString(R.string.points_cards_title))
        }
    }

    private fun navigateToDetail(pointsCard: PointsCard) {
        // The title is passed as an empty string and pointsCardId is left null; only the card
        // itself identifies the detail screen.
        findNavController().navigate(PelsaBexFragmentDirections.actionToPointsCardDetail(
            title = "", pointsCard = pointsCard))
    }

    override fun showPelsaBex(pelsaBex: List<PointsCard>) {
        // A new adapter is built on every call, so each list from the presenter replaces the
        // previous one rather than being merged into it.
        binding.recyclerPelsaBex.adapter = createAdapter(pelsaBex)
        binding.recyclerPelsaBex.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PelsaBexBinding.inflate(layoutInflater)
        // The view must be attached before loadPelsaBex, since the presenter may call
        // showPelsaBex back at once, and binding is already inflated by then.
        presenter.attachView(this)
        setActivityTitle()
        presenter.loadPelsaBex()
        initDecoration()
        
        // Handle back navigation
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Close the hosting activity
                activity?.finish()
            }
        })
        
        return binding.root
    }
    
    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning from the detail screen logs the screen again.
        activity?.let { act ->
            AnalyticsTracker.trackScreen(act, ClubPointsScreen.POINTS, "", "")
        }
    }

}
