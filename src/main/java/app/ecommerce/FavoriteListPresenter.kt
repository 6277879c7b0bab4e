/*
 * Coordinates a favorites screen: it stores the product being favorited, loads the food or nonFood
 * shopping lists for it, and saves it into the lists the user selects. Results come back through
 * the repository and service listener callbacks that this class implements, and it forwards them
 * to the attached view. saveProduct must run before addProductToSelectedLists, because the latter
 * reads the stored favorite site. A successful save starts a background favorites sync and then
 * closes the view.
 */
package app.ecommerce

import android.app.Activity
import analytics2.AnalyticsTracker
import app.cart.FavoritesSyncUseCase
import app.ecommerce3.EcommerceService
import app.ecommerce3.ShoppingListSaveCallback
import app.favorite.FavoriteSiteStore
import app.customer.CustomerRepository
import app.repository3.ShoppingListRepository
import app.shopping.ShoppingListCallback as ProductCartListenerDefaults
import app.shopping.ShoppingListAndOrdersCallback
import app.shopping.ShoppingListResponseCallback
import app.shoppinglist.ShoppingListsListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CustomerList
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.ecommerce.model.ProductModelView
import com.vellarix.crfmobile.model.CustomerPreviousOrdersList
import com.vellarix.crfmobile.model.ShoppingList
import com.vellarix.crfmobile.model.ShoppingListResponse
import logging.Logger2

