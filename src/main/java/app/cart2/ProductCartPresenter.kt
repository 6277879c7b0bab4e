/*
 * Presenter for a cart screen tied to one order: it loads an order, shows it and the checkout, and
 * changes product quantities in whole sell packs through CartRepository2. Each repository call
 * passes this presenter as its callback, so results come back through the listener overrides
 * below. Those overrides write the server's answer into the ProductItem (addedToCart, processing,
 * updating and the limit flags) and redraw it with view().addProduct. orderId must be set, by
 * loadOrderById with an id or by onSuccess(OrderDetail), before fetchOrder or a cart response
 * reloads the order. pendingProduct carries a product from askForCutType to applyCutType.
 */
package app.cart2

import presenter.BasePresenter2
import app.base.BaseView
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import app.coupon2.roundToSellPack
import app.feedback.FeedbackView
import app.ecommerce3.AddToCartProcessor
import app.ecommerce3.AddToCartCallback
import app.ecommerce3.CartResponseCallback
import order.OrderDetailReloadCallback
import order.ProductCartCallback
import order.OrderDetailCallback
import app.repository3.CartRepository2
import app.repository3.OrdersRepository
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CartRequest
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.OrderCategory
import com.vellarix.crfmobile.model.OrderDetail
import com.vellarix.crfmobile.model.cart.MaxLimitExceededError
import com.vellarix.crfmobile.model.cart.ProductCartResponse

