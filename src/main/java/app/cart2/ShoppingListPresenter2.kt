/*
 * Presenter for a shopping-list screen: it loads the user's lists, picks one, fetches its products
 * as an order detail and turns list and cart actions from the view into repository calls. Each
 * repository call passes the presenter itself as the callback, so results come back through the
 * overridden listener methods, which update the mutable ProductItem flags and then ask the view to
 * redraw. listId is shared state set by onShoppingListsLoaded, selectList or onOrderDetailLoaded,
 * and it must be set before refreshOrders, addProductToList or onSuccess read it. Cut choice is
 * two-step: requestCutSelection stores a pending pair that onCutSelected consumes and clears.
 */
package app.cart2

import android.os.Handler
import android.os.Looper

import androidx.compose.runtime.internal.StabilityInferred

import app.base.BaseView
import app.cart.FavoritesSyncUseCase
import app.coupon2.roundToSellPack
import app.ecommerce3.AddToCartCallback
import app.ecommerce3.AddToCartProcessor
import app.ecommerce3.CartResponseCallback
import app.repository3.CartRepository2
import app.customer.CustomerRepository
import app.repository3.OrdersRepository
import app.repository3.ShoppingListRepository
import app.shopping.JsonResponseCallback
import app.shopping.OrderDetailCallback
import app.shopping.ShoppingListAndOrdersCallback
import app.shopping.ShoppingListCallback

import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CartRequest
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.CustomerPreviousOrdersList
import com.vellarix.crfmobile.model.OrderCategory
import com.vellarix.crfmobile.model.OrderDetail
import com.vellarix.crfmobile.model.ShoppingList
import com.vellarix.crfmobile.model.cart.MaxLimitExceededError
import com.vellarix.crfmobile.model.cart.ProductCartResponse

import kotlinx.coroutines.launch

import order.ProductCartCallback

import presenter.BasePresenter

/**
 * Listener for list, order, cart and add-to-cart callbacks; results for all of them land on this
 * one instance, so shared fields such as lastAddedProduct hold only the latest request.
 */
