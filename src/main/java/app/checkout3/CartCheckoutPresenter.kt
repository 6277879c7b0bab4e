/*
 * Drives the checkout screen of a shopping cart. It asks repositories and services for cart,
 * checkout, coupon, order and list data, and receives their results through the callback
 * interfaces it implements. Those results become calls on CartCheckoutView. A loaded checkout
 * response is first merged with categories the user removed locally, then rendered for the cart
 * that cutType names. Product edits work out a quantity in whole sell packs and send a
 * CartRequest, and most success callbacks end in refreshCart, which asks for the cart summary
 * again. Mutable state shared across these paths includes the flattened product list, removed
 * categories, coupon ids, one-shot flags and a load counter.
 */
package app.checkout3

import androidx.annotation.RequiresApi
import app.auth.JwtCallback
import app.base.BaseView
import app.callbacks2.ClearCartCallback
import app.callbacks2.DiscountCallback
import app.callbacks2.RecommendedProductsCallback
import app.coupon2.logMessage
import app.coupon2.roundToSellPack
import app.ecommerce3.AddToCartCallback
import app.ecommerce3.AddToCartCallback2
import app.ecommerce3.AddToCartProcessor
import app.ecommerce3.AddToCartProcessor2
import app.ecommerce3.CartCheckoutProcessor
import app.ecommerce3.CartResponseCallback
import app.ecommerce3.CompletionCallback
import app.ecommerce3.EcommerceService
import app.ecommerce3.SendSponsoredProductMetricCallback
import app.ecommerce3.SponsoredProductsProcessor2
import app.ecommerce3.UpdateCartCallback
import app.gigya.GigyaSessionManager
import app.repository3.CartRepository2
import app.repository3.CheckoutRepository
import app.customer.CustomerRepository
import app.repository3.OrdersRepository
import app.repository3.ShoppingListRepository
import app.shopping.ShoppingListAndOrdersCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CartRequest
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.ecommerce.model.SponsoredProductsResponse
import com.vellarix.crfmobile.model.CustomerPreviousOrdersList
import com.vellarix.crfmobile.model.OrderDetail
import com.vellarix.crfmobile.model.ShoppingList
import com.vellarix.crfmobile.model.cart.MaxLimitExceededError
import com.vellarix.crfmobile.model.checkout.AddressInfoCheckout
import com.vellarix.crfmobile.model.checkout.AllowSubstitutions
import com.vellarix.crfmobile.model.checkout.CartChanges
import com.vellarix.crfmobile.model.checkout.CartTimeSlot
import com.vellarix.crfmobile.model.checkout.CartType
import com.vellarix.crfmobile.model.checkout.CheckoutCategory
import com.vellarix.crfmobile.model.checkout.CouponAccumulatedCheckout
import com.vellarix.crfmobile.model.checkout.CouponCheckout
import com.vellarix.crfmobile.model.checkout.GetCartCheckoutResponse
import com.vellarix.crfmobile.model.checkout.GetRecommendedProductsResponse
import com.vellarix.crfmobile.model.checkout.RecommendedProduct
import com.vellarix.crfmobile.model.checkout.toAddressInfoCheckout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import order.OrderDetailCallback
import presenter.BasePresenter2
import session5.SessionTokenStore
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * Presenter that is passed as the callback to every repository and service request it makes, so
 * each request's outcome comes back to one of the overrides below. All of them report to the view
 * only through getView(), which may be null, in which case the view calls are skipped.
 */
