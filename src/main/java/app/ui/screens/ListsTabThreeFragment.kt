/*
 * Shows the user's shopping lists in two recycler views, one filled by filterLists and one by
 * showOtherLists, and lets the user name and save a new list. The fragment is the presenter's
 * view. It attaches itself and asks for lists when the view is created, on every resume, and
 * whenever the activity-scoped navigation view model emits true. The presenter answers through the
 * override callbacks. A typed name goes from onNameConfirmed to the presenter's validation and
 * comes back through showValidation, and a save tap goes to addList. Tapping a row swaps the
 * layout for that list's detail screen.
 */
package app.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.barcode.AppUtils
import app.barcode.FragmentNavigator
import app.binding2.FragmentAllListsBinding
import app.cart2.ShoppingListPresenter
import app.lists.adapter.ShoppingListsAdapter
import analytics2.AnalyticsTracker
import analytics3.ScreenTag
import kotlinx.coroutines.launch
import javax.inject.Inject
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.lists.ComponentListCreation
import com.vellarix.crfmobile.custom.lists.SaveListViewComponent
import com.vellarix.crfmobile.home.view.NavigationStateViewModel
import com.vellarix.crfmobile.model.ShoppingList

class ListsTabThreeFragment : ProfileFragmentBase(), ShoppingListPresenter.ShoppingListView,
    ComponentListCreation.NameListener,
    SaveListViewComponent.SaveListener {

    @Inject lateinit var navigationManager: FragmentNavigator
    @Inject lateinit var presenter: ShoppingListPresenter
    /**
     * Scoped to the activity, so the refresh flag is shared with other screens of the same
     * activity rather than owned by this fragment.
     */
    private val viewModel: NavigationStateViewModel by activityViewModels()

    lateinit var binding: FragmentAllListsBinding
    /**
     * Backs recyclerLists and is refilled by filterLists; it must be set by setupRecyclerViews
     * before any presenter callback touches it.
     */
    lateinit var adapter: ShoppingListsAdapter<ShoppingList>
    /**
     * Backs recyclerNonFoodLists and is refilled by showOtherLists.
     */
    lateinit var adapterNF: ShoppingListsAdapter<ShoppingList>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAllListsBinding.inflate(layoutInflater, container, false)
        // Attaching here lets presenter callbacks reach this view, and the two components below
        // report name confirmation and save taps back through onNameConfirmed and onSave.
        presenter.attachView(this)
        binding.componentListCreation.setListener(this)
        binding.saveListComponent.setListener(this)

        // Adapters are created before loadLists so both lateinit fields are initialized by the
        // time the presenter delivers lists.
        setupRecyclerViews()
        presenter.loadLists()
        observeRefreshState()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted so the check runs after the view is attached; Fragment.isVisible is false while
        // the view is detached or the fragment is hidden, and no event is sent then.
        view.post { trackScreenIfVisible() }
        // Pads only the bottom spacer by the navigation bar height, so a 48 px bar gives 48 px of
        // bottom padding, and returns the insets unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
            val navigationInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.viewBottom.updatePadding(
                bottom = navigationInsets.bottom
            )
            windowInsets
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each resume so lists changed on other screens show up on return; on first
        // display this repeats the load already made in onCreateView.
        presenter.loadLists()
    }

    /**
     * Collects for as long as the fragment's view lifecycle lasts. Lists reload
     * only when the flag emitted is true, and false emissions are ignored.
     */
    private fun observeRefreshState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigatedCart.collect { shouldRefresh ->
                if (shouldRefresh) {
                    presenter.loadLists()
                }
            }
        }
    }

    private fun setupRecyclerViews() {
        adapter = createAdapter(emptyList())
        adapterNF = createAdapter(emptyList())

        with(binding) {
            recyclerLists.layoutManager = LinearLayoutManager(requireContext())
            recyclerNonFoodLists.layoutManager = LinearLayoutManager(requireContext())
            recyclerLists.adapter = adapter
            recyclerNonFoodLists.adapter = adapterNF
        }
    }

    /**
     * Both recycler views use the same adapter type, and the click lambda routes a tap on any row
     * to onListSelected.
     */
    private fun createAdapter(list: List<ShoppingList>): ShoppingListsAdapter<ShoppingList> =
        ShoppingListAdapter(list) { onListSelected(it) }

    private fun onListSelected(shoppingList: ShoppingList) {
        openList(shoppingList)
    }

    private fun openList(shoppingList: ShoppingList) {
        // The detail screen receives the list's id under the key listId and is placed in the
        // allListsLayout container, with the true flag passed to the navigator as given.
        val fragment = MyListDetailFragment().apply {
            arguments = Bundle().apply {
                putString("listId", shoppingList.idList)
            }
        }
        navigationManager.replaceFragmentInContainer(fragment, true, binding.allListsLayout.id)
    }

    private fun trackScreenIfVisible() {
        if (isVisible) {
            AnalyticsTracker.sendContentGroupEvent(ScreenTag.USER_LISTS.tag)
        }
    }

    /**
     * Surrounding whitespace is removed before validation, so "  Party " is validated as "Party".
     */
    override fun onNameConfirmed(newName: String) {
        presenter.validateListName(newName.trim())
    }

    /**
     * The presenter reports a step code. Codes 0 and 1 each pass their own value to the creation
     * component's error display, and 2 marks the name as accepted and asks the presenter to
     * refresh. Any other value does nothing.
     */
    override fun showValidation(finalStep: Int) {

        when (finalStep) {
            0 -> {
                binding.componentListCreation.showError(0)
            }
            1 -> {
                binding.componentListCreation.showError(1)
            }
            2 -> {
                binding.componentListCreation.applySelectedStyle()
                presenter.refresh()
            }
        }
    }

    override fun onSave(listName: String, nonFood: Boolean) {
        presenter.addList(listName, nonFood)
        AnalyticsTracker.sendUserListEvent("list_created", nonFood)
    }

    /**
     * Opens the save panel prefilled with the creation component's current text, trimmed the same
     * way as in onNameConfirmed.
     */
    override fun showContent() {
        hideLoading()
        binding.saveListComponent.showSaveList(binding.componentListCreation.getText().trim())
    }

    /**
     * Only hides the soft keyboard; no loading indicator is touched here.
     */
    override fun hideRefreshLoading() {
        AppUtils.hideKeyboard(activity)
    }

    /**
     * Fills the food list and shows its section but leaves the non-food section as it was, since
     * showOtherLists controls that one.
     */
    override fun filterLists(lists: List<ShoppingList>) {
        hideLoading()
        adapter.updateList(lists)

        binding.flBody.visibility = View.VISIBLE
        binding.flBodyNoContent.visibility = View.GONE
    }

    override fun showOtherLists(lists: List<ShoppingList>) {
        hideLoading()
        adapterNF.updateList(lists)

        binding.nflBody.visibility = View.VISIBLE
        binding.flBodyNoContent.visibility = View.GONE
    }

    override fun showError() {
    }

    /**
     * The label fills the shared category format with the non-food name and the count, so a count
     * of 3 is passed as the string "3".
     */
    override fun showOtherListsCount(count: Int) {
        binding.lNonFood.text =
            context?.getString(
                R.string.list_categories_name,
                getString(R.string.list_nonfood),
                count.toString()
            )
    }

    override fun showListsCount(count: Int) {
        binding.lFood.text =
            context?.getString(
                R.string.list_categories_name,
                getString(R.string.list_food),
                count.toString()
            )
    }

    /**
     * Hides both list sections together, the reverse of filterLists and showOtherLists, which each
     * reveal only their own section.
     */
    override fun showEmptyState() {
        hideLoading()
        binding.flBody.visibility = View.GONE
        binding.nflBody.visibility = View.GONE
        binding.flBodyNoContent.visibility = View.VISIBLE
    }

    /**
     * Every row uses item_list, so the adapter has a single view type and ignores the position.
     */
    private class ShoppingListAdapter(
        list: List<ShoppingList>,
        onClick: (ShoppingList) -> Unit
    ) : ShoppingListsAdapter<ShoppingList>(
        list = list,
        onClickList = onClick
    ) {
        override fun resolveItemType(position: Int, item: ShoppingList) = R.layout.item_list

        override fun createViewHolder(view: View, viewType: Int) =
            ShoppingListsAdapter.ViewHolderFactory.createViewHolder(view)
    }

}