class ProductCartPresenter : BasePresenter2<ProductCartPresenter.ProductCartView>(), FeedbackView,
    OrderDetailReloadCallback.OrderDetailReloadListener, ProductCartCallback.ProductCartListener,
    AddToCartProcessor.AddToCartCallback, CartResponseCallback.CartResponseListener,
    AddToCartCallback.AddToCartListener, OrderDetailCallback.OrderDetailListener {
    /**
     * Read by fetchOrder and onSuccess(ProductCartResponse). Being lateinit, reading it before
     * loadOrderById with a non-empty id or onSuccess(OrderDetail) has set it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orderId: String
    private var showCheckout: Boolean = false
    /**
     * Set only by askForCutType and cleared by applyCutType, so only the most recent product
     * waiting for a cut is kept.
     */
    private var pendingProduct: Pair<OrderCategory, ProductItem>? = null
    lateinit var ordersRepository: OrdersRepository
    lateinit var remoteConfig: RemoteConfig
    lateinit var cartRepositoryEcommerce: CartRepository2

    interface ProductCartView : BaseView{
        fun showProductSheet(product: ProductItem, onCloseBottomSheet: () -> Unit)
        fun showCheckout()
        fun showOrder(order: OrderDetail)
        fun addProduct(productCategory: OrderCategory, product: ProductItem)
        fun showCutPrompt(typeOfCut: String, product: ProductItem)
        fun showError()
        fun hideProgress()
        fun showEmptyState()
        fun showCartError()
        fun showItemsAdded(numItems: Int)
    }

    /**
     * Loads the detail of the given order
     */
    private fun loadOrder(orderId: String) {

        // The order detail comes back through one of this presenter's listener overrides, not as a
        // return value.
        ordersRepository.getOrderDetail(orderId,this)
    }

    override fun onFailure7(failureType: FailureType?) {
        view().hideLoading()
        view().showEmptyState()
    }

    /**
     * Stores the quantity the server confirmed and clears both busy flags before redrawing, so the
     * row no longer shows progress.
     */
    override fun onQuantityUpdated2(product: ProductItem, quantity: Int) {
        product.addedToCart = quantity
        product.processing = false
        product.updating = false
        view().hideProgress()
        view().addProduct(product.productCategory, product)
    }

    override fun onFailure(failureType: FailureType?) {
        view().hideLoading()
        view().showEmptyState()
    }
    /**
     * Handle the addition based on cut type distinction
     * @param category the order category of the current product
     * @param product the product
     */
    fun addProduct(category: OrderCategory, product: ProductItem) {
        // cuts?.isNullOrEmpty() == false holds only when cuts is non-null and has items, so a
        // product with cuts but no cut chosen yet goes to the prompt and every other product goes
        // straight to the cart.
        if (product.cuts?.isNullOrEmpty() == false && product.selectedCut.isNullOrEmpty()) {
            askForCutType(category, product)
        } else {
            addToCart(category, product)
        }
    }

    /**
     * Handle the quantity change for the product, rounding it to its sell pack
     * @param category the order category of the current product
     * @param product the product
     * @param quantity the new quantity for the product
     */
    fun updateQuantity(category: OrderCategory, product: ProductItem, quantity: Int) {
        // Stored so the callbacks, which get only the product, can redraw it under the right
        // category.
        product.productCategory = category
        // A quantity of 0 sends the request with a null quantity through
        // addProductWithSource, which takes the whole product out.
        if (quantity == 0) {
            cartRepositoryEcommerce.addProductWithSource(
                product,
                CartRequest(
                    product.skuId,
                    null,
                    null,
                    product.site,
                    product.selectedCut,
                    null,
                    null
                ),"last-purchase",this
            )
        } else {
            // Below one pack the quantity is raised to a full pack; for example, sellPackUnit 6
            // and quantity 4 send 6. A null sellPackUnit counts as 1, so any quantity of at least
            // 1 is passed to roundToSellPack.
            val adjustedQty =
                if (quantity < (product.sellPackUnit ?: 1)) product.sellPackUnit
                    ?: 1 else roundToSellPack(product, quantity)
            // Flags the product so the view can tell the user the amount sent differs from the one
            // asked for; this presenter never resets the flag.
            if (quantity != adjustedQty) {
                product.showPackAddedAlert = true
            }
            cartRepositoryEcommerce.submitProduct(
                product,
                CartRequest(
                    product.skuId,
                    null,
                    null,
                    product.site,
                    product.selectedCut,
                    adjustedQty,
                    null
                ),"last-purchase",this
            )
        }
    }

    /**
     * Keeps the product pending and asks the view for its cut type
     */
    fun askForCutType(category: OrderCategory, product: ProductItem) {
        // Gives the prompt the product's current cut, or an empty string when none is chosen.
        val typeOfCut = if (product.selectedCut?.isNotEmpty() == true) {
            product.selectedCut
        } else {
            ""
        }
        if (typeOfCut != null) {
            // Kept so that applyCutType, called once the user picks a cut, knows which product and
            // category it belongs to.
            pendingProduct = Pair(category, product)
            view().showCutPrompt(typeOfCut, product)
        }
    }

    /**
     * Performs the call to the custom product bottom sheet screen
     * @param product Selected product
     * @param onClose Lambda function for close bottom sheet
     */
    fun showBottomSheet(product: ProductItem, onClose: () -> Unit) {
        (view() as ProductCartView).showProductSheet(product, onClose)
    }

    /**
     * Sets the selected cut type and add to cart the products
     */
    fun applyCutType(typeOfCut: String) {
        // When the product already has a cut and is not mid-update, it is marked updating, set to
        // quantity 1 with the new cut and only redrawn, with no repository call. Otherwise the cut
        // is stored and the product is sent through addToCart.
        pendingProduct?.let {
            if (!it.second.selectedCut.isNullOrEmpty() && !it.second.updating) {
                it.second.updating = true
                it.second.quantity = 1
                it.second.selectedCut = typeOfCut
                view().addProduct(it.first, it.second)
            } else {
                it.second.selectedCut = typeOfCut
                addToCart(it.first, it.second)
            }
        }
        // Cleared whether or not a product was pending, so a second call does nothing until
        // askForCutType runs again.
        pendingProduct = null
    }

    /**
     * Load the latest order
     */
    fun loadLastOrder() {
        // loadOrderById falls back to this when it is given no order id.
        ordersRepository.getOrders(this)
    }

    /**
     * Adds the product to the cart, or one more sell pack when it is already there
     * @param category the order category of the current product
     * @param product the product to be added to cart
     */
    fun addToCart(category: OrderCategory, product: ProductItem) {
        product.productCategory = category
        // A product already in the cart grows by one pack; for example, addedToCart 6 and
        // sellPackUnit 6 send 12. A new product is sent to addProductToCart with one pack, or 1
        // when sellPackUnit is null, and without the "last-purchase" source.
        if (product.addedToCart > 0) {
            cartRepositoryEcommerce.submitProduct(
                product, CartRequest(
                    product.skuId,
                    null,
                    null,
                    product.site,
                    product.selectedCut,
                    product.addedToCart + (product.sellPackUnit ?: 1),
                    null
                ), "last-purchase",this
            )
        } else {
            cartRepositoryEcommerce.addProductToCart(
                product, CartRequest(
                    product.skuId,
                    null,
                    null,
                    product.site,
                    product.selectedCut,
                    product.sellPackUnit ?: 1,
                    null
                ), callback = this
            )
        }
    }

    /**
     * Takes one sell pack of the product out of the cart, or the whole product when only one pack is left
     */
    fun addFromLastPurchase(category: OrderCategory, product: ProductItem) {
        product.productCategory = category
        // With exactly one pack left, the request carries a null quantity through
        // addProductWithSource, as updateQuantity does for 0. Otherwise one pack is taken off; for
        // example, 12 minus 6 sends 6.
        if (product.addedToCart == (product.sellPackUnit ?: 1)) {
            cartRepositoryEcommerce.addProductWithSource(
                product,
                CartRequest(
                    product.skuId,
                    null,
                    null,
                    product.site,
                    product.selectedCut,
                    null,
                    null
                ),"last-purchase",this
            )
        } else {
            cartRepositoryEcommerce.submitProduct(
                product, CartRequest(
                    product.skuId,
                    null,
                    null,
                    product.site,
                    product.selectedCut,
                    product.addedToCart - (product.sellPackUnit ?: 1),
                    null
                ),"last-purchase",this
            )

        }
    }

    /**
     * Reloads the current order to update the screen
     */
    fun fetchOrder() {
        // Needs orderId to be set already; see the field.
        view().showLoading()
        ordersRepository.getOrder(orderId,this)
    }


    /**
     * A null response reports 0 items added. The order is then reloaded by orderId, so the field
     * must already be set.
     */
    override fun onSuccess(productCart: ProductCartResponse?) {
        view().hideLoading()
        if (productCart != null) {
            view().showItemsAdded(productCart.itemsAdded)
        } else {
            view().showItemsAdded(0)
        }
        loadOrder(orderId)
        view().hideProgress()
    }


    /**
     * Unlike onSuccess(OrderDetail), this neither checks the id nor stores it in orderId.
     */
    override fun onSuccess2(order: OrderDetail?) {
        view().hideLoading()
        if (order != null) {
            view().showOrder(order)
            if (!showCheckout) {
                view().showCheckout()
            }
        } else {
            view().showEmptyState()
        }
    }

    /**
     * Records the confirmed quantity and clears processing so the row stops showing progress.
     */
    override fun onAddedToCart(product: ProductItem , quantity: Int) {
        product.addedToCart = quantity
        product.processing = false
        view().addProduct(product.productCategory, product)
    }

    /**
     * The server's maximum is read from the error. With sellPackUnit 6, a maximum of 12 fits whole
     * packs and is resent as is; 14 is resent through updateQuantity, which rounds it; 4 is only
     * redrawn. A maximum of 0 divides evenly, so updateQuantity removes the product. With a null
     * maximum the product is not redrawn.
     */
    override fun onMaxLimitExceeded2(
        product: ProductItem,
        maxLimitExceededError: MaxLimitExceededError,
        typeOfCut: String
    ) {
        product.processing = false
        val cant = maxLimitExceededError.params?.item?.quantity?.toInt()
        if (cant != null) {
            if (cant % (product.sellPackUnit ?: 1) == 0) {
                // unitsInStock is recorded only when the maximum is a whole number of packs.
                product.unitsInStock = cant
                product.limitExceeded = true
                product.valueLimitExceeded = cant

                updateQuantity(product.productCategory, product, cant)
            } else {
                product.limitExceeded = true
                product.valueLimitExceeded = cant
                if (cant >= (product.sellPackUnit ?: 1)) {
                    updateQuantity(product.productCategory, product, cant)
                } else {
                    // Below one pack no pack amount fits the maximum, so nothing is resent.
                    view().addProduct(product.productCategory, product)
                }
            }
        }
    }

    override fun showFailure(failureType: FailureType) {
        view().showError()
    }

    /**
     * Only an order with an id is shown. Its id is stored so later fetchOrder calls and cart
     * responses reload this same order.
     */
    override fun onSuccess(order: OrderDetail?) {
        view().hideLoading()
        if (order?.id != null) {
            this.orderId = order.id.orEmpty()
            view().showOrder(order)
            if (!showCheckout) {
                view().showCheckout()
            }
        } else {
            view().showEmptyState()
        }
    }

    override fun onFailure6(failureType: FailureType) {
        view().hideLoading()
        view().showCartError()
    }

    /**
     * Clears processing and redraws the product so its controls work again, then shows the general
     * cart error.
     */
    override fun onProductError(product: ProductItem, message: String?) {
        product.processing = false
        view().addProduct(product.productCategory, product)
        view().showCartError()
    }

    /**
     * Clears the chosen cut and the limit flag and keeps the server message for the view. Unlike
     * the other product errors, no cart error is shown.
     */
    override fun onProductServerError(product: ProductItem, message: String) {
        product.processing = false
        product.volumeExceeded = true
        product.limitExceeded = false
        product.selectedCut = ""
        product.volumeExceeded = true
        product.messageVolumeExceeded = message
        view().addProduct(product.productCategory, product)
    }

    /**
     * Same handling as onProductError: stop processing, redraw, show the cart error.
     */
    override fun onCartItemMessage(product: ProductItem, message: String?) {
        product.processing = false
        view().addProduct(product.productCategory, product)
        view().showCartError()
    }

    /**
     * A null or empty id loads the latest order, and orderId stays unset until
     * onSuccess(OrderDetail) supplies one.
     */
    fun loadOrderById(orderId: String?) {
        view().showLoading()
        if (orderId.isNullOrEmpty()) {
            loadLastOrder()
        } else {
            this.orderId = orderId
            loadOrder(orderId)
        }
    }

    /**
     * Returns the remote config value stored under the FIRST_BUY_PROMO key's remote name.
     */
    fun getFirstBuyPromo():String{
        return remoteConfig.get(RemoteConfigKey.FIRST_BUY_PROMO.remoteName)

    }

    /**
     * This override and the three after it only forward to the default bodies of the interfaces
     * named in super<...>.
     */
    override fun onCartFailed(failureType: FailureType) {
        super<AddToCartProcessor.AddToCartCallback>.onCartFailed(failureType)
    }

    override fun onGeneralError(message: String?) {
        super<CartResponseCallback.CartResponseListener>.onGeneralError(message)
    }

    override fun onCartItemFailed(product: ProductItem, failureType: FailureType) {
        super<AddToCartProcessor.AddToCartCallback>.onCartItemFailed(product, failureType)
    }

    override fun onAddToCartError(product: ProductItem, message: String?) {
        super<AddToCartCallback.AddToCartListener>.onAddToCartError(product, message)
    }

    /**
     * Same handling as onQuantityUpdated2.
     */
    override fun onCartQuantityUpdated(product: ProductItem, quantity: Int) {
        product.addedToCart = quantity
        product.processing = false
        product.updating = false
        view().hideProgress()
        view().addProduct(product.productCategory, product)
    }

}
