/*
 * Lists the communities handed back by the presenter taken from the application's generated
 * component. onCreateView attaches this fragment as that presenter's view. showCommunities sets a
 * fresh adapter, whose clicks come back through the listener to openLink.
 */
package communities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.FragmentCommunitiesListBinding
import app.di.AppComponent
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.communities.ListCommunity
import dagger.hilt.internal.GeneratedComponentManagerHolder
import ui.community.CommunityListAdapter

/**
 * The club's communities (`dashboard_communities` in the home graph, from the club's communities
 * card): the app config's list; a community opens its page in the web view.
 */
class CommunitiesListFragment : Fragment(), CommunitySelectionView, CommunityListAdapter.OnCommunityClickListener {

    private lateinit var binding: FragmentCommunitiesListBinding

    /**
     * The presenter is attached on each view creation, so coming back to this fragment attaches it
     * again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCommunitiesListBinding.inflate(inflater, container, false)
        binding.listRecycler.layoutManager = LinearLayoutManager(requireContext())
        ((requireActivity().application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent)
            .communitySelectionPresenter().attachView(this)
        return binding.root
    }

    /**
     * Each delivery replaces the adapter instead of updating it.
     */
    override fun showCommunities(itemList: ArrayList<ListCommunity>) {
        binding.listRecycler.adapter = CommunityListAdapter(itemList, requireContext(), this)
    }

    /**
     * Opens the web view destination with the link, the title for its toolbar and a flag asking it
     * to hide the navigation view.
     */
    override fun openLink(item: String, itemTitle: String) {
        findNavController().navigate(R.id.genericWebViewFragment,
            bundleOf("urlToLoad" to item, "toolbarName" to itemTitle, "visibilityGoneNavView" to true))
    }

    /**
     * isAdded tells the presenter whether the fragment can still take its results.
     */
    override fun isActive(): Boolean = isAdded

    /**
     * Loading and failures show nothing on this screen.
     */
    override fun showLoading() = Unit

    override fun hideLoading() = Unit

    override fun showFailure(failureType: FailureType) = Unit
}
