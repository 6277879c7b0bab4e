/*
 * Loads the signed-in client's e-commerce cart and turns it into per-subcart unit counts and a
 * SKU-to-units map. loadClientShoppingCart must run first: it obtains and caches the Client, then
 * fetchSkuUnits fetches the cart. The counts are written into the shared cart repository, which
 * updateItemCountView and showCartSummary then read to drive the view. The cart ids are joined
 * into an analytics list name, and the SKU map is emitted to skuUnitsFlow for collectors.
 */
package app.cart3

import app.account.ClientCallback
import app.checkout.CartCategory
import app.checkout.CheckoutSummaryView
import app.coupon2.logMessage
import app.ecommerce3.CartProcessor
import app.repository3.CartRepository
import app.repository3.CartRepository2
import app.repository3.MenuCategoriesRepository
import app.repository3.MyAccountManager
import analytics2.AnalyticsTracker
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.CartMenuItems
import com.vellarix.crfmobile.model.cart.GetCartResponse
import com.vellarix.crfmobile.model.cart.ProductCartResponseItem
import com.vellarix.crfmobile.model.client.Client
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import presenter.BasePresenter

class CartPresenter(
    private val cartRepository: CartRepository,
    private val cartRepositoryEcommerce: CartRepository2,
    private val myAccountManager: MyAccountManager,
    private val menuCategoriesRepository: MenuCategoriesRepository
) : BasePresenter<CheckoutSummaryView>() {
    /**
     * When true, the next updateItemCountView shows the category summary instead of the count,
     * then resets the flag so this happens only once.
     */
    private var skipRefresh: Boolean = false
    /**
     * Cached after a successful lookup so later loads go straight to the cart fetch.
     */
    private var client: Client? = null
    private var cartFilter: CartCategory = CartCategory.ALL
    /**
     * Created with default settings, so there is no replay: a map emitted while nothing collects
     * is dropped.
     */
    private val skuUnitsFlow = MutableSharedFlow<Map<String, Int>>()
    /**
     * emit suspends, so it runs in a launched coroutine; a null result emits nothing.
     */
    private var onSkuUnitsChanged: (Map<String, Int>?) -> Unit = {
        launch {
            it?.let { skuUnitsFlow.emit(it) }
        }
    }



    /**
     * Null units count as 0, so [A:2, B:null] gives total 2 and map {A=2, B=0}. The map is shared
     * across calls, so a SKU seen again is overwritten, not summed.
     */
    private fun countUnitsAndSkus(cartProducts: List<ProductCartResponseItem>?, listSkuIds: MutableMap<String, Int>): Int {
        var totalUnits = 0
        cartProducts?.forEach { product ->
            totalUnits += (product.units ?: 0)
            product.skuId?.let { skuId ->
                listSkuIds[skuId] = product.units ?: 0
            }
        }
        return totalUnits
    }

    /**
     * Adds a pipe only when something precedes it and the next part is non-empty, so ("f_1", "",
     * "c_3") gives "f_1|c_3" with no empty segments or leading pipe.
     */
    private fun joinCartIds(food: String, nonFood: String, cellar: String): String {
        var result = ""
        result += food
        if (result.isNotEmpty() && nonFood.isNotEmpty()) result += "|"
        result += nonFood
        if (result.isNotEmpty() && cellar.isNotEmpty()) result += "|"
        result += cellar
        return result
    }

    /**
     * A subcart adds its prefixed id only when the id is non-empty and it has products.
     */
    private fun storeCartIds(cart: GetCartResponse) {
        val foodText = when {
            !cart.foodCart?.cartId.isNullOrEmpty() && !cart.foodCart?.cartProducts.isNullOrEmpty() -> "f_" + cart.foodCart?.cartId
            else -> ""
        }
        val nonFoodText = when {
            !cart.nonFoodCart?.cartId.isNullOrEmpty() && !cart.nonFoodCart?.cartProducts.isNullOrEmpty() -> "nf_" + cart.nonFoodCart?.cartId
            else -> ""
        }
        val cellarText = when {
            !cart.cellarCart?.cartId.isNullOrEmpty() && !cart.cellarCart?.cartProducts.isNullOrEmpty() -> "c_" + cart.cellarCart?.cartId
            else -> ""
        }

        val formatted = joinCartIds(foodText, nonFoodText, cellarText)
        // When no subcart qualifies, the list name is cleared with null rather than set to an
        // empty string.
        if (formatted.isNotEmpty()) {
            AnalyticsTracker.setListName(formatted)
        } else {
            AnalyticsTracker.setListName(null)
        }
    }

    /**
     * Sets the three counts on the object returned by getCart(); updateItemCountView and
     * showCartSummary read them back through getCart().
     */
    private fun writeCartItemCounts(nonFoodItems: Int, foodItems: Int, cellarItems: Int) {
        val repos = cartRepository.getCart()
        repos.apply {
            this.nonFoodCart = nonFoodItems
            this.foodCart = foodItems
            this.cellarCart = cellarItems
        }
    }

    private fun fetchSkuUnits(onSkuUnits: (Map<String, Int>?) -> Unit) {



        // When logged out, onSkuUnits gets null, so the default callback emits nothing to the
        // flow.
        if (!MyAccountManager.isLoggedIn()) {
            view?.showError()
            onSkuUnits(null)
            return
        }

            // Without a session token, neither callback runs and onSkuUnits is never invoked.
            if (myAccountManager.getSessionToken() != null) {
                cartRepositoryEcommerce.fetchCart(object : CartProcessor.CartCallback {
                    override fun onCartFailed(message: String?) {
                        onSkuUnits(null)
                        view?.showEmptyState()
                    }

                    override fun onCartLoaded(cart: GetCartResponse, sessionId: String) {
                        val listSkuIds = mutableMapOf<String, Int>()

                        // Non-food, food, then cellar share one map, so cellar units win for a SKU
                        // found in several subcarts.
                        val nonFoodItems = countUnitsAndSkus(cart.nonFoodCart?.cartProducts, listSkuIds)
                        val foodItems = countUnitsAndSkus(cart.foodCart?.cartProducts, listSkuIds)
                        val cellarItems = countUnitsAndSkus(cart.cellarCart?.cartProducts, listSkuIds)

                        writeCartItemCounts(
                            nonFoodItems = nonFoodItems,
                            foodItems = foodItems,
                            cellarItems = cellarItems
                        )
                        // The counts are written before the view update so that
                        // updateItemCountView reads the new values.
                        storeCartIds(cart)
                        updateItemCountView()

                        onSkuUnits(listSkuIds)
                    }
                })
            }
    }

    // Update view with the cart using the stored item count
    // Show summary instead if a refresh skip was requested
    private fun updateItemCountView() {
        if (skipRefresh) {
            skipRefresh = false
            showCartSummary()
        } else {
            view?.showCartCount(cartRepository.getCart().itemsCount)
            if (cartRepository.getCart().itemsCount <= 0) {
                view?.hideLoading12()
            } else {
                view?.showLoading12()
            }
        }
    }

    // Show cart summary
    private fun showCartSummary() {
        // Counts are shown only when at least one menu item results.
        if (getCartMenuItems().isNotEmpty()) {
            val cart = cartRepository.getCart()
            view?.showCategoryCounts(cart.foodCart, cart.cellarCart, cart.nonFoodCart)
        }
    }

    fun isUserLoggedIn(): Boolean {
        return !!MyAccountManager.isLoggedIn()
    }

    fun reloadCartSummary() {
        showCartSummary()
    }

    fun getCartMenuItems(): List<CartMenuItems> {
        // If the hidden category ids come back null, no menu items are built and an empty list is
        // returned.
        return menuCategoriesRepository.loadHiddenCategoryIds()?.let {
            CartMenuItems.getCartMenuItemsFromCartInfo(cartRepository.getCart(), it)
        } ?: emptyList()
    }

    /**
     * Returns the mutable flow itself, so callers can also emit into it.
     */
    fun getSkuUnitsFlow(): MutableSharedFlow<Map<String, Int>> {
        return skuUnitsFlow
    }

    fun loadClientShoppingCart() {
        logMessage("getClientShoppingCart-->$client")
        if (client != null) {
            fetchSkuUnits(onSkuUnitsChanged)
        } else {
            myAccountManager.getClient(object :
                ClientCallback.ClientListener {
                // On failure, only a log line is written; no cart fetch happens and nothing is
                // emitted.
                override fun onFailure(failureType: FailureType?) {
                    logMessage("getClientShoppingCart-->>>Error")
                }

                override fun onClient(client: Client?) {
                    // Stored even when null, in which case the next load asks for the client
                    // again.
                    this@CartPresenter.client = client
                    fetchSkuUnits(onSkuUnitsChanged)
                    logMessage("getClientShoppingCart-->>>${this@CartPresenter.client}")
                }
            })
        }
    }
}