class CartCheckoutPresenter(
    private val cartRepository: CartRepository2,
    private val checkoutRepository: CheckoutRepository,
    private val customerRepository: CustomerRepository,
    private val saveCacheSessionTokenUseCase: SessionTokenStore,
    private val listsRepository: ShoppingListRepository,
    private val ordersListRepository: OrdersRepository,
    private val ecommerceCalls: EcommerceService,
    private val remoteConfig: RemoteConfig,
    private val gigyaHelper: GigyaSessionManager,
) : BasePresenter2<CartCheckoutPresenter.CartCheckoutView>(),
    CartCheckoutProcessor.CartCheckoutCallback,
    ClearCartCallback.ClearCartListener,
    AddToCartProcessor.AddToCartCallback,
    CartResponseCallback.CartResponseListener,
    AddToCartCallback.AddToCartListener,
    RecommendedProductsCallback.RecommendedProductsView,
    DiscountCallback.DiscountCallbackListener,
    ShoppingListAndOrdersCallback.ShoppingListAndOrdersListener,
    OrderDetailCallback.OrderDetailListener,
    CompletionCallback.CompletionListener,
    SponsoredProductsProcessor2.SponsoredProductsCallback,
    AddToCartCallback2.AddToCartListener,
    AddToCartProcessor2.AddToCartCallback,
    UpdateCartCallback.UpdateCartListener,
    SendSponsoredProductMetricCallback.MetricListener {

    // ── Core state ────────────────────────────────────────────────────────────
    private var products: MutableList<ProductItem> = mutableListOf()
    /**
     * Categories holding products the user has taken out of the checkout locally.
     * addProductToCategory fills it, removeProductFromCategory empties it, and
     * loadCategoriesInBackground merges it into the server's food categories.
     */
    private val categories: MutableList<CheckoutCategory> = mutableListOf()
    private var cutType: String = ""                                          // identifies the active cart: "food", "nonfood", "cellar"

    // ── Loaded auxiliary data ─────────────────────────────────────────────────
    private var shoppingLists: List<ShoppingList>? = null
    private var orderDetail: OrderDetail? = null

    // ── State flags ───────────────────────────────────────────────────────────
    private var needsCartRefresh = false                                       // when set, the next cart render shows the cart summary
    private var needsCheckoutReload = false                                    // set after a quantity change; the next cart render reloads checkout info

    // ── Current changes snapshot ──────────────────────────────────────────────
    private lateinit var cartChanges: CartChanges

    // ── Selected loyalty coupon IDs ───────────────────────────────────────────
    private var couponIds: MutableList<String> = mutableListOf()

    /**
     * Number of order and shopping-list results received since the last loadOrdersAndLists, which
     * resets it to 0.
     */
    private var loadedSources = 0

    // ── Coroutine scope ───────────────────────────────────────────────────────
    private var job: Job = SupervisorJob()
    /**
     * The scope is built once from the job value held at construction time, so later reassigning
     * job does not change this scope.
     */
    private val scope = CoroutineScope(contextPool())

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling its siblings, and
     * Dispatchers.Main runs launched blocks on the UI thread.
     */
    private fun contextPool(): CoroutineContext = job + Dispatchers.Main

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun notifyIfAllLoaded() {
        // This counter is reset by loadOrdersAndLists, so the user case is shown once both orders
        // and lists of the current load have completed.
        loadedSources++
        if (loadedSources == 2) {
            // The test is for exactly 2, so a third result arriving in the same load does not show
            // the user case again.
            getView()?.hideLoading()
            getView()?.showUserCase(determineCase())
        }
    }

    /**
     * Turns an amount such as "12,50 €" into 12.5 by stripping the " €" suffix and parsing the
     * rest with the French number format, where the comma is the decimal separator. Null input and
     * text that cannot be parsed both give 0.0.
     */
    private fun parseEuroAmount(raw: String?): Double {
        if (raw == null) {
            return 0.0
        }

        return try {
            val sanitized = raw.replace(" €", "")
            val frCultureFormat: NumberFormat = NumberFormat.getInstance(Locale.FRANCE)
            // NumberFormat.parse reads only the leading number and ignores the rest, and it throws
            // ParseException when no number starts the text, for example "abc".
            frCultureFormat.parse(sanitized)?.toDouble() ?: 0.0
        } catch (e: NumberFormatException) {
            System.out.println(("NumberFormat Exception: invalid input string"))
            0.0
        } catch (e: ParseException) {
            System.out.println(("NumberFormat Exception: invalid input string"))
            0.0
        }
    }

    /**
     * Starts both loads together after the counter is reset and the loading state is shown. The
     * view only leaves that state once notifyIfAllLoaded has counted two results.
     */
    private fun loadOrdersAndLists() {
        loadedSources = 0
        getView()?.showLoading()
        ordersListRepository.getOrders(this)
        listsRepository.getShoppingLists(null, this)
    }

    /**
     * Picks the cut type sent with a product request. A non-empty site wins, then a non-empty
     * type, and otherwise "food" is used. For example, site "" with type "nonfood" gives
     * "nonfood".
     */
    private fun productCutType(product: ProductItem): String? {
        return when {
            !product.site.isNullOrEmpty() -> product.site
            !product.type.isNullOrEmpty() -> product.type!!
            else -> "food"
        }
    }

    enum class CartUserCase { HAS_ORDERS, HAS_LISTS, HAS_ORDERS_AND_LISTS, WITHOUT_LISTS_AND_ORDERS }

    /**
     * The result depends only on two things: whether any shopping lists are loaded, and whether
     * any order category has at least one product. For example, no lists plus an order category
     * with products gives HAS_ORDERS.
     */
    private fun determineCase(): CartUserCase {
        val noLists = shoppingLists.isNullOrEmpty()
        val hasOrders = orderDetail?.categories?.any { it.products.isNullOrEmpty().not() } ?: false
        return when {
            noLists && hasOrders.not() -> CartUserCase.WITHOUT_LISTS_AND_ORDERS
            noLists.not() && hasOrders -> CartUserCase.HAS_ORDERS_AND_LISTS
            noLists.not() -> CartUserCase.HAS_LISTS
            hasOrders -> CartUserCase.HAS_ORDERS
            else -> CartUserCase.HAS_ORDERS
        }
    }

    /**
     * Does nothing while the session token is still valid. Otherwise it requests a JWT, saves it,
     * and then refreshes the cart so the summary is fetched with the new token. On failure it only
     * logs.
     */
    private fun renewTokenIfNeeded() {
        if (gigyaHelper.isSessionTokenExpired()) {
            val jwtView = object : JwtCallback.JwtView {
                override fun onJwtReceived(token: String?) {
                    logMessage("Renew token success")
                    // A null token is saved as an empty string rather than skipped.
                    saveCacheSessionTokenUseCase.saveToken(token ?: "")
                    refreshCart()
                }

                override fun onJwtError(failureType: FailureType) {
                    logMessage("getJwtError")
                }
            }
            gigyaHelper.requestJwt(null, null, JwtCallback(jwtView))
        }
    }

    // ── Cart checkout flow ────────────────────────────────────────────────────

    /**
     * Asks the user to log in when the customer has no saved address,
     * otherwise shows the cart loading state.
     */
    fun checkSession() {
        // A customer with no saved address is sent to login, and no cart request is made from this
        // method.
        if(customerRepository.isAddressListEmpty){
            getView()?.showLoginRequired()
        }else{
            showLoadingAndOpenCart()
        }
    }

    private fun showLoadingAndOpenCart() {
        getView()?.showLoading4()
    }

    fun setCartType(type: String) {
        // The value must be "cellar", "food" or "nonfood" for renderCart to find an active cart.
        // Any other value, including the initial empty one, leaves no cart selected.
        cutType = type
    }

    override fun onCartCheckoutLoaded(response: GetCartCheckoutResponse, sessionId: String) {
        // Merging and rendering both run inside the main-thread scope, so the view is updated on
        // the UI thread.
        scope.launch(Dispatchers.Main) {
            // The merge runs on the main thread and its result replaces the food categories before rendering.
            // The merge happens even when the active cart is cellar or nonfood.
            response.food?.categories = loadCategoriesInBackground(response)
            renderCart(response)
        }
    }

    override fun onCartCheckoutFailed(message: String?) {
        getView()?.hideLoading()
        // The incoming message is ignored and a fixed text is shown instead.
        getView()?.showMessage("Error al cargar el carrito")
    }

    fun onErrorMessage(message: String) {
        getView()?.hideLoading()
        getView()?.showMessage(message)
    }

    override fun onGeneralError(message: String?) {}

    /**
     * Renders one checkout response for the cart chosen by cutType. With categories it fills in
     * the full cart view. Without categories it loads orders, lists and checkout info instead. The
     * one-shot flags needsCheckoutReload and needsCartRefresh are acted on at the end.
     */
    private fun renderCart(response: GetCartCheckoutResponse) {
        getView()?.showCart(response)

        // Select the active cart type
        val activeCart: CartType? = when (cutType) {
            "cellar" -> response.cellar
            "food" -> response.food
            "nonfood" -> response.nonFood
            else -> null
        }
        logMessage("buscandoid-->" + activeCart?.id)
        // This snapshot replaces the previous one on every render and is what showCartChanges
        // later shows.
        cartChanges = CartChanges(
            removed = activeCart?.removed,
            priceUpdated = activeCart?.priceUpdated,
            unitsUpdated = activeCart?.unitsUpdated
        )

        // Resolve the loyalty coupon from accumulated coupons
        val prevAccumulated = response.couponsPrevAccumulated
            ?.map { it.text }
            ?: emptyList()

        // The loop keeps the last coupon text containing "ChequeAhorro", then takes the first
        // coupon with exactly that text. For example, texts ["A ChequeAhorro", "B", "C
        // ChequeAhorro"] select the coupon whose text is "C ChequeAhorro". With no match it stays
        // null.
        var loyaltyCoupon: CouponCheckout? = null
        for (couponText in prevAccumulated) {
            if (couponText != null && couponText.contains("ChequeAhorro")) {
                loyaltyCoupon = response.couponsPrevAccumulated?.firstOrNull { it.text == couponText }
            }
        }

        getView()?.showCartCoupon(activeCart, loyaltyCoupon)
        // With no active cart, or no weight cost on it, "0€" is shown.
        getView()?.showWeightCosts(activeCart?.weightCosts ?: "0€")

        // Determine whether any items were changed or removed

        val removed = activeCart?.removed
        val priceUpdated = activeCart?.priceUpdated
        val unitsUpdated = activeCart?.unitsUpdated

        // The alert is shown at most once per render, when any one of removed, priceUpdated or
        // unitsUpdated has entries.
        if (!removed.isNullOrEmpty()) {
            getView()?.showChangesAlert()
        } else if (!priceUpdated.isNullOrEmpty()) {
            getView()?.showChangesAlert()
        } else if (!unitsUpdated.isNullOrEmpty()) {
            getView()?.showChangesAlert()
        }

        // Store accumulated coupon amounts for the savings view
        if (!response.food?.couponsAccumulatedAmounts.isNullOrEmpty()) {
            // Coupon savings are always read from the food cart, even when the active cart is
            // cellar or nonfood.
            val amounts = response.food?.couponsAccumulatedAmounts ?: emptyList()
            getView()?.showCouponSavings(amounts)
        }

        if (activeCart?.categories.isNullOrEmpty().not()) {
            getView()?.showProductCount(activeCart?.numProducts.toString())

            // A null active cart also takes this first branch, because null is not equal to
            // "drive". That is why activeCart can be used without a null check in the drive
            // branch.
            if (activeCart?.shippingMethod != "drive") {
                val address = activeCart?.addresses
                // When no address has shippingSelected set to true, no address is shown.
                if (!address.isNullOrEmpty()) {
                    // Show the shipping address marked as selected
                    address.firstOrNull { it.shippingSelected == true }?.let { getView()?.showAddress(it) }
                }
            } else {
                // For drive orders, the drive pickup info is converted into an address and shown
                // in its place.
                if (activeCart.driveInfo != null) {
                    activeCart.driveInfo?.toAddressInfoCheckout()?.let {
                        getView()?.showAddress(it)
                    }
                }
            }

            activeCart?.timeSlot?.let { getView()?.showTimeSlot(it) }
            // The amount string is parsed with parseEuroAmount, so a missing or malformed amount
            // is shown as 0.0.
            getView()?.showAmount(parseEuroAmount(activeCart?.amount))
            getView()?.showAllowSubstitutions(activeCart?.allowSubstitutions)
            getView()?.showCategories(
                activeCart?.categories ?: emptyList<CheckoutCategory>(),
                activeCart?.numProducts.toString()
            )
            response.totalAmount?.let { getView()?.showTotal(it) }
            getView()?.showCartContent()
        } else {
            // An active cart with no categories, or no active cart at all, shows the user case
            // from orders and lists, and also asks for checkout info.
            loadOrdersAndLists()
            checkoutRepository.getCheckoutInfo(this)
        }

        // The flag is set by onCartQuantityUpdated and cleared only in showRecommendedProducts, so
        // every render in between asks for checkout info again.
        if (needsCheckoutReload) {
            fetchCheckoutInfo()
        }

        if (needsCartRefresh) {
            val promoCoupons = mutableListOf<String>()
            activeCart?.coupons
                ?.filter { it.discount.isNullOrEmpty().not() }
                ?.forEach { coupon ->
                    promoCoupons.add("${coupon.type}/${coupon.promoType}/${coupon.id}_${coupon.text}")
                }
            // The summary is shown once per setRefreshPending(true), because the flag is cleared
            // right after.
            getView()?.showCartSummary(response)
            needsCartRefresh = false
        }
    }

    /**
     * Merges the locally removed categories back into the food cart's categories
     * on the main dispatcher, sorting categories and their products by name.
     */
    private suspend fun loadCategoriesInBackground(response: GetCartCheckoutResponse): MutableList<CheckoutCategory> =
        withContext(Dispatchers.Main) {
            // A missing food category list becomes a new empty list, and that list is what gets
            // returned and rendered.
            val serverCategories: MutableList<CheckoutCategory> =
                (response.food?.categories as MutableList<CheckoutCategory>? ?: arrayListOf())

            // Keep a flat copy of the cart's products
            flattenProducts(serverCategories)

            // Local categories are grouped by name, and only the first category in each group is
            // used below.
            val checkoutByName: Map<String?, List<CheckoutCategory>> =
                categories.groupBy { it.name }

            val remainingByName = checkoutByName.toMutableMap()

            // Merge products of removed categories into the matching server category
            for (element in serverCategories) {
                if (remainingByName.containsKey(element.name)) {
                    // For a server category whose name matches a local one, the local category's
                    // products are appended to it and the name is marked as handled. For example,
                    // server Lácteos with 1 product plus local Lácteos with 1 product ends with 2
                    // products.
                    val products = remainingByName[element.name]!!
                    val productToAdd = products[0].products
                    (element.products as MutableList).addAll(productToAdd)
                    remainingByName.remove(element.name)
                }
                // Products are sorted by name in every server category that has more than one
                // product, whether or not anything was merged into it.
                if (element.products.size > 1) {
                    (element.products as MutableList).sortBy { it.name }
                }
            }

            // Local categories with no matching server name are appended as they are.
            if (remainingByName.isNotEmpty()) {
                for (item in remainingByName.values) {
                    serverCategories.add(item[0])
                }
            }

            if (serverCategories.size > 1) {
                // Categories end up sorted by name. For example, server [Frutas, Lácteos] plus
                // local [Bebidas] gives [Bebidas, Frutas, Lácteos].
                serverCategories.sortBy { it.name }
            }

            serverCategories
        }

    private fun flattenProducts(categories: MutableList<CheckoutCategory>) {
        // Replaces the list rather than refilling it, so a list obtained earlier from getProducts2
        // keeps the old contents.
        products =
            categories.flatMap { it.products }.toMutableList()
    }

    // ── Coupon handling ───────────────────────────────────────────────────────

    /**
     * Toggles the given coupon and applies the change on the server.
     */
    fun toggleCoupon(coupon: CouponCheckout, selected:Boolean) {
        // The loading state is shown before any request. When a non-loyalty coupon has no id or no
        // type, no request is sent.
        getView()?.showLoading()
        // For this coupon type, its id is only removed from couponIds, never added. The coupon is
        // then applied through the non-loyalty branch below.
        if (coupon.type == "Mi abono plus") {
            if (couponIds.contains(coupon.id)) {
                couponIds.remove(coupon.id)
            }
        }

        // Loyalty coupons toggle their id in couponIds and send the whole set for validation. For
        // example, ids [a] plus toggling b sends [a, b], and toggling a again then sends [b].
        if (coupon.type == "loyalty") {
            if (couponIds.contains(coupon.id)) {
                couponIds.remove(coupon.id)
            } else {
                coupon.id?.let { couponIds.add(it) }
            }
            checkoutRepository.validateCoupons(couponIds, this)
        } else {
            coupon.id?.let { id ->
                coupon.type?.let { type ->
                    checkoutRepository.applyCoupon(id, type, selected, this)
                }
            }
        }
    }

    // ── Checkout coupons ──────────────────────────────────────────────────────

    override fun onDiscountApplied() {
        // Fetches the summary without showing the loading state, unlike refreshCart.
        cartRepository.fetchCartSummary(this)
    }

    // ── Product quantity actions ──────────────────────────────────────────────

    fun updateProductQuantity(product: ProductItem, quantity: Int, typeOfCut: String) {
        // When the cart holds exactly one sell pack (a pack size of 1 when it is unset), the given
        // quantity is sent as is. Otherwise the given quantity is added to the current amount. For
        // example, with a pack of 6, 12 in the cart and quantity -6, the target is 6.
        if (product.addedToCart == (product.sellPackUnit ?: 1).toInt()) {
            val cartRequest =
                CartRequest(product.skuId, product.offer, product.eanCode, productCutType(product), typeOfCut, quantity)
            cartRepository.addProductWithRefresh(product, cartRequest, "catalog", this)
            return
        }
        val targetQuantity = product.addedToCart + quantity
        val cartRequest =
            CartRequest(product.skuId, product.offer, product.eanCode, productCutType(product), typeOfCut, targetQuantity)
        cartRepository.submitProductWithFlag(product, cartRequest, "catalog", this)
    }

    fun updateCartQuantity(product: ProductItem, quantity: Int, typeOfCut: String) {
        // A quantity of 0 is sent unchanged through addProductWithRefresh. It skips the pack
        // rounding below and does not change typeOfCut.
        if (quantity == 0) {
            val cartRequest =
                CartRequest(product.skuId, product.offer, product.eanCode, productCutType(product), typeOfCut, quantity)
            cartRepository.addProductWithRefresh(product, cartRequest, "catalog", this)
            return
        }

        product.typeOfCut = typeOfCut
        val targetQuantity = when {
            // A quantity below one pack is raised to one full pack. For example, with a pack of 6,
            // a quantity of 4 becomes 6, and the pack-added alert is set because the two values
            // differ.
            quantity < (product.sellPackUnit ?: 1).toInt() -> (product.sellPackUnit ?: 1).toInt()
            else -> roundToSellPack(product, quantity)
        }
        if (quantity != targetQuantity) {
            product.showPackAddedAlert = true
        }
        val cartRequest =
            CartRequest(product.skuId, product.offer, product.eanCode, productCutType(product), typeOfCut, targetQuantity)
        cartRepository.submitProductWithFlag(product, cartRequest, "catalog", this)
    }

    fun setProductQuantity(category: CheckoutCategory, product: ProductItem) {
        // A quantity of 0 sends only the sku, the selected cut and 0, through addEmptyItemToCart.
        if (product.quantity == 0) {
            val cartRequest = CartRequest(product.skuId, null, null, null, product.selectedCut, product.quantity)
            cartRepository.addEmptyItemToCart(cartRequest, "catalog", this)
        } else {
            // The cut type is copied from the flattened cart product with the same name, matched
            // by name only. An empty or missing value leaves the product's own cutType in place.
            val cutType = products.firstOrNull { it.name == product.name }?.cutType
            if (cutType.isNullOrEmpty().not()) {
                product.cutType = products.firstOrNull { it.name == product.name }?.cutType
            }
            val cartRequest = CartRequest(product.skuId, null, null, null, product.cutType, product.quantity)
            cartRepository.submitProduct(product, cartRequest, "catalog", this)
        }
    }

    // ── Category management ───────────────────────────────────────────────────

    fun resetCheckoutCategories() {
        // Drops every locally removed category before reloading the checkout, so the next merge
        // adds nothing back.
        categories.clear()
        checkoutRepository.getCheckout(this)
    }

    fun addProductToCategory(category: CheckoutCategory, product: ProductItem) {
        // The product is flagged as temporarily deleted before it is moved into the local
        // category.
        product.isTemporalyDeleted = true
        if (!categories.map { it.name }.contains(category.name)) {
            (category.products as MutableList).clear()
            categories.add(category)
        }
        var currentCategory = categories.firstOrNull { it.name == category.name }
        // A product already present in the category is neither added again nor sent to the cart.
        if (currentCategory?.products?.contains(product) == false) {
            categories.firstOrNull { it.name == category.name }?.products?.let { it as MutableList }?.add(product)
            val cartRequest = CartRequest(product.skuId, null, null, null, product.selectedCut)
            cartRepository.addEmptyItemToCart(cartRequest, "catalog", this)
        }
    }

    @RequiresApi(24)
    fun removeProductFromCategory(category: CheckoutCategory, product: ProductItem) {
        // Lookups are by category name, and a category left without products is dropped from the
        // local list.
        categories.firstOrNull { it.name == category.name }?.products?.let { it as MutableList }?.remove(product)
        if (categories.firstOrNull { it.name == category.name }?.products?.isEmpty() == true) {
            categories.remove(categories.firstOrNull { it.name == category.name })
        }
        // Recover mode sends the product's current addedToCheckoutCart back unchanged instead of
        // adding a pack.
        addProductToCheckout(category, product, true)
    }

    fun addProductToCheckout(category: CheckoutCategory, product: ProductItem, isRecover: Boolean = false) {
        // A product already in the checkout gets one more pack, or its current amount when
        // recovering. For example, with a pack of 2 and 4 in the checkout, adding sends 6 and
        // recovering sends 4. A product not yet in the checkout is added as one pack with its
        // selected cut.
        if (product.addedToCheckoutCart > 0) {
            val cutType = products.firstOrNull { it.name == product.name }?.cutType
            if (cutType.isNullOrEmpty().not()) {
                product.cutType = products.firstOrNull { it.name == product.name }?.cutType
            }
            val quantity =
                if (isRecover) product.addedToCheckoutCart else product.addedToCheckoutCart + (product.sellPackUnit ?: 1).toInt()
            val cartRequest = CartRequest(product.skuId, null, null, null, product.cutType, quantity)
            cartRepository.submitProduct(product, cartRequest, "catalog", this)
        } else {
            val quantity = (product.sellPackUnit ?: 1).toInt()
            val cartRequest = CartRequest(product.skuId, null, null, null, product.selectedCut, quantity)
            cartRepository.addToCart(cartRequest, callback = this)
        }
    }

    // ── Add to cart ───────────────────────────────────────────────────────────

    fun addProductWithCut(product: ProductItem, quantity: Int, typeOfCut: String) {
        // Track Citrus ad if present
        product.citrusAdId?.let { adId ->
            loadCitrusAd(adId)
        }

        // A product already in the cart gains one sell pack and the quantity argument is ignored.
        // For example, with a pack of 3 and 3 in the cart, 6 is sent. A product not in the cart is
        // sent with the given quantity through addProductToBasket.
        if (product.addedToCart > 0) {
            val quantity = product.addedToCart + (product.sellPackUnit ?: 1).toInt()
            val cartRequest = CartRequest(
                product.skuId, product.offer, product.eanCode, productCutType(product), typeOfCut, quantity
            )
            cartRepository.submitProductWithFlag(product, cartRequest, "catalog", this)
        } else {
            val cartRequest = CartRequest(
                product.skuId, product.offer, product.eanCode, productCutType(product), typeOfCut, quantity
            )
            cartRepository.addProductToBasket(product, cartRequest, this)
        }
    }

    fun addProductToCart(category: CheckoutCategory, product: ProductItem) {
        // Removes one pack. At a single unit, or at exactly one pack, an empty-item request with
        // no quantity is sent. Otherwise one pack is subtracted, for example 9 with a pack of 3
        // sends 6.
        if (product.addedToCheckoutCart == 1) {
            val cartRequest = CartRequest(product.skuId, null, null, null, product.selectedCut)
            cartRepository.addEmptyItemToCart(cartRequest, "catalog", this)
        } else if (product.addedToCheckoutCart - (product.sellPackUnit ?: 1).toInt() == 0) {
            val cartRequest = CartRequest(product.skuId, null, null, null, product.selectedCut)
            cartRepository.addEmptyItemToCart(cartRequest, "catalog", this)
        } else {
            val quantity = product.addedToCheckoutCart - (product.sellPackUnit ?: 1).toInt()
            // The selected cut is used when it is set, and the product's cutType otherwise.
            val cutType =
                if (product.selectedCut.isNullOrEmpty().not()) product.selectedCut else product.cutType
            val cartRequest = CartRequest(product.skuId, null, null, null, cutType, quantity)
            cartRepository.submitEmptyItem(cartRequest, "catalog", this)
        }
    }

    override fun showError(product: ProductItem, message: String?) {
        // The error message is not shown. The product is only redrawn so the view goes back to the
        // product's current state.
        getView()?.showProductUpdate(product)
    }

    override fun onUpdateCartError(product: ProductItem, message: String?) {
        getView()?.showProductUpdate(product)
    }

    // ── Checkout repository callbacks ─────────────────────────────────────────

    override fun showRecommendedProducts(response: GetRecommendedProductsResponse?) {
        // Recommendations are shown only when the response has products, but the reload flag is
        // cleared in both cases.
        if (response?.products.isNullOrEmpty().not()) {
            getView()?.showRecommendations(response?.products ?: mutableListOf())
        }
        needsCheckoutReload = false
    }

    override fun onSuccess(order: OrderDetail?) {
        // A null order is stored too, and counts as having no orders in determineCase.
        orderDetail = order
        notifyIfAllLoaded()
    }

    /**
     * Unlike the other failure callbacks, this one does not advance the loaded-source counter.
     */
    override fun onOrdersFailed(failureType: FailureType) {}

    override fun onFailure(failureType: FailureType?) {
        // A failed load still counts as one of the two results, so the user case is shown with
        // whatever data did arrive.
        notifyIfAllLoaded()
    }

    override fun onRequestFailed(failureType: FailureType) {
        notifyIfAllLoaded()
    }

    override fun onShoppingListsLoaded(shoppingLists: List<ShoppingList>) {
        this.shoppingLists = shoppingLists
        notifyIfAllLoaded()
    }

    /**
     * Returns the live list, which is replaced on each checkout merge.
     */
    fun getProducts2(): MutableList<ProductItem> = products

    /**
     * Reloads the cart summary from the server.
     */
    fun refreshCart() {
        // The loading state is shown before the summary request, and the result comes back through
        // this presenter's callbacks.
        getView()?.showLoading()
        cartRepository.fetchCartSummary(this)
    }

    fun fetchCheckoutInfo() {
        checkoutRepository.getCheckoutInfo(this)
    }

    fun setRefreshPending(value: Boolean) {
        needsCartRefresh = value
    }

    fun setAllowSubstitutions(checked: Boolean) {
        // The first AllowSubstitutions argument is always true, and only the second follows the
        // user's choice.
        checkoutRepository.setAllowSubstitutions(AllowSubstitutions(true, checked), this)
    }

    fun showCartChanges() {
        // cartChanges is lateinit, so calling this before any renderCart throws
        // UninitializedPropertyAccessException.
        getView()?.showCartChangesSummary(cartChanges)
    }

    override fun onQuantityUpdated(product: ProductItem, quantity: Int) {
        // The quantity reported by the server replaces the local count before the product is
        // redrawn and the cart is refreshed.
        product.addedToCart = quantity
        getView()?.showProductUpdate(product)
        refreshCart()
    }

    override fun onQuantityAdded(product: ProductItem, quantity: Int) {
        product.addedToCart = quantity
        getView()?.showProductUpdate(product)
        refreshCart()
    }

    override fun onUpdateCartSuccess(product: ProductItem, quantity: Int) {
        product.addedToCart = quantity
        getView()?.showProductUpdate(product)
        refreshCart()
    }

    override fun onPreviousOrders(shoppingOrder: List<CustomerPreviousOrdersList>) { /* no-op */
    }

    // ── CompletionCallback ────────────────────────────────────────────────────

    override fun onSuccess() {
        refreshCart()
    }

    // ── Sponsored products ────────────────────────────────────────────────────

    fun loadSponsoredProducts() {
        // Sponsored products are requested only when the remote-config flag is on, for the
        // "sp-checkout" placement.
        if(remoteConfig.isEnabled(RemoteConfigKey.CITRUS_ACTIVE.remoteName)) {
            ecommerceCalls.loadSponsoredProducts(null, "sp-checkout", SponsoredProductsProcessor2(this))
        }
    }

    override fun onSponsoredProductsSuccess(response: SponsoredProductsResponse) {
        // A response without sponsored products leaves the view unchanged.
        response.sponsoredProducts?.let { getView()?.showSponsoredProducts(it) }
    }

    override fun onSponsoredProductsFailed(message: String?) {}

    // ── Recover cart ──────────────────────────────────────────────────────────

    override fun onCartCleared() {
        refreshCart()
    }

    override fun onCartFailed(failureType: FailureType) {
        getView()?.hideLoading()
        getView()?.showFailure(failureType)
    }

    // ── Citrus ad tracking ────────────────────────────────────────────────────

    fun loadCitrusAd(citrusAdId: String) {
        // Sends a click metric for the ad. The matching impression metric goes through
        // trackCitrusAd.
        ecommerceCalls.sendSponsoredProductClick2(citrusAdId, SendSponsoredProductMetricCallback(this))
    }

    fun trackCitrusAd(citrusAdId: String) {
        ecommerceCalls.sendSponsoredProductImpression2(citrusAdId, SendSponsoredProductMetricCallback(this))
    }

    override fun onMetricSent() {}

    override fun onMetricError(message: String?) {}

    // ── CartResponseCallback ──────────────────────────────────────────────────

    override fun onMaxLimitExceeded(
        product: ProductItem,
        response: MaxLimitExceededError,
        typeOfCut: String
    ) {
        // A missing limit in the response does nothing. For example, with a pack of 6: a limit of
        // 12 is applied directly, a limit of 15 submits 12 (15 - 15 % 6), and a limit of 4 gives
        // 0, so the product is only redrawn.
        val maxAllowed = response.params?.item?.quantity?.toInt()
        if (maxAllowed != null) {
            // A limit that divides evenly into packs is applied as the new quantity. Otherwise the
            // largest whole number of packs within the limit is submitted.
            if (maxAllowed % (product.sellPackUnit ?: 1).toInt() == 0) {
                // unitsInStock is updated only when the limit is a whole number of packs.
                product.unitsInStock = maxAllowed
                product.limitExceeded = true
                product.valueLimitExceeded = maxAllowed
                updateCartQuantity(product, maxAllowed, typeOfCut)
            } else {
                product.limitExceeded = true
                product.valueLimitExceeded = maxAllowed
                // When not even one pack fits within the limit, nothing is resubmitted and the
                // product is redrawn.
                val packedMax = maxAllowed - maxAllowed % (product.sellPackUnit ?: 1).toInt()
                if (packedMax > 0) {
                    updateCartQuantity(product, packedMax, typeOfCut)
                } else {
                    getView()?.showProductUpdate(product)
                }
            }
        }
    }

    override fun onRequestFailed(product: ProductItem, message: String) {
        // The pending update and limit flags are reset, and the product is marked with the
        // volume-exceeded message so the view can show it.
        product.productStateUpdate = false
        product.typeOfCutToUpdate = ""
        product.limitExceeded = false
        product.showPackAddedAlert = false
        product.volumeExceeded = true
        product.messageVolumeExceeded = message
        getView()?.showProductUpdate(product)
    }

    override fun onAddFailed(product: ProductItem, message: String?) {
        product.productStateUpdate = false
        product.typeOfCutToUpdate = ""
        getView()?.showProductUpdate(product)
    }

    override fun handlePartialContent() {
        // Only renews the token if it has expired. A valid token leads to no request.
        renewTokenIfNeeded()
    }

    override fun onCartQuantityUpdated(product: ProductItem, quantity: Int) {
        // The flag is set before the refresh so the render that follows asks for checkout info.
        needsCheckoutReload = true
        refreshCart()
    }

    override fun onAddFailed(product: ProductItem, failureType: FailureType) {
        getView()?.showProductUpdate(product)
    }

    // ── Cart update callbacks ─────────────────────────────────────────────────

    override fun onAddedToCart(product: ProductItem, quantity: Int) {
        refreshCart()
    }

    fun addRecommendedProduct(product: RecommendedProduct) {
        // A recommended product is always added with quantity 1, whatever its sell pack.
        cartRepository.addToCart(
            CartRequest(
                product.skuId ?: "", null, null, null, product.typeOfCut, 1
            ),
            callback = this
        )
    }

    override fun onQuantityUpdated2(product: ProductItem, quantity: Int) {
        refreshCart()
    }

    override fun onMaxLimitExceeded2(
        product: ProductItem,
        response: MaxLimitExceededError,
        typeOfCut: String
    ) {
        // Unlike onMaxLimitExceeded, nothing is sent again. The limit is only recorded and shown.
        response.params?.item?.quantity?.let { product.valueLimitExceeded = it.toInt() }
        product.limitExceeded = true
        getView()?.showLimitExceeded(product)
    }

    /**
     * Everything the presenter can ask the screen to display. BaseView adds the shared loading and
     * message calls used above.
     */
    interface CartCheckoutView : BaseView {

        fun showLoading4()
        fun showUserCase(userCases: CartUserCase)
        fun showCart(cart: GetCartCheckoutResponse)
        fun showCartCoupon(cartType: CartType?, coupon: CouponCheckout?)
        fun showWeightCosts(costs: String)
        fun showChangesAlert()
        fun showTimeSlot(entrega: CartTimeSlot?)
        fun showProductCount(numberOfProducts: String)
        fun showAddress(address: AddressInfoCheckout)
        fun showAmount(amount: Double)
        fun showTotal(total: String)
        fun showAllowSubstitutions(allowSubstitutions: AllowSubstitutions?)
        fun showCategories(categories: List<CheckoutCategory>, numberOfProducts: String)
        fun showCartContent()
        fun showRecommendations(products: List<RecommendedProduct>)
        fun showLoginRequired()
        fun showCartChangesSummary(cartChanges: CartChanges)
        fun showProductUpdate(productItem: ProductItem)
        fun showCartSummary(cart: GetCartCheckoutResponse)
        fun showSponsoredProducts(products: List<ProductItem>)
        fun showCouponSavings(savings: List<CouponAccumulatedCheckout>)
        fun showLimitExceeded(product: ProductItem)
    }
}
