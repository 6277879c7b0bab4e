/*
 * Loads the featured product listing and the customer's shopping lists into two LiveData holders,
 * and sends single-product cart changes through the cart repository with itself as the callback.
 * Each cart callback writes its outcome back into the same ProductItem that was sent and then asks
 * the view to redraw or report it, so product state is shared and changed in place. Quantities are
 * counted in sell packs, and a missing sellPackUnit is taken as 1. attachView must run before any
 * call whose callbacks reach mView.
 */
package app.ecommerce

import androidx.lifecycle.MutableLiveData
import app.coupon2.logMessage
import app.coupon2.roundToSellPack
import app.ecommerce3.EcommerceService
import app.ecommerce3.FeaturedProductsProcessor
import app.network2.Resource
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CartRequest
import com.vellarix.crfmobile.ecommerce.model.CustomerListResponse
import com.vellarix.crfmobile.ecommerce.model.ECommFeaturedResponse
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.cart.GetCartResponse
import com.vellarix.crfmobile.model.cart.MaxLimitExceededError

class FeaturedProductsPresenter(
  private val cartRepository: app.repository3.CartRepository2,
  private val ecommerceCalls: EcommerceService,
  private val favoriteProductRepository: app.favorite.FavoriteSiteStore
) : FeaturedProductsProcessor.FeaturedProductsCallback,
  app.ecommerce3.FavouriteListProcessor.FavouriteListCallback, app.ecommerce3.CartResponseCallback.CartResponseListener,
  app.ecommerce3.AddToCartProcessor.AddToCartCallback,
  app.ecommerce3.AddToCartCallback.AddToCartListener,
  app.ecommerce3.CartProcessor.CartCallback {



  /**
   * A quantity of zero goes to addProductWithSource without setting typeOfCut. Other quantities
   * below one sell pack are raised to a full pack, and the rest go through roundToSellPack.
   * Example: sellPackUnit 6 and quantityToSend 4 give toSent 6, and since 6 differs from 4 the
   * pack alert is set.
   */
  fun sendCartRequest(product: ProductItem, quantityToSend: Int, typeOfCutToUpdate: String) {
    if (quantityToSend == 0) {
      cartRepository.addProductWithSource(product, CartRequest(product.skuId, product.offer, product.eanCode,
        product.site, typeOfCutToUpdate, quantityToSend), "catalog", this)
    } else {
      product.typeOfCut = typeOfCutToUpdate
      var toSent = quantityToSend
      toSent = if (quantityToSend < product.sellPackUnit ?: 1) {
        product.sellPackUnit ?: 1    //no permite el envio de menos de una unidad de venta
      } else {
        roundToSellPack(product, quantityToSend)
      }
      if (quantityToSend != toSent) {
        product.showPackAddedAlert = true
      }
      cartRepository.submitProduct(product, CartRequest(product.skuId, product.offer, product.eanCode,
        product.site, typeOfCutToUpdate, toSent), "catalog", this)
    }
  }

  override fun onCartQuantityUpdated(product: ProductItem, quantity: Int) {
    product.addedToCart = quantity
    mView.refreshProductReduced(product)
  }

  /**
   * Assigned by attachView; the cart callbacks read it and throw
   * UninitializedPropertyAccessException if it is still unset.
   */
  lateinit var mView: FeaturedProductsPresenter.FeaturedProductsView

  /**
   * A count of exactly one sell pack sends quantity as is through addProductWithSource; any other
   * count sends the current count plus quantity. Example: sellPackUnit 6, addedToCart 12 and
   * quantity 6 send 18.
   */
  fun addProductToCart(product: ProductItem, quantity: Int, typeOfCut: String) {
    val addhet = product.addedToCart
    val sellUnit = product.sellPackUnit
    if (addhet == sellUnit ?: 1) { //acaba de adicionar al carro
      cartRepository.addProductWithSource(product, CartRequest(product.skuId, product.offer, product.eanCode,
        product.site, typeOfCut, quantity), "catalog", this)
    } else {
      cartRepository.submitProduct(product, CartRequest(product.skuId, product.offer, product.eanCode,
        product.site, typeOfCut, product.addedToCart + quantity), "catalog", this)
    }
  }


  /**
   * The product goes to saveFavoriteSite before any list loads. Only a site of exactly "nonFood"
   * uses the non-food list call, and a null clientId is sent as an empty string.
   */
  fun checkAvailability(clientId: String?, product: ProductItem) {
    favoriteProductRepository.saveFavoriteSite(product)
    if (product.site == "nonFood") {
      ecommerceCalls.loadMyEcommerceListNonFood(clientId ?: "", app.ecommerce3.FavouriteListProcessor(this))
    } else {
      ecommerceCalls.loadMyEcommerceList(clientId ?: "", app.ecommerce3.FavouriteListProcessor(this))
    }
  }

  override fun onAddToCartError(product: ProductItem, message: String?) {
    mView.showAddError(product, message)
  }

  override fun onProductError(product: ProductItem, message: String?) {
    product.productStateUpdate = false
    product.typeOfCutToUpdate = ""
    mView.showRemoveError(product, message)
  }

  /**
   * A server rejection is kept as a volume limit on the product: the pending update, max-limit and
   * pack alert are cleared, the server's message is stored, and the product is redrawn instead of
   * shown as an error.
   */
  override fun onProductServerError(product: ProductItem, message: String) {
    product.productStateUpdate = false
    product.typeOfCutToUpdate = ""
    product.limitExceeded = false
    product.showPackAddedAlert = false
    product.volumeExceeded = true
    product.messageVolumeExceeded = message
    mView.refreshProduct(product)
  }

  /**
   * LiveData.setValue throws when called off the main thread, so the callbacks that assign these
   * values must arrive on it.
   */
  val featuredProducts = MutableLiveData<Resource<ECommFeaturedResponse>>()
  val customerLists = MutableLiveData<Resource<CustomerListResponse>>()

  init {
    logMessage("getCartProducts()")
  }

  /**
   * A null or empty message maps to ECOMMERCE_ERROR and any other message to OTHER_ERROR; the text
   * itself is dropped.
   */
  override fun onFavouriteListFailed(message: String?) {
    if (message == null || message.isEmpty()) {
      customerLists.value = Resource.Failure(FailureType.ECOMMERCE_ERROR)
    } else {
      customerLists.value = Resource.Failure(FailureType.OTHER_ERROR)
    }
  }

  /**
   * Success is posted only for a non-empty list; a missing list and an empty list both become
   * NOT_FAVOURITE_LIST.
   */
  override fun onFavouriteListLoaded(response: CustomerListResponse) {
    response.customerShoppingList?.let { shoppingList ->
      if (!shoppingList.isEmpty()) {
        customerLists.value = Resource.Success(response)
      } else {
        customerLists.value = Resource.Failure(FailureType.NOT_FAVOURITE_LIST)
      }
    } ?: run {
      customerLists.value = Resource.Failure(FailureType.NOT_FAVOURITE_LIST)
    }
  }

  override fun onAddedToCart(product: ProductItem, quantityToSend: Int) {
    product.addedToCart = quantityToSend
    mView.refreshProductAdded(product)
  }

  /**
   * An unavailable product is marked and redrawn. A missing catalog reference only triggers a
   * redraw with no field changed. Every other failure type goes to the view's showFailure.
   */
  override fun onCartItemFailed(product: ProductItem, failureType: FailureType) {
    when (failureType) {
      FailureType.PRODUCT_NOT_AVAILABLE -> {
        product.available = false
        mView.refreshProduct(product)
      }
      FailureType.NOT_CATALOG_REF_ID_FOUND -> {
        mView.refreshProduct(product)
      }
      else -> {
        mView.showFailure(product, failureType)
      }

    }
  }

  override fun onCartItemMessage(product: ProductItem, message: String?) {
    mView.showWarning(product, message)
  }


  /**
   * Cart failures are only logged; nothing reaches the view.
   */
  override fun onCartFailed(message: String?) {
    logMessage("onProductsObtainedError: $message")
  }

  override fun onFeaturedProductsFailed() {
    logMessage("noProducts()")
    featuredProducts.value = Resource.Failure(FailureType.OTHER_ERROR)
  }

  override fun showFailure(failureType: FailureType) {
    super<FeaturedProductsProcessor.FeaturedProductsCallback>.showFailure(failureType)
  }

  override fun onCartLoaded(cart: GetCartResponse, sessionId: String) {

  }

  /**
   * Reads the limit from params.item.quantity and does nothing if any link in that chain is null.
   * A limit that is a whole number of packs becomes unitsInStock and is resent. Otherwise the
   * limit is recorded and the current cart count is resent. Example: with sellPackUnit 6, a limit
   * of 18 resends 18 and a limit of 20 resends addedToCart.
   */
  override fun onMaxLimitExceeded2(product: ProductItem, maxLimitExceededError: MaxLimitExceededError, typeOfCut: String) {
    maxLimitExceededError.params?.let { params ->
      params.item?.let { item ->
        item.quantity?.let { quantity ->
          val intQuantity = quantity.toInt()
          if (intQuantity % (product.sellPackUnit ?: 1) == 0) {
            product.unitsInStock = intQuantity
            product.limitExceeded = true
            product.valueLimitExceeded = intQuantity
            sendCartRequest(product, intQuantity, typeOfCut)
          } else {
            product.limitExceeded = true
            product.valueLimitExceeded = intQuantity
            sendCartRequest(product, product.addedToCart, typeOfCut)
          }
        }
      }
    }
  }

  override fun onFeaturedProductsLoaded(response: ECommFeaturedResponse) {
    featuredProducts.value = Resource.Success(response)
  }

  override fun onQuantityUpdated2(product: ProductItem, quantity: Int) {
    product.addedToCart = quantity
    mView.refreshProduct(product)
  }

  override fun onGeneralError(error: String?) {
    super.onGeneralError(error)
  }

  /**
   * With showLoading false no Loading state is posted, so observers keep the previous value until
   * the result arrives.
   */
  fun loadProducts(urlTrace: String, showLoading: Boolean) {
    if (showLoading) featuredProducts.value = Resource.Loading()
    ecommerceCalls.loadDefaultProductListing(urlTrace, FeaturedProductsProcessor(this))
  }

  /**
   * For a product already in the cart, quantity is ignored and one more sell pack is added, so
   * addedToCart 6 with sellPackUnit 6 sends 12. A new product is added at quantity through
   * addProductToCart, without the "catalog" source.
   */
  fun updateCartItem(product: ProductItem, quantity: Int, typeOfCut: String) {
    if (product.addedToCart > 0) {
      cartRepository.submitProduct(product, CartRequest(product.skuId, product.offer, product.eanCode,
        product.site, typeOfCut, product.addedToCart + (product.sellPackUnit ?: 1)), "catalog", this)
    } else {
      cartRepository.addProductToCart(product, CartRequest(product.skuId, product.offer, product.eanCode,
        product.site, typeOfCut, quantity), callback = this)
    }
  }

  interface FeaturedProductsView {

    fun showAddError(product: ProductItem, message: String?)

    fun showWarning(product: ProductItem, message: String?)

    fun showRemoveError(product: ProductItem, message: String?)

    fun showFailure(product: ProductItem, failureType: FailureType)

    fun refreshProduct(product: ProductItem)

    fun refreshProductAdded(product: ProductItem)

    fun refreshProductReduced(item: ProductItem)

  }

  fun attachView(view: FeaturedProductsView) {
    this.mView = view
  }

  fun detachView() {
  }

  fun loadCart() {
    cartRepository.fetchCart(this)
  }

}