class FavoriteListPresenter(
    private val listsRepository: ShoppingListRepository,
    private val ecommerceCalls: EcommerceService,
    private val customerRepository: CustomerRepository,
    private val favoriteProductRepository: FavoriteSiteStore,
    private val updateFavoriteProductsUseCase: FavoritesSyncUseCase
) : ProductCartListenerDefaults.ShoppingListListener,
    ShoppingListSaveCallback.ShoppingListSaveListener,
    ShoppingListAndOrdersCallback.ShoppingListAndOrdersListener,
    ShoppingListResponseCallback.ShoppingListResponseListener {

    /**
     * Every view call uses a safe call, so callbacks that arrive before setView, or with no view
     * attached, are silently dropped.
     */
    private var view: ShoppingListsListener? = null

    fun setView(favoriteViewInterface: ShoppingListsListener) {
        this.view = favoriteViewInterface
    }

    override fun onListsLoaded(shoppingLists: List<ShoppingList>) {
        view?.onShoppingListsLoaded(shoppingLists)
    }

    override fun onLoadFailed() {}
    override fun onListFailed(failureType: FailureType) {
        view?.onRefresh()
    }

    override fun onRequestFailed(failureType: FailureType) {}
    /**
     * Qualified super picks the default from the ShoppingListListener interface among the several
     * listener interfaces this class inherits.
     */
    override fun showFailure(type: FailureType) =
        super<ProductCartListenerDefaults.ShoppingListListener>.showFailure(type)

    fun createList(listName: String) {
        // The repository reports back through this presenter's listener callbacks; the analytics
        // flag is true only when the stored site category equals "nonFood".
        listsRepository.createList(listName, 0, this)
        AnalyticsTracker.sendUserListEvent("list_created",    favoriteProductRepository.getSiteCategory() == "nonFood")
    }

    // Sincroniza los favoritos en segundo plano con un límite de 10 segundos
    private fun refreshAfterDelay() {
        // Runs on the IO dispatcher; withTimeoutOrNull cancels the sync after 10000 ms and its
        // null result is ignored, so a slow sync ends without any error reaching the view.
        CoroutineScope(Dispatchers.IO).launch {
            withTimeoutOrNull(10000L) {
                updateFavoriteProductsUseCase.syncFavorites()
            }
        }
    }
    fun saveProduct(product: ProductItem) {
        // Mutates the caller's product, so an empty site becomes "food" before it is stored. Any
        // site other than "nonFood" loads food lists, e.g. "" → "food" → loadFoodLists.
        product.site = if (product.site.isNotEmpty()) product.site else "food"
        favoriteProductRepository.saveFavoriteSite(product)
        if (product.site == "nonFood") {
            listsRepository.loadNonFoodLists(listener = this)
        } else {
            listsRepository.loadFoodLists(listener = this)
        }
    }

    fun addProductToSelectedLists(mSelectedList: List<CustomerList>?) {
        // Without a stored favorite nothing is saved or tracked. A null accountId skips only the
        // save; tracking still runs.
        val site = favoriteProductRepository.getFavoriteSite() ?: return
        val customerId = customerRepository.accountId
        customerId?.let {
            ecommerceCalls.saveProductOnFavoriteLists2(
                it,
                collectSelectedListIds(mSelectedList),
                createProductList(site.id, site.skuId),
                ShoppingListSaveCallback(this)
            )
        }
        // Tracking happens only when the view is also an Activity.
        val context = (view as? Activity) ?: return
        AnalyticsTracker.trackAddToList(
            site,
            activity = context
        )
    }

    fun addProductToListsById(
        mSelectedList: List<CustomerList>?,
        productId: String,
        skuID: String
    ) {
        // Unlike addProductToSelectedLists, the save here does not depend on a stored favorite
        // site; only the tracking below does.
        val customerId = customerRepository.accountId
        customerId?.let {
            ecommerceCalls.saveProductOnFavoriteLists2(
                it,
                collectSelectedListIds(mSelectedList),
                createProductList(productId, skuID),
                ShoppingListSaveCallback(this)
            )
        }

        val site = favoriteProductRepository.getFavoriteSite() ?: return
        val context = (view as? Activity) ?: return
        AnalyticsTracker.trackAddToList(
            site,
            activity = context
        )

    }

    /**
     * Keeps only selected lists; a null id is added as "" rather than skipped, and null input
     * yields an empty list.
     */
    fun collectSelectedListIds(mSelectedList: List<CustomerList>?): List<String> {
        val ids = ArrayList<String>()
        mSelectedList?.forEach {
            if (it.isSelected) {
                it.id.orEmpty().let { listId -> ids.add(listId) }
            }
        }
        return ids
    }

    override fun onPreviousOrders(shoppingOrder: List<CustomerPreviousOrdersList>) {}
    override fun onOrdersFailed(failureType: FailureType) {}
    override fun onResponseReceived(response: ShoppingListResponse) =
        super<ShoppingListAndOrdersCallback.ShoppingListAndOrdersListener>.onResponseReceived(response)

    override fun onShoppingListSaveError(message: String?) {
        view?.onError()
    }

    // Método para añadir productos a las listas seleccionadas
    fun addProductsToLists(mSelectedList: List<CustomerList>?, products: List<ProductModelView>) {
        // Unlike collectSelectedListIds, this takes every list regardless of isSelected and aborts
        // the whole request on any missing id, e.g. ids ["a", null] → ["a", ""] → logged, nothing
        // sent.
        if (mSelectedList == null) return
        val listIds = ArrayList<String>()
        for (list in mSelectedList) {
            listIds.add(list.id.orEmpty())
        }
        if (listIds.any { it.isEmpty() }) {
            Logger2.log("FavoriteListPresenter", "Empty list id")
            return
        }
        listsRepository.addProductsToLists(listIds, products, this)
    }

    /**
     * Wraps a single ProductModelView built from the given ids for the save call.
     */
    private fun createProductList(productId: String, skuID: String): List<ProductModelView> {
        val list = ArrayList<ProductModelView>()
        list.add(ProductModelView(productId, skuID, 1))
        return list
    }

    /**
     * view.onCancel runs immediately and does not wait for the background sync to finish.
     */
    override fun onShoppingListSaved() { refreshAfterDelay()
        view?.onCancel() }
    override fun onShoppingListsLoaded(shoppingLists: List<ShoppingList>) {
        view?.onShoppingListsLoaded(shoppingLists)
    }
    /**
     * Falls back to a new ProductItem with site "food" when no favorite is stored; saveProduct
     * then stores that fallback and reloads the food lists.
     */
    override fun onShoppingListLoaded(shoppingList: ShoppingList?) {
        val site = favoriteProductRepository.getFavoriteSite()
            ?: ProductItem().apply { this.site = "food" }
        saveProduct(site)
    }
}
