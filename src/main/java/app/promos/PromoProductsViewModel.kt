/*
 * Keeps a promotions product list and its cart quantities in step with the cart service, and
 * publishes each change as a new PromosUiState. handleIntent sends each PromoIntent to one private
 * handler. Every handler shares the private products list as its working copy, replaces or changes
 * it, then passes it to setState, often from a coroutine after a cart call returns. Cart replies
 * go through applyCartToProducts, which depends on selectedSkuId naming the product the reply
 * belongs to.
 */
package app.promos

import androidx.lifecycle.viewModelScope
import app.cart.CartSubmitter
import app.cart.CartSubmitter.CartRequest2
import app.cart.CartUseCase
import app.cart.CheckoutUseCase
import app.cart.CheckoutUseCase.CheckoutRequest
import app.barcode.FavoriteHeartIconProvider
import app.payment2.UserProfile
import app.promos.PromoIntent.AddToCartIntent
import app.promos.PromoIntent.ChangeQuantityIntent
import app.promos.PromoIntent.GetUserNameIntent
import app.promos.PromoIntent.LoadProductsIntent
import app.promos.PromoIntent.SetQuantityInputIntent
import app.promos.PromoIntent.UpdateFavorites
import app.viewmodel.StateViewModel
import com.evverel.core.domain.model.promos.MyPromosProduct
import kotlinx.coroutines.launch
import offers2.ProductList
import offers2.ProductRequest
import usecase2.SuspendUseCase

