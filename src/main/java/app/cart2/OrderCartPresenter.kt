/*
 * Loads an order's product categories, lets the user filter them, and sends add, update and
 * cut-change requests for their products to the cart repository. Every repository call gets the
 * presenter itself as its callback. The result overrides write the new quantity into the observed
 * category flow and then refetch the cart, whose product count triggers showCartChanged on the
 * view. The full list lives in displayedCategories, while _categoriesFlow may hold a filtered
 * view; refreshDisplayedCategories copies edits back before resetCategories restores the full
 * list.
 */
package app.cart2

import androidx.lifecycle.MutableLiveData
import app.barcode.FavoriteHeartIconProvider
import app.base.BaseView
import app.coupon2.roundToSellPack
import app.ecommerce3.AddToCartProcessor
import app.ecommerce3.AddToCartCallback
import app.ecommerce3.CartProcessor
import app.ecommerce3.CartResponseCallback
import app.ecommerce3.EcommerceService
import app.ecommerce3.FavouriteListProcessor
import app.favorite.FavoriteSiteStore
import app.network2.Resource
import app.repository3.CartRepository2
import app.customer.CustomerRepository
import app.repository3.OrdersRepository
import app.shopping.OrderDetailCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CartRequest
import com.vellarix.crfmobile.ecommerce.model.CustomerListResponse
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.OrderCategory
import com.vellarix.crfmobile.model.OrderDetail
import com.vellarix.crfmobile.model.cart.GetCartResponse
import com.vellarix.crfmobile.model.cart.MaxLimitExceededError
import com.vellarix.crfmobile.model.cart.ProductCartResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import order.ProductCartCallback
import presenter.BasePresenter
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlin.properties.Delegates

