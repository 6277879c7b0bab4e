/*
 * Presenter for the shopping-lists screen. It fetches two groups of lists at the same time, the
 * user's lists and the other lists, and keeps each group in a cache for counts, display and name
 * checks. Two flags, reset by loadLists, record which fetch has returned, so the empty state is
 * shown only when both have returned and both caches are empty. A loaded list clears both caches
 * and reloads everything.
 */
package app.cart2

import presenter.BasePresenter2
import app.base.BaseView
import app.repository3.ShoppingListRepository
import app.shopping.ShoppingListAndOrdersCallback
import app.shopping.ShoppingListCallback
import app.shopping.ShoppingListResponseCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.CustomerPreviousOrdersList
import com.vellarix.crfmobile.model.ShoppingList
import com.vellarix.crfmobile.model.ShoppingListResponse

class ShoppingListPresenter  : BasePresenter2<ShoppingListPresenter.ShoppingListView>(), ShoppingListCallback.ShoppingListListener, ShoppingListAndOrdersCallback.ShoppingListAndOrdersListener,
    ShoppingListResponseCallback.ShoppingListResponseListener{

    /**
     * Both caches start empty rather than null; the empty-state check waits until both fetches
     * have returned.
     */
    private var shoppingLists: List<ShoppingList>? = ArrayList()
    private var otherShoppingLists: List<ShoppingList>? = ArrayList()
    private var lastListName: String = ""
    /**
     * Set by onShoppingListsLoaded and read by onListsLoaded, and the reverse for
     * otherListsLoaded, so the empty check waits for the later of the two results.
     */
    private var shoppingListsLoaded = false
    private var otherListsLoaded = false
    lateinit var listsRepository: ShoppingListRepository

    interface ShoppingListView : BaseView {
        fun filterLists(filterList: List<ShoppingList>)
        fun showOtherListsCount(size: Int)
        fun showContent()
        fun hideRefreshLoading()
        fun showListsCount(size: Int)
        fun showError()
        fun showEmptyState()
        fun showOtherLists(lists: List<ShoppingList>)
        fun showValidation(operationType: Int)
    }

    /**
     * Fetches both groups of shopping lists
     */
    fun loadLists() {
        // Both flags are reset before the two requests go out, because the answers may come back
        // in either order.
        view().showLoading()
        shoppingListsLoaded = false
        otherListsLoaded = false
        listsRepository.fetchShoppingLists(listener = this)
        listsRepository.fetchOtherLists(listener = this)
    }

    /**
     * The result is stored in otherShoppingLists, not in shoppingLists. An empty result leaves
     * that cache unchanged.
     */
    override fun onListsLoaded(shoppingLists: List<ShoppingList>) {
        otherListsLoaded = true
        if (shoppingLists.isNotEmpty()) {
            // The count uses the unfiltered size, so three lists that include the name filtered
            // below show a count of 3 and two rows.
            view().showOtherListsCount(shoppingLists.size)
            otherShoppingLists = shoppingLists.toMutableList()
            otherShoppingLists?.let { lists ->
                view().showOtherLists(lists.filter {
                    it.name != "Mis productos comprados"
                })
            }
        }
        // The empty state is shown only once both fetches have returned, whichever arrives last.
        if (shoppingListsLoaded && this.shoppingLists?.isEmpty() == true && otherShoppingLists?.isEmpty() == true) {
            view().showEmptyState()
        }
    }

    override fun onShoppingListsLoaded(shoppingLists: List<ShoppingList>) {
        shoppingListsLoaded = true
        // Checked before the cache is updated. For the empty state, the incoming list and both
        // caches must all be empty.
        if (otherListsLoaded && shoppingLists.isEmpty() && this.shoppingLists?.isEmpty() == true && otherShoppingLists?.isEmpty() == true) {
            view().showEmptyState()
        }
        if (shoppingLists.isNotEmpty()) {
            view().showListsCount(shoppingLists.size)
            this.shoppingLists = shoppingLists.toMutableList()
            this.shoppingLists?.let { lists ->
                view().filterLists(lists.filter {
                    it.name != "Mis productos comprados"
                })
            }
        }
    }

    /**
     * Validate the user input on screen
     * @param listName name of the new list
     */
    fun validateListName(listName: String) {
        // Result codes sent to the view: 1 for an empty name, 0 for a rejected name, 2 for an
        // accepted one. Reserved words match as case-sensitive substrings, so "My food" is
        // rejected and "Food" passes that test.
        when {
            listName.isEmpty() -> view().showValidation(1)
            listName.contains("Mis productos comprados") or listName.contains("food")
                    or listName.contains("nonFood") or listName.contains("Favoritos")-> {
                view().showValidation(0)
            }
            // The duplicate check ignores case but looks only at the cached lists, so before the
            // lists load, only the reserved-word checks apply.
            shoppingLists?.any { it.name.equals(listName, true) } == true -> {
                view().showValidation(0)
            }
            otherShoppingLists?.any { it.name.equals(listName, true) } == true -> {
                view().showValidation(0)
            }
            else -> {
                // Only an accepted name is stored.
                lastListName = listName
                view().showValidation(2)
            }
        }
    }

    /**
     * Creates a new list
     *  @param listName the new list name
     * @param nonFood whether the list is for the non food catalog
     */
    fun addList(listName: String, nonFood: Boolean) {
        listsRepository.createList(listName, 0 ,nonFood,this)
    }

    /**
     * Hides the refresh indicator and shows the content again
     */
    fun refresh() {
        // Nothing is fetched; the view only hides its refresh indicator and shows the content
        // again.
        view().hideRefreshLoading()
        view().showContent()
    }

    override fun onRequestFailed(failureType: FailureType) {
        view().showError()
    }

    override fun onPreviousOrders(shoppingOrder: List<CustomerPreviousOrdersList>) {
    }


    /**
     * Both caches are emptied before the reload, so names and counts from before the change cannot
     * linger.
     */
    override fun onShoppingListLoaded(shoppingList: ShoppingList?) {
        shoppingLists = ArrayList()
        otherShoppingLists = ArrayList()
        loadLists()
    }

    override fun onListFailed(failureType: FailureType) {
        view().showError()
    }

    override fun showFailure(failureType: FailureType) {
        view().showError()
    }

    /**
     * Forwards to the default body in ShoppingListAndOrdersCallback.ShoppingListAndOrdersListener.
     */
    override fun onResponseReceived(response: ShoppingListResponse) {
        super<ShoppingListAndOrdersCallback.ShoppingListAndOrdersListener>.onResponseReceived(response)
    }

    override fun onOrdersFailed(failureType: FailureType) {
    }

    override fun onLoadFailed() {
    }
}