@StabilityInferred(parameters = 0)
class ShoppingListPresenter2(
    private val updateFavoriteProductsUseCase: FavoritesSyncUseCase) :
    BasePresenter<ShoppingListPresenter2.ShoppingListView>(),
    ShoppingListAndOrdersCallback.ShoppingListAndOrdersListener,
    OrderDetailCallback.OrderDetailListener,
    JsonResponseCallback.JsonResponseListener,
    ProductCartCallback.ProductCartListener,
    AddToCartProcessor.AddToCartCallback,
    CartResponseCallback.CartResponseListener,
    AddToCartCallback.AddToCartListener,
    ShoppingListCallback.ShoppingListListener {

    companion object {}

    override fun showMessage(message: String) {
        super<BasePresenter<ShoppingListView>>.showMessage(message)
    }

    override fun showFailure(failureType: FailureType) {
        super<BasePresenter<ShoppingListView>>.showFailure(failureType)
    }

    /**
     * Assigned from outside after construction; any call that reaches an unassigned repository
     * throws UninitializedPropertyAccessException.
     */
    lateinit var listsRepository: ShoppingListRepository
    lateinit var ordersRepository: OrdersRepository
    lateinit var cartRepositoryEcommerce: CartRepository2
    lateinit var productsRepository: CustomerRepository

    /**
     * Has no initial value, so reading it before any list or order has been loaded throws.
     */
    private lateinit var listId: String

    /**
     * Set by addProductToList so that onError and onEmptyResponse can redisplay the product the
     * request was about.
     */
    private var lastAddedProduct: Pair<OrderCategory, ProductItem>? = null
    /**
     * Holds the product waiting for a cut between requestCutSelection and onCutSelected.
     */
    private var pendingCutSelection: Pair<OrderCategory, ProductItem>? = null
    /**
     * Delayed re-add actions keyed by product id; undoRemoval looks them up here to cancel them.
     */
    private val pendingRemovals = HashMap<String, DelayedAction>()
    /**
     * Stays empty until selectListByName accepts a name, so loadListByName may query with an empty
     * name.
     */
    private var listName: String = ""
    /**
     * Only selectList sets this, and once it is true onShoppingListsLoaded stops showing the list
     * selector.
     */
    private var listSelectedByUser: Boolean = false

    /**
     * Reads listId, so a list must already be loaded or selected.
     */
    fun refreshOrders() {
        view?.showLoading()
        ordersRepository.getOrdersByOrigin(
            listId, "shopping_list", this)
    }

    private fun fetchShoppingLists() {
        listsRepository.getShoppingLists(listener = this)
    }

    fun removeShoppingList(listId: String, listName: String) {
        // The purchased-products list is never removed through this path; contentEquals compares
        // the characters of both strings.
        if (!listName.contentEquals("Mis productos comprados")) {
            listsRepository.removeShoppingList(listId, this)
        }
    }

    override fun onShoppingListLoaded(shoppingList: ShoppingList?) {
        // The returned list is ignored; the whole set of lists is fetched again and handled in
        // onShoppingListsLoaded.
        fetchShoppingLists()
    }

    override fun onPreviousOrders(shoppingOrder: List<CustomerPreviousOrdersList>) {
    }

    override fun onOrdersFailed(failureType: FailureType) {
    }

    override fun onFailure6(failureType: FailureType) {
        view?.hideLoading()
        view?.showAddError()
    }

    /**
     * A null order shows the empty state, and an order with null or empty categories shows the
     * empty-list state; a non-null order id also becomes the current listId.
     */
    override fun onOrderDetailLoaded(order: OrderDetail?) {
        view?.hideLoading()
        order?.let {
            it.id?.let { it1 -> listId = it1 }
            view?.showOrder(it)
            if (order.categories.isNullOrEmpty()) {
                view?.showEmptyList()
            } else {
                view?.showCategories(order.categories)
            }
        } ?: run {
            view?.showEmpty()
        }
    }

    override fun onOrderDetailFailed(failureType: FailureType?) {
        view?.hideLoading()
        view?.showError()
    }

    override fun onError() {
        // Redraws the product from the most recent addProductToList, if there was one.
        lastAddedProduct?.let { view?.showConfirmedProduct(it.first, it.second) }
    }

    fun addProductToList(category: OrderCategory, product: ProductItem) {
        // Recorded before the request so that the callbacks can still refer to it.
        lastAddedProduct = Pair(category, product)
        val id = product.skuId
        listsRepository.addProductToList(listId, id, this)
    }

    fun addOrSelectCut(category: OrderCategory, product: ProductItem) {
        // Example: a product with cuts and no selectedCut asks for a cut first; one with no cuts,
        // or with a cut already chosen, goes straight to addToCart.
        if (product.cuts.isNullOrEmpty() || !product.selectedCut.isNullOrEmpty()) {
            addToCart(category, product)
        } else {
            requestCutSelection(category, product)
        }
    }

    /**
     * getSite is non-null, so the empty string is returned only when no view is attached.
     */
    fun getSiteOrDefault(): String {
        val siteName = view?.getSite()
        return siteName ?: ""
    }

    override fun onAddedToCart(product: ProductItem, quantity: Int) {
        product.addedToCart = quantity
        product.processing = false
        view?.refreshCartBadge()
        view?.showProductUpdate(product.productCategory, product)
    }
    override fun onAddToCartError(product: ProductItem, message: String?) {
        product.processing = false
        view?.showProductUpdate(product.productCategory, product)
    }
    override fun onProductError(product: ProductItem, message: String?) {
        product.processing = false
        view?.showProductUpdate(product.productCategory, product)
        view?.showAddError()
    }
    /**
     * Drops the purchased-products list and then uses only the first remaining list. Example:
     * lists [purchased, A(0 items), B] show A as empty and never fetch B; if A had items, its id
     * would become listId and its orders would be fetched.
     */
    override fun onShoppingListsLoaded(shoppingLists: List<ShoppingList>) {
        view?.hideLoading()
        val orderLists = shoppingLists.filter { it.name != "Mis productos comprados" }
        if (orderLists.isEmpty()) {
            view?.showEmpty()
        } else {
            if (orderLists.first().numElements > 0) {
                orderLists.first().idList.let { listId = it }
                fetchListOrders(listId)
            } else {
                view?.showEmptyList()
            }
            view?.showList(orderLists.first())
            if (!listSelectedByUser) {
                view?.showListSelector()
            }
        }
    }

    /**
     * Stores the category on the product so that later callbacks can redraw it in the right place.
     */
    fun updateQuantity(category: OrderCategory, product: ProductItem, quantity: Int) {
        product.productCategory = category
        // A zero quantity goes through addProductWithSource and sends product.quantity, not the
        // zero.
        if (quantity == 0) {
            val requestObject = CartRequest(
                product.skuId,
                null,
                null,
                if (product.site.isEmpty()) getSiteOrDefault() else product.site,
                product.selectedCut, product.quantity)
            cartRepositoryEcommerce.addProductWithSource(
                product, requestObject, "shopping_list", this)
        } else {
            // Example with sellPackUnit 6: a request of 4 becomes 6 and sets showPackAddedAlert;
            // larger values go through roundToSellPack, and the alert is set only when the result
            // differs from the request.
            var quantityNumber = quantity
            if (quantityNumber < (product.sellPackUnit ?: 1)) {
                quantityNumber = product.sellPackUnit ?: 1
            } else {
                quantityNumber = roundToSellPack(product, quantity)
            }
            if (quantity != quantityNumber) {
                product.showPackAddedAlert = true
            }
            val requestObject = CartRequest(
                product.skuId,
                null,
                null,
                if (product.site.isEmpty()) getSiteOrDefault() else product.site,
                product.selectedCut, quantityNumber)
            cartRepositoryEcommerce.submitProduct(product, requestObject, "shopping_list", this)
        }
    }

    /**
     * With exactly one pack in the cart the product goes to addProductToWishList; otherwise one
     * pack is taken off, so 12 in the cart with packs of 6 submits 6.
     */
    fun decrementQuantity(category: OrderCategory, product: ProductItem) {
        product.productCategory = category
        if (product.addedToCart == (product.sellPackUnit ?: 1)) {
            addProductToWishList(product)
        } else {
            val requestObject = CartRequest(
                product.skuId,
                null,
                null,
                if (product.site.isEmpty()) getSiteOrDefault() else product.site,
                product.selectedCut, product.addedToCart.minus(product.sellPackUnit ?: 1))
            cartRepositoryEcommerce.submitProduct(product, requestObject, "shopping_list", this)
        }
    }

    /**
     * Sends a single pack (or 1 when there is no pack size) with the shopping-list source.
     */
    private fun addProductToWishList(product: ProductItem) {
        val requestObject = CartRequest(
            product.skuId,
            null,
            null,
            if (product.site.isEmpty()) getSiteOrDefault() else product.site,
            product.selectedCut, product.sellPackUnit ?: 1)
        cartRepositoryEcommerce.addProductWithSource(
            product, requestObject, "shopping_list", this)
    }

    fun loadListByName() {
        listsRepository.getListByName(listName, 0, this)
    }

    /**
     * View codes: 1 for an empty name, 0 for the reserved purchased-products name and 2 for an
     * accepted name, which is the only case stored.
     */
    fun selectListByName(listName: String) {
        if (listName.isEmpty()) {
            view?.showListNameState(1)
        } else {
            if (listName == "Mis productos comprados") {
                view?.showListNameState(0)
            } else {
                this.listName = listName
                view?.showListNameState(2)
            }
        }
    }

    /**
     * An empty id reloads all lists instead of fetching one, and listSelectedByUser stays
     * unchanged in that case.
     */
    fun selectList(listId: String) {
        view?.showLoading()
        if (listId.isNotEmpty()) {
            listSelectedByUser = true
            this.listId = listId
            fetchListOrders(listId)
        } else {
            fetchShoppingLists()
        }
    }

    private fun fetchListOrders(listId: String) {
        ordersRepository.getOrderList(listId, this)
    }

    override fun onComplete() {
        // The sync runs in a coroutine launched on the presenter, so showRefreshed does not wait
        // for it to finish.
        launch { updateFavoriteProductsUseCase.syncFavorites() }
        view?.showRefreshed()
    }

    override fun onEmptyResponse() {
        launch { updateFavoriteProductsUseCase.syncFavorites() }
        lastAddedProduct?.let {
            view?.showPendingProduct(it.first, it.second)
        }
    }

    /**
     * A null response is reported as zero items added; the current list is then reloaded through
     * selectList, which needs listId set.
     */
    override fun onSuccess(response: ProductCartResponse?) {
        view?.hideLoading()
        if (response == null) {
            view?.showItemsAdded(0)
        } else {
            view?.showItemsAdded(response.itemsAdded)
        }
        selectList(listId)
        view?.refreshCartBadge()
    }

    override fun onCartItemMessage(product: ProductItem, message: String?) {
        product.processing = false
        // Clears the cut on products that have cuts so the next add asks for a cut again.
        if (!product.cuts.isNullOrEmpty()) product.selectedCut = ""
        view?.showProductUpdate(product.productCategory, product)
        view?.showAddError()
    }

    override fun onCartQuantityUpdated(product: ProductItem, quantity: Int) {
        product.addedToCart = quantity
        product.processing = false
        product.updating = false
        view?.refreshCartBadge()
        view?.showProductUpdate(product.productCategory, product)
    }

    override fun onMaxLimitExceeded2(product: ProductItem, maxLimitExceededError: MaxLimitExceededError, typeOfCut: String) {
        // Example with sellPackUnit 6: a maximum of 12 is stored as stock and resent; 14 is resent
        // through updateQuantity, which rounds it to a pack amount; 4 only redraws.
        product.processing = false
        // Si la cantidad máxima es múltiplo del pack, se guarda también como stock disponible
        maxLimitExceededError.params?.item?.quantity?.let { quantity ->
            if (quantity % (product.sellPackUnit ?: 1) == 0) {
                product.unitsInStock = quantity
                product.limitExceeded = true
                product.valueLimitExceeded = quantity
                updateQuantity(product.productCategory, product, quantity)
            } else {
                // Si la cantidad no es múltiplo del tamaño del pack, ajustar al máximo permitido
                product.limitExceeded = true
                product.valueLimitExceeded = quantity
                if (quantity >= (product.sellPackUnit ?: 1)) {
                    // updateQuantity would raise anything below one pack to a full pack, which
                    // would exceed the maximum, hence this guard.
                    updateQuantity(product.productCategory, product, quantity)
                } else {
                    // Below one pack no pack amount fits the maximum, so nothing is resent.
                    view?.showProductUpdate(product.productCategory, product)
                }
            }
        }
    }

    override fun onQuantityUpdated2(product: ProductItem, quantity: Int) {
        product.addedToCart = quantity
        product.processing = false
        product.updating = false
        view?.refreshCartBadge()
        view?.showProductUpdate(product.productCategory, product)
    }

    /**
     * Marks the product as volume-limited rather than count-limited and clears its cut, so the
     * view shows the server message instead of a count limit.
     */
    override fun onProductServerError(product: ProductItem, message: String) {
        product.processing = false
        product.volumeExceeded = true
        product.limitExceeded = false
        product.selectedCut = ""
        product.messageVolumeExceeded = message
        view?.showProductUpdate(product.productCategory, product)
    }

    override fun onLoadFailed() {}

    override fun onRequestFailed(failureType: FailureType) {
        view?.hideLoading()
        view?.showError()
    }

    fun onShoppingListLoadFailed(failureType: FailureType) {
        view?.hideLoading()
        view?.showError()
    }

    /**
     * Re-adds the product to the list after 3000 ms on the main looper unless undoRemoval cancels
     * it first; a second call for the same id replaces the stored entry.
     */
    fun scheduleDelayedUpdate(category: OrderCategory, product: ProductItem) {
        val action = DelayedAction()
        action.handler = Handler(Looper.getMainLooper())
        action.runnable = Runnable { addProductToList(category, product) }
        action.handler!!.postDelayed(action.runnable!!, 3000L)
        pendingRemovals[product.id] = action
    }

    /**
     * Clears the deleted flag and redraws even when no delayed action was pending.
     */
    fun undoRemoval(category: OrderCategory, product: ProductItem) {
        val action = pendingRemovals[product.id]
        if (action != null) {
            action.runnable?.let { action.handler?.removeCallbacks(it) }
            pendingRemovals.remove(product.id)
        }
        product.deleted = false
        view?.showProductUpdate(category, product)
    }

    // --- slot de corte ---
    fun requestCutSelection(category: OrderCategory, product: ProductItem) {
        // cut is never null here, so the view is always asked and gets an empty string when no cut
        // was chosen yet.
        val cut = if (product.selectedCut.isNullOrEmpty()) "" else product.selectedCut
        cut?.let {
            pendingCutSelection = Pair(category, product)
            view?.showCutChoice(it, product)
        }
    }

    /**
     * With no cut yet, or while the product is already updating, the choice is applied and the
     * product goes to the cart. Otherwise the product switches to update mode with quantity 1 and
     * is only redrawn. The pending pair is cleared in every case, so a repeated call does nothing.
     */
    fun onCutSelected(typeOfCut: String) {
        pendingCutSelection?.let { pending ->
            if (pending.second.selectedCut.isNullOrEmpty() || pending.second.updating) {
                pending.second.selectedCut = typeOfCut
                addToCart(pending.first, pending.second)
            } else {
                pending.second.updating = true
                pending.second.quantity = 1
                pending.second.selectedCut = typeOfCut
                view?.showProductUpdate(pending.first, pending.second)
            }
        }
        pendingCutSelection = null
    }

    /**
     * A product already in the cart grows by one pack through submitProduct, so 6 with packs of 6
     * sends 12. A new product goes through addProductToCart with one pack.
     */
    fun addToCart(category: OrderCategory, product: ProductItem) {
        product.productCategory = category
        if (product.addedToCart > 0) {
            var quantity = product.addedToCart
            quantity = quantity.plus(product.sellPackUnit ?: 1)
            val requestObject = CartRequest(
                product.skuId,
                null,
                null,
                if (product.site.isEmpty()) getSiteOrDefault() else product.site,
                product.selectedCut,
                 quantity)
            cartRepositoryEcommerce.submitProduct(
                product, requestObject,
                "shopping_list", this)
        } else {
            val requestObject = CartRequest(
                product.skuId,
                null,
                null,
                if (product.site.isEmpty()) getSiteOrDefault() else product.site,
                product.selectedCut,
                product.sellPackUnit ?: 1)
            cartRepositoryEcommerce.addProductToCart(
                product, requestObject,
                callback = this)
        }
    }

    /**
     * Keeps the handler and runnable together so that undoRemoval can call removeCallbacks on the
     * same handler.
     */
    class DelayedAction {
        var handler: Handler? = null
        var runnable: Runnable? = null
    }

    /**
     * Implemented by the screen; every call from the presenter uses a nullable view, so results
     * that arrive after the view is detached are dropped.
     */
    interface ShoppingListView: BaseView {
        fun showRefreshed()
        fun showPendingProduct(category: OrderCategory, product: ProductItem)
        fun showListSelector()
        fun showList(shoppingList: ShoppingList)
        fun showEmptyList()
        fun showProductUpdate(category: OrderCategory, product: ProductItem)
        fun getSite(): String
        fun showOrder(order: OrderDetail?)
        fun showCategories(categories: List<OrderCategory>)
        fun showConfirmedProduct(category: OrderCategory, product: ProductItem)
        fun showCutChoice(typeOfCut: String, product: ProductItem)
        fun showError()
        fun refreshCartBadge()
        fun showEmpty()
        fun showAddError()
        fun showItemsAdded(numItems: Int)
        fun showListNameState(code: Int)
    }
}