class OrderCartPresenter(
    private val cartRepository: CartRepository2,
    private val favoriteIconHandler: FavoriteHeartIconProvider,
    private val favoriteProductRepository: FavoriteSiteStore,
    private val ecommerceCalls: EcommerceService,
    private val customerRepository: CustomerRepository,
    private val ordersRepository: OrdersRepository
) : BasePresenter<OrderCartPresenter.CartView>(),
    OrderDetailCallback.OrderDetailListener, ProductCartCallback.ProductCartListener,
    CartProcessor.CartCallback, AddToCartProcessor.AddToCartCallback, AddToCartCallback.AddToCartListener,
    CartResponseCallback.CartResponseListener {

    /**
     * Set only when a loaded order carries an id; loadShoppingListMaster reads it, so calling that
     * before such a load throws UninitializedPropertyAccessException.
     */
    private lateinit var orderId: String

    /**
     * The list the UI observes: either the full order or one filtered category. Most writes pass
     * through toState so favorite icons are recomputed, but the promo filter does not.
     */
    private val _categoriesFlow = MutableStateFlow<ImmutableList<OrderCategory>>(persistentListOf())
    val categoriesFlow: StateFlow<ImmutableList<OrderCategory>> = _categoriesFlow.asStateFlow()

    /**
     * Starts true; filterByCategory sets it false and resetCategories sets it back to true.
     */
    private val _loadingFlow = MutableStateFlow<Boolean>(true)
    val loadingFlow: StateFlow<Boolean> = _loadingFlow.asStateFlow()

    var displayedCategories: List<OrderCategory>? = emptyList()
        private set

    /**
     * Observable runs its handler after every assignment, even an equal value, so each successful
     * cart fetch calls showCartChanged.
     */
    private var cartItemCount: Int by Delegates.observable(0) { _, _, _ ->
        view?.showCartChanged()
    }

    /**
     * A null order or one without categories shows the empty state and leaves the previous
     * categories and flow untouched; a null id keeps any earlier orderId.
     */
    override fun onOrderDetailLoaded(order: OrderDetail?) {
        view?.hideLoading()
        if (order == null) {
            view?.showEmpty()
            return
        }
        order.id?.let { orderId = it }
        val categories = order.categories
        if (categories.isNullOrEmpty()) {
            view?.showEmpty()
            return
        }
        displayedCategories = categories
        _categoriesFlow.value = categories.toState()
        view?.showLoaded()
        view?.showCategories(categories)
    }

    override fun onOrderDetailFailed(failureType: FailureType?) {
        view?.hideLoading()
        view?.showFailure()
    }

    /**
     * A null response is reported as zero items added; either way the order and the cart count are
     * reloaded afterwards.
     */
    override fun onSuccess(response: ProductCartResponse?) {
        view?.hideLoading()
        if (response != null) {
            view?.showItemsAdded(response.itemsAdded)
        } else {
            view?.showItemsAdded(0)
        }
        loadOrderDetail()
        fetchCartItemCount()
    }

    override fun onFailure6(failureType: FailureType) {
        view?.hideLoading()
        view?.showFailure()
    }

    /**
     * Passes the presenter as listener; hideLoading is called in onOrderDetailLoaded and
     * onOrderDetailFailed, not here.
     */
    fun loadOrderDetail() {
        view?.showLoading()
        ordersRepository.getOrderList(null, this)
    }

    override fun onCartItemMessage(product: ProductItem, message: String?) {
        view?.showItemError(product, message)
    }

    override fun onMaxLimitExceeded2(
        product: ProductItem,
        maxLimitExceededError: MaxLimitExceededError,
        typeOfCut: String
    ) {
        // If the error has no params, item or quantity, the safe-call chain yields null and
        // nothing is sent.
        val allowed = maxLimitExceededError
            .params
            ?.item
            ?.quantity
            ?.toInt()

        allowed?.let {
            // A missing sellPackUnit counts as one. With a pack of 6, an allowed 12 is a whole
            // number of packs, so the item is updated to 12; an allowed 10 is not, so the cart
            // quantity stays and only the limit is recorded.
            if (it % (product.sellPackUnit ?: 1) == 0) {
                updateCartItem(
                    product.copy(quantity = it, productStateUpdate = true, valueLimitExceeded = it),
                    it,
                    typeOfCut
                )
            } else {
                val updatedItem = product.copy(productStateUpdate = true, valueLimitExceeded = it)
                updateCartItem(updatedItem, updatedItem.addedToCart, typeOfCut)
            }
        }
    }

    /**
     * For a product already in the cart, the quantity argument is ignored and one more pack is
     * sent, e.g. addedToCart 4 and sellPackUnit 2 give 6. Otherwise the given quantity is added.
     */
    fun addProductToCart(
        product: ProductItem,
        quantity: Int,
        typeOfCut: String,
        addedFrom: String = "catalog",
    ) {
        // Mutates the caller's object, so the new cut is visible to whoever holds this product.
        product.typeOfCut = typeOfCut
        if(product.addedToCart > 0){
            // The site sent below is product.site when non-empty, else "food" when type is null or
            // empty, else type; every request in this class uses the same fallback.
            val totalQuantity = product.addedToCart + (product.sellPackUnit ?: 1)
            cartRepository
                .submitProduct(
                    product,
                    CartRequest(
                        product.skuId,
                        product.offer,
                        product.eanCode,
                        if (product.site.isNotEmpty()) product.site else if (product.type.isNullOrEmpty()) "food" else product.type ?: "",
                        typeOfCut,
                        totalQuantity
                    ),
                    addedFrom,
                    this
                )

                    return
        }
        cartRepository
            .addProductToCart(
                product,
                CartRequest(
                    product.skuId,
                    product.offer,
                    product.eanCode,
                    if (product.site.isNotEmpty()) product.site else if (product.type.isNullOrEmpty()) "food" else product.type ?: "",
                    typeOfCut,
                    quantity
                ),
                addedFrom,
                this
            )
    }

    /**
     * General errors from the cart callbacks cause no change on the view.
     */
    override fun onGeneralError(message: String?) {
    }

    // The cart count could not be fetched: the count shown stays as it was.
    override fun onCartFailed(message: String?) {
    }

    override fun showMessage(message: String) {
        view?.showMessage(message)
    }

    override fun showFailure(failureType: FailureType) {
        view?.showFailure(failureType)
    }

    /**
     * Ends in onCartLoaded, which updates the count, or onCartFailed.
     */
    fun fetchCartItemCount() {
        cartRepository.fetchCart(this)
    }

    // ───── Category management ─────

    fun filterByCategory(categoryName: String) {
        // The promo pseudo-category gathers every product with a non-null badge from all
        // categories into one synthetic category; this list skips toState, so icons are not
        // recomputed.
        val filtered = if (categoryName == "En promoción") {
            val promoProducts = displayedCategories
                ?.flatMap { it.products ?: emptyList() }
                ?.filter { it.badge != null }
                ?: listOf()
            listOf(OrderCategory("En promoción", promoProducts)).toImmutableList()
        } else {
            // Any other name keeps only the categories whose name matches exactly; no match leaves
            // an empty flow.
            displayedCategories
                ?.filter { it.name == categoryName }
                ?.toState()
                ?: persistentListOf()
        }
        _categoriesFlow.value = filtered
        _loadingFlow.update { false }
    }

    fun refreshDisplayedCategories() {
        // Must run before resetCategories, which rebuilds the flow from displayedCategories alone.
        if (_categoriesFlow.value.size > 1) {
            displayedCategories = _categoriesFlow.value
        } else if (_categoriesFlow.value.isNotEmpty()) {
            // With exactly one category shown (a single-category filter or the promo view), edits
            // made in the flow are merged back into displayedCategories; more than one means the
            // flow already is the full list. An empty flow, left after filtering by a name that
            // matches no category, has nothing to merge.
            if (_categoriesFlow.value[0].name == "En promoción") {
                // Each product of every category is replaced by the first promo product with the
                // same id, or kept as is. A category with null products ends up with an empty
                // list.
                displayedCategories = displayedCategories?.map { category ->
                    val products = ArrayList<ProductItem>()
                    category.products?.forEach { item ->
                        products.add(_categoriesFlow.value[0].products?.filter { it.id == item.id }
                            ?.run { if (this.isNotEmpty()) this[0] else item } ?: item)
                    }
                    category.copy(products = products)
                }
            } else {
                // Every category named like the one shown gets the flow's products; others are
                // kept unchanged.
                displayedCategories = displayedCategories?.map {
                    if (it.name == _categoriesFlow.value[0].name) {
                        it.copy(products = _categoriesFlow.value[0].products)
                    } else {
                        it
                    }
                }
            }
        }
    }

    fun resetCategoriesState() {
        // Recomputes the favorite icons of the shown list without changing its products, e.g.
        // after a favorite was toggled.
        _categoriesFlow.value = _categoriesFlow.value.toState()
    }

    fun resetCategories() {
        // Restores the full list; edits made only in the flow are lost unless
        // refreshDisplayedCategories ran first.
        _categoriesFlow.value = displayedCategories?.toState() ?: persistentListOf()
        _loadingFlow.update { true }
    }

    fun toggleFavourite(product: ProductItem) {
        // The favorite is stored locally first. The list is then reloaded from the non-food call
        // only when site is exactly "nonFood", and the outcome reaches customerListLiveData
        // through ecommerceCallback.
        favoriteProductRepository.saveFavoriteSite(product)
        val accountId = customerRepository.accountId ?: ""
        if (product.site == "nonFood") {
            ecommerceCalls.loadMyEcommerceListNonFood(accountId, FavouriteListProcessor(ecommerceCallback))
        } else {
            ecommerceCalls.loadMyEcommerceList(accountId, FavouriteListProcessor(ecommerceCallback))
        }
    }

    /**
     * Receives only the results of toggleFavourite's list reload.
     */
    val customerListLiveData = MutableLiveData<Resource<CustomerListResponse>>()

    private val ecommerceCallback = object : FavouriteListProcessor.FavouriteListCallback {
        override fun onFavouriteListFailed(message: String?) {
            // A non-empty message maps to OTHER_ERROR; a null or empty one maps to
            // ECOMMERCE_ERROR.
            if (!message.isNullOrEmpty()) {
                customerListLiveData.value = Resource.Failure(FailureType.OTHER_ERROR)
            } else {
                customerListLiveData.value = Resource.Failure(FailureType.ECOMMERCE_ERROR)
            }
        }

        override fun onFavouriteListLoaded(response: CustomerListResponse) {
            // Success only for a non-empty shopping list; a null or empty list is reported as
            // NOT_FAVOURITE_LIST.
            customerListLiveData.value = if (response.customerShoppingList.isNullOrEmpty().not())
                Resource.Success(response)
            else
                Resource.Failure(FailureType.NOT_FAVOURITE_LIST)
        }
    }

    // ───── Item updates ─────

    fun updateCartItem(product: ProductItem, quantity: Int, typeOfCut: String, addedFrom: String? = "catalog") {
        // A non-zero quantity is rounded to packs and submitted; zero goes through
        // addProductWithSource unchanged.
        product.typeOfCut = typeOfCut

        if (quantity != 0) {
            product.typeOfCut = typeOfCut
            // Quantities below one pack become one pack, the rest are rounded to whole packs
            val newQuantity = if(quantity < (product.sellPackUnit ?: 1)) product.sellPackUnit ?: 1 else roundToSellPack(product, quantity)
            // The alert is raised whenever rounding changed the quantity, e.g. quantity 4 with a
            // pack of 6 becomes 6 and sets showPackAddedAlert.
            if(quantity != newQuantity) { product.showPackAddedAlert = true }
            // typeOfCut was just overwritten, so this fires when a pending cut differs from the
            // passed one. The request then carries the pending cut, and the repository gets a copy
            // rather than the caller's object.
            if (product.typeOfCutToUpdate.isNullOrEmpty().not() &&  product.typeOfCutToUpdate != product.typeOfCut){
                val updatedItem = product.copy(typeOfCutToUpdate = product.typeOfCutToUpdate)
                cartRepository
                    .submitProduct(
                        updatedItem,
                        CartRequest(
                            product.skuId,
                            product.offer,
                            product.eanCode,
                            if (product.site.isNotEmpty()) product.site else if (product.type.isNullOrEmpty()) "food" else product.type ?: "",
                            updatedItem.typeOfCutToUpdate,
                            newQuantity
                        ),
                        addedFrom,
                        this
                    )
            } else {
                cartRepository
                    .submitProduct(
                        product,
                        CartRequest(
                            product.skuId,
                            product.offer,
                            product.eanCode,
                            if (product.site.isNotEmpty()) product.site else if (product.type.isNullOrEmpty()) "food" else product.type ?: "",
                            typeOfCut,
                            newQuantity
                        ),
                        addedFrom,
                        this
                    )
            }
        } else {
            // With quantity zero, no pack rounding happens and no alert is raised.
            cartRepository
                .addProductWithSource(
                    product,
                    CartRequest(
                        product.skuId,
                        product.offer,
                        product.eanCode,
                        if (product.site.isNotEmpty()) product.site else if (product.type.isNullOrEmpty()) "food" else product.type ?: "",
                        typeOfCut,
                        quantity
                    ),
                    addedFrom,
                    this
                )

        }
    }

    fun updateProductTypeOfCut(
        updatedItem: ProductItem,
        typeOfCut: String,
        updateBy: () -> Unit,
    ) {
        // Only the first product with the matching id in each category gets the new cut;
        // categories without a match keep their instance.
        _categoriesFlow.value = _categoriesFlow.value.map { category ->
            var updated = false
            val products =
                category.products?.map { item ->
                    if (item.id == updatedItem.id && !updated) {
                        updated = true
                        item.copy(typeOfCut = typeOfCut)
                    } else {
                        item
                    }
                }
            if (updated) category.copy(products = products) else category
        }.toState()
        // Runs after the flow is written, so the callback sees the updated categories.
        updateBy.invoke()
    }

    fun updateCartQuantity(product: ProductItem, quantity: Int, typeOfCut: String, addedFrom: String? = "catalog") {
        product.typeOfCut = typeOfCut
        // When exactly one pack is in the cart, only the given quantity is sent via
        // addProductWithSource. Otherwise the sum goes to submitProduct, e.g. addedToCart 6 plus
        // quantity 2 sends 8.
        if (product.addedToCart == (product.sellPackUnit ?: 1)) {
            cartRepository
                .addProductWithSource(
                    product,
                    CartRequest(
                        product.skuId,
                        product.offer,
                        product.eanCode,
                        if (product.site.isNotEmpty()) product.site else if (product.type.isNullOrEmpty()) "food" else product.type ?: "",
                        typeOfCut,
                        quantity
                    ),
                    addedFrom,
                    this
                )
        } else {
            cartRepository
                .submitProduct(
                    product,
                    CartRequest(
                        product.skuId,
                        product.offer,
                        product.eanCode,
                        if (product.site.isNotEmpty()) product.site else if (product.type.isNullOrEmpty()) "food" else product.type ?: "",
                        typeOfCut,
                        product.addedToCart + quantity
                    ),
                    addedFrom,
                    this
                )
        }
    }

    private fun applyQtyUpdate(item: ProductItem, quantity: Int) {
        // Only the flow is changed; displayedCategories picks this up through
        // refreshDisplayedCategories.
        val updatedCategories: List<OrderCategory> = updateItemInCategories(_categoriesFlow.value, item, quantity)
        _categoriesFlow.value = updatedCategories.toState()
        fetchCartItemCount()
    }

    override fun onCartLoaded(cart: GetCartResponse, sessionId: String) {
        // The count is the number of product lines across food, non-food and cellar carts, not the
        // sum of their quantities; e.g. two food lines and null other carts give 2.
        setCartCount(countCartItemsInternal(cart))
    }

    private fun setCartCount(count: Int) {
        cartItemCount = count
    }

    private fun countCartItemsInternal(cart: GetCartResponse): Int =
        countCartProductsInternal(cart.foodCart) + countCartProductsInternal(cart.nonFoodCart) +
            countCartProductsInternal(cart.cellarCart)

    private fun countCartProductsInternal(cart: GetCartResponse.ItemsCart?): Int =
        cart?.cartProducts?.size ?: 0

    // ───── AddToCartListener ─────

    override fun onAddedToCart(product: ProductItem, quantity: Int) {
        applyQtyUpdate(product, quantity)
    }

    override fun onAddToCartError(product: ProductItem, message: String?) {
        view?.showItemInfo(product, message)
    }


    // ───── AddToCartProcessor.AddToCartCallback ─────

    override fun onQuantityUpdated2(product: ProductItem, quantity: Int) {
        // Cleared on the incoming object before the copy is made, so the flag stored in the flow
        // is false as well.
        product.productStateUpdate = false
        applyQtyUpdate(product, quantity)
    }

    /**
     * Marks the product as over its volume with the server message and clears the pending cut,
     * pack alert and limit flags before the view is told.
     */
    override fun onProductServerError(product: ProductItem, message: String) {
        product.productStateUpdate = false
        product.typeOfCutToUpdate = ""
        product.showPackAddedAlert =false
        product.limitExceeded =false
        product.messageVolumeExceeded = message
        product.volumeExceeded = true
        view?.showProductUnavailable(product)
    }

    override fun onProductError(product: ProductItem, message: String?) {
        // Clears the pending cut so the next updateCartItem does not send it again.
        product.productStateUpdate = false
        product.typeOfCutToUpdate = ""
        view?.showProductErrorMessage(product, message)
    }

    // ───── CartProcessor.CartCallback ─────

    override fun onCartQuantityUpdated(product: ProductItem, quantity: Int) {
        applyQtyUpdate(product, quantity)
    }

    override fun onCartItemFailed(product: ProductItem, failureType: FailureType) {
        // Only PRODUCT_NOT_AVAILABLE marks the product unavailable; a missing catalog reference
        // shows the same view without changing the flag.
        when (failureType) {
            FailureType.PRODUCT_NOT_AVAILABLE -> {
                product.available = false
                view?.showProductUnavailable(product)
            }
            FailureType.NOT_CATALOG_REF_ID_FOUND -> {
                view?.showProductUnavailable(product)
            }
            else -> view?.showProductError(product, failureType)
        }
    }

    // ───── Category state mapping ─────

    private fun List<OrderCategory>.toState(): ImmutableList<OrderCategory> {
        // Copies each product with the current heart icon from favoriteIconHandler, so the flow
        // reflects favorites as they are at this call.
        return this.map {
            val products =
                it.products?.map { item ->
                    item.copy(
                        favoriteIcon =
                            favoriteIconHandler.getHeartDrawable(
                                item.id,
                                item.multiSku,
                                item.skuId,
                            ),
                    )
                }
            it.copy(products = products)
        }.toImmutableList()
    }

    /**
     * The replacement is a copy of itemMain, so every field of the incoming product, not the one
     * held in the flow, ends up in the list, with addedToCart set to quantity.
     */
    private fun updateItemInCategories(
        categories: List<OrderCategory>,
        itemMain: ProductItem,
        quantity: Int,
    ): List<OrderCategory> {
        return categories.map { category ->
            // Only the first matching product of each category is replaced
            var updated = false
            val products =
                category.products?.map { item ->
                    if (item.id == itemMain.id && !updated) {
                        updated = true
                        itemMain.copy(addedToCart = quantity)
                    } else {
                        item
                    }
                }
            if (updated) category.copy(products = products) else category
        }
    }

    fun loadShoppingListMaster() {
        view?.showLoading()
        // Depends on orderId having been set by onOrderDetailLoaded, and it shares the
        // order-detail callbacks with loadOrderDetail.
        ordersRepository.getOrdersByOrigin(orderId, "shopping_list_master", this)
    }

    /**
     * Callbacks the presenter drives; each call goes through the nullable view, so nothing is
     * shown while no view is attached.
     */
    interface CartView : BaseView {
        fun showCartChanged()

        fun showCategories(categories: List<OrderCategory>)

        fun showItemInfo(product: ProductItem, message: String?)

        fun showItemError(product: ProductItem, message: String?)

        fun showProductErrorMessage(product: ProductItem, message: String?)

        fun showProductError(product: ProductItem, failureType: FailureType)

        fun showProductUnavailable(product: ProductItem)

        fun showFailure()

        fun showEmpty()

        fun showLoaded()

        fun showItemsAdded(numItems: Int)
    }
}
