package app.shoppinglist

import com.vellarix.crfmobile.ecommerce.model.CustomerList
import com.vellarix.crfmobile.model.ShoppingList

/**
 * The screen that lets the user put a product in their lists: FavoriteListPresenter reports the
 * lists and the outcome of a save to it, and the lists panel reports the user's choices.
 */
interface ShoppingListsListener {
    fun onShoppingListsLoaded(shoppingLists: List<ShoppingList>)
    fun onCustomerListsSelected(selectedList: List<CustomerList>)
    fun onListCreated(listName: String)
    fun onRefresh()
    fun onError()
    fun onCancel()
}
