/*
 * Loads the client and cart contents for checkout and reports item counts per category to the
 * view. loadCartCategories fetches the client once and caches it, then calls fetchCartCheckout. A
 * successful checkout response is stored and its food count shown before loadCart adds the cellar
 * and non-food counts. A failed checkout response skips straight to loadCart. The client, response
 * and productCount persist across calls, so a later load reuses the cached client. Any other
 * failure is logged and shown as a generic error.
 */
package app.checkout2

import app.base.BaseView
import app.checkout5.CartCheckoutUseCase
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.checkout.GetCartCheckoutResponse
import com.vellarix.crfmobile.model.client.Client
import logging.Logger2 as Logger
import presentation.BasePresenter
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import usecase.GetCartItemCountsUseCase
import usecase.GetClientUseCase

class CheckoutPresenter (
    private val getClientUseCase: GetClientUseCase,
    private val getCartUseCase: GetCartItemCountsUseCase,
    private val getCartCheckoutUseCase: CartCheckoutUseCase,
    private val remoteConfig: RemoteConfig
) : BasePresenter<CheckoutPresenter.CheckoutView>() {

    interface CheckoutView : BaseView {
        fun hideProgress()
        fun showFoodCount(items: Int)
        fun showNonFoodCount(items: Int)
        fun showCellarCount(items: Int)
        fun showCartNotEmpty()
    }

    private var client: Client? = null
    private var checkoutResponse: GetCartCheckoutResponse? = null

    /**
     * Food product count from the last applied checkout response. It stays 0 when none has
     * arrived, so loadCart then judges emptiness by the cellar and non-food counts alone.
     */
    private var productCount: Int = 0

    fun getClient() = client

    fun getCheckoutResponse() = checkoutResponse


    fun loadCartCategories() {
        launchWithView {
            if (client != null)      // já tem o Client: ir direto ao carrinho
                fetchCartCheckout()
            else                     // não tem Client: carregar primeiro
                runCatching {
                    // getOrThrow turns a failed result into an exception, so runCatching routes it
                    // to handleFailure. The assignment is then skipped and client stays null, so
                    // the next load tries again.
                    client = getClientUseCase.getClient().getOrThrow()
                    fetchCartCheckout()
                }.onFailure { e -> handleFailure(e) }
        }
    }

    // fetchCartCheckout usa CartCheckoutUseCase e converte a resposta para o modelo da app via Gson
    private fun fetchCartCheckout() {
        launchWithView { presenter ->
            presenter.showLoading()
            // A failed checkout fetch is not reported as an error here; only the item counts are
            // loaded.
            getCartCheckoutUseCase.getCartCheckout().fold(
                onSuccess = { domainCheckout ->
                    runCatching {
                        // The domain object is serialised to JSON and read back as the app
                        // model, so the two need matching JSON field names.
                        val json = Gson().toJson(domainCheckout)
                        val gr = Gson().fromJson(json, GetCartCheckoutResponse::class.java)
                        applyCartResponse(gr)
                    }.onFailure { e -> handleFailure(e) }
                },
                onFailure = {
                    loadCart()
                }
            )
        }
    }

    private fun applyCartResponse(response: GetCartCheckoutResponse) {
        launchWithView { presenter ->
            checkoutResponse = response

            val foodCount = checkoutResponse?.food?.numProducts ?: 0
            productCount = (checkoutResponse?.food?.numProducts ?: 0)
            presenter.showFoodCount(foodCount)

            loadCart()
        }
    }

    // loadCart usa GetCartItemCountsUseCase
    private fun loadCart() {
        launchWithView { presenter ->
            getCartUseCase.getCartItemCounts().fold(
                onSuccess = { counts ->
                    presenter.showCellarCount(counts.cellarItems)
                    presenter.showNonFoodCount(counts.nonFoodItems)
                    presenter.hideLoading()
                    if (productCount == 0 && counts.cellarItems == 0 && counts.nonFoodItems == 0) {
                        // Reached only when food, cellar and non-food counts are all zero, as in
                        // 0, 0, 0. Any nonzero count, such as 2 cellar items, shows the non-empty
                        // state instead.
                        getView()?.hideProgress()
                    } else {
                        presenter.showCartNotEmpty()
                    }
                },
                onFailure = { e ->
                    presenter.hideLoading()
                    handleFailure(e)
                }
            )
        }
    }

    private fun handleFailure(e: Throwable) {
        Logger.logError("CheckoutPresenter.handleFailure", e.message ?: "", e)
        getView()?.showFailure(FailureType.OTHER_ERROR)
    }

    fun getSingleNonEmptyCategory(food: Int, cellar: Int, nonFood: Int): String? {
        val nonEmpty = listOf(
            food to "food",
            cellar to "cellar",
            nonFood to "nonFood"
        ).filter { it.first > 0 }

        // singleOrNull gives null both when no count is positive and when more than one is. For
        // example (3, 0, 0) gives "food", but (3, 1, 0) gives null.
        return nonEmpty.singleOrNull()?.second
    }

    fun isNativeCheckoutActive(): Boolean {
        return remoteConfig.getBoolean(RemoteConfigKey.NATIVE_CHECKOUT_ACTIVE.remoteName)
    }

}