class PromoProductsViewModel(
    private val getProfileUseCase: SuspendUseCase<Unit, UserProfile>,
    private val getCartUseCase: CartUseCase,
    private val updateProductUseCase: CheckoutUseCase,
    private val increaseProductUseCase: CartSubmitter,
    private val favoriteProductIconHandler: FavoriteHeartIconProvider
): StateViewModel<PromoIntent, PromosUiState>(
    PromosUiState()
) {

    /**
     * Sku whose cart response applyCartToProducts reads. Each reply sets it back to the sku of its
     * own request before applying, so a later add or change does not redirect an earlier reply.
     */
    private var selectedSkuId = ""
    /**
     * Working copy of the products. Handlers replace it with a new list, except
     * applyCartToProducts, which changes one item's quantity in place.
     */
    private var products = mutableListOf<MyPromosProduct>()

    /**
     * Rebuilds every product's heart icon from the provider, looked up by product id. The intent
     * carries no data.
     */
    private fun updateFavorites(intent: UpdateFavorites) {
        products = products.map { product ->
            product.copy(
                favoriteIcon = favoriteProductIconHandler.getHeartDrawable(product.id)
            )
        }.toMutableList()
        setState(state2.copy(products = products))
    }

    private fun loadUserName() {
        viewModelScope.launch {
            // A failed profile call and a missing name both give an empty name.
            val name = getProfileUseCase.executeSuspend(Unit).getOrNull()?.name?:""
            setState(state2.copy(false, name = name, quantityInProgress = false))
        }
    }

    private fun loadProducts(intent: LoadProductsIntent) {
        products = intent.products.toMutableList()
        viewModelScope.launch {
            // Quantities are filled from the cart after the state below is already set, and the
            // updated list is published again here. A failed fetch leaves the incoming quantities
            // untouched.
            getCartUseCase().getOrNull()?.let { cart ->
                products = products.map { product ->
                    product.copy(quantity = cart.products.find { it.skuId == product.skuId }?.units ?: 0)
                }.toMutableList()
                // Products absent from the cart get 0. A cart holding sku A with 3 units gives A a
                // quantity of 3 and every other product 0.
                setState(state2.copy(products = products))
            }
        }

        // Publishes the incoming quantities with inProgress set. When the fetch succeeds, the list
        // filled from the cart replaces them.
        setState(state2.copy(false, inProgress = true, products = products, quantityInProgress = false))
    }

    private fun addToCart(intent: AddToCartIntent) {
        // quantityInProgress stays true until applyCartToProducts or showError clears it. The
        // quantity shown afterwards comes from the cart's reply, not from intent.quantity.
        selectedSkuId = intent.product.skuId.orEmpty()
        setState(state2.copy(false, inProgress = false, quantityInProgress = true))
        viewModelScope.launch {
            val result = increaseProductUseCase.sendCartRequest(
                CartRequest2(
                    ProductRequest(
                        id = intent.product.skuId.orEmpty(),
                        ean13 = intent.product.ean,
                        quantity = intent.quantity,
                        site = "food",
                        typeOfCut = intent.product.cutSelected,
                        offerId = ""
                    )
                )
            )

            result.onSuccess {
                selectedSkuId = intent.product.skuId.orEmpty()
                applyCartToProducts(it)
            }
            result.onFailure {
                showError(it)
            }
        }
    }

    /**
     * Resets only the two progress flags. The state's product list is not published again here.
     */
    private fun showError(throwable: Throwable) {
        viewModelScope.launch {
            setState(state2.copy(false, inProgress = true, quantityInProgress = false))
        }
    }


    /**
     * The local quantity changes before the cart call, but the state set below leaves out
     * products. The new number therefore reaches the UI only through applyCartToProducts after a
     * successful reply.
     */
    private fun changeQuantity(intent: ChangeQuantityIntent) {
        selectedSkuId = intent.product.skuId.orEmpty()
        products = products.map { product ->
            return@map if (product.id == intent.product.id) {
                // Setting zero clears the empty-input flag, which setQuantityInput sets for blank,
                // zero or non-numeric text.
                if (intent.quantity == 0) {
                    product.copy(quantity = intent.quantity, isQuantityInputEmpty = false)
                } else {
                    product.copy(quantity = intent.quantity)
                }
            } else product
        }.toMutableList()

        setState(state2.copy(false, inProgress = false, quantityInProgress = true))

        viewModelScope.launch {
            val result = updateProductUseCase.checkout(
                CheckoutRequest(
                    ProductRequest(
                        id = intent.product.skuId.orEmpty(),
                        ean13 = intent.product.ean,
                        quantity = intent.quantity,
                        site = "food",
                        typeOfCut = intent.product.cutSelected,
                        offerId = ""
                    )
                )
            )
            result.onSuccess {
                selectedSkuId = intent.product.skuId.orEmpty()
                applyCartToProducts(it)
            }
            result.onFailure {
                // The cart kept the product's quantity: the product goes back to it.
                products = products.map { product -> if (product.id == intent.product.id) intent.product else product }.toMutableList()
                showError(it)
            }
        }
    }

    private fun applyCartToProducts(cart: ProductList) {
        // Matches on skuId, while changeQuantity and setQuantityInput match on id. Only the first
        // product with that sku is updated.
        val product = products.find { it.skuId == selectedSkuId }
        if (product != null) {
            // A sku absent from the reply gives 0, and a reply listing sku X with 2 units sets X
            // to 2. The change is made in place on the shared item.
            product.quantity = cart.products.find { it.skuId == selectedSkuId }?.units ?: 0
        }
        // The state receives the working list object itself, and earlier states may also hold the
        // item changed above.
        viewModelScope.launch {
            setState(state2.copy(false, inProgress = true, products = products, quantityInProgress = false))
        }
    }

    private fun setQuantityInput(intent: SetQuantityInputIntent) {
        products = products.map { product ->
            return@map if (product.id == intent.product.id) {
                // "5" gives 5 with the flag unchanged, while "", "0" and "abc" all give 0 and set
                // isQuantityInputEmpty. Nothing is sent to the cart here.
                if (intent.value.isNotEmpty() && ((intent.value.toIntOrNull() ?: 0) != 0)) {
                    product.copy(quantity = intent.value.toIntOrNull() ?: 0)
                } else {
                    product.copy(quantity = intent.value.toIntOrNull() ?: 0, isQuantityInputEmpty = true)
                }
            } else product
        }.toMutableList()

        setState(state2.copy(products = products))
    }

    /**
     * Each intent type passes exactly one of these independent checks, so a PromoIntent subtype
     * with no check here is ignored.
     */
    override fun handleIntent(intent: PromoIntent) {
        if (intent is GetUserNameIntent) loadUserName()
        if (intent is LoadProductsIntent) loadProducts(intent)
        if (intent is AddToCartIntent) addToCart(intent)
        if (intent is UpdateFavorites) updateFavorites(intent)
        if (intent is ChangeQuantityIntent) changeQuantity(intent)
        if (intent is SetQuantityInputIntent) setQuantityInput(intent)
    }
}
