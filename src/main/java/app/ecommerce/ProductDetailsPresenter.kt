/*
 * Drives a product detail screen: loadProduct asks the service for details, and
 * onProductDetailsSuccess stores the product and pushes each non-empty section to the view. Colour
 * and size picks choose the SKU that the cart calls send. The product, the chosen SKU and the
 * chosen size are shared state, so a successful load and a colour pick must come before any cart
 * method. Cart changes go through the repository with this presenter as the callback.
 */
package app.ecommerce

import app.base.BaseView
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.Advantage
import com.vellarix.crfmobile.ecommerce.model.CartRequest
import com.vellarix.crfmobile.ecommerce.model.Color
import com.vellarix.crfmobile.ecommerce.model.EcommerceDetailsResponse
import com.vellarix.crfmobile.ecommerce.model.FashionProduct
import com.vellarix.crfmobile.ecommerce.model.Image
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.evverel.core.data.datasource.remote.network.response.ecommerce.Promotion
import com.vellarix.crfmobile.ecommerce.model.SaleInfo
import com.vellarix.crfmobile.ecommerce.model.SizeItem
import com.vellarix.crfmobile.ecommerce.model.Sku
import com.vellarix.crfmobile.ecommerce.model.TissueInfo
import com.vellarix.crfmobile.model.cart.MaxLimitExceededError
import app.ecommerce3.AddToCartProcessor
import app.ecommerce3.AddToCartCallback as CartItemProcessor
import app.ecommerce3.CartResponseCallback as CartResponseProcessor
import app.ecommerce3.EcommerceService
import app.ecommerce3.ProductDetailsProcessor
import presenter.BasePresenter2
import app.repository3.CartRepository2

class ProductDetailsPresenter(private val cartRepository: CartRepository2) :
    BasePresenter2<ProductDetailsPresenter.ProductDetailsView>(), ProductDetailsProcessor.ProductDetailsCallback,
    AddToCartProcessor.AddToCartCallback, CartResponseProcessor.CartResponseListener, CartItemProcessor.AddToCartListener {

    /**
     * Set only by onProductDetailsSuccess; every other method reads it and throws if no product
     * has loaded yet.
     */
    private lateinit var product: FashionProduct
    lateinit var ecommerceCalls: EcommerceService

    /**
     * Null until selectSize runs; while it is null and the item is not in the cart,
     * onAddToCartClicked asks for a size instead of sending.
     */
    private var selectedSize: SizeItem? = null
    private lateinit var sku: Sku

    override fun showMessage(message: String) = super<BasePresenter2>.showMessage(message)

    fun onCleared() {
    }

    override fun onProductServerError(product: ProductItem, message: String) {
    }

    // Lowers the cart quantity of the selected SKU by one
    fun addToCart() {
        // A count of 1 sends a request with no quantity through addEmptyItemToCart; higher counts
        // resend the count less one, so 4 becomes 3.
        if (product.addedToCart==1)
            cartRepository.addEmptyItemToCart(CartRequest(sku.skuId.orEmpty(), site = product.site),"catalog",this)
        else
            cartRepository.submitEmptyItem(CartRequest(sku.skuId.orEmpty(),quantity = product.addedToCart-1,site = product.site),"catalog",this)
    }

    override fun onProductDetailsSuccess(response: EcommerceDetailsResponse) {
        // A response without a product leaves the earlier product in place; on a first load,
        // reading it below then throws.
        response.product?.toFashion()?.let {
            product = it
        }
        getView().showProduct(product)

        product.colors.find { it.id == product.selectedColor }?.images?.let {
            getView().showImages(it)
        }
        // The seller name is shown only when it differs from the fixed store name.
        if (product.sellerName != "Carrefour") {
            getView().showSellerName(product.sellerName)
        }
        if (!product.promotions.isNullOrEmpty()) {
            getView().showPromotions(product.promotions)
        }
        if (!product.saleInfo.isNullOrEmpty()) {
            getView().showSaleInfo(product.saleInfo)
        }
        if (!product.advantages.isNullOrEmpty()) {
            getView().showAdvantages(product.advantages)
        }
        if (!product.colors.isNullOrEmpty()) {
            // Flags the colour matching selectedColor so the lookup below and later selectSize
            // calls find it; selectColor then picks the SKU, which is that colour's first when no
            // size is chosen.
            product.colors.find { it.id==product.selectedColor }?.selected=true
            getView().showColors(product.colors.toMutableList())
            product.colors.find { it.selected==true }?.let { selectColor(it)
            }
        }
        if (!product.sizeGuide.isNullOrEmpty()) {
            getView().showSizeGuide(product.sizeGuide)
        }
        if (!product.sizes.isNullOrEmpty()) {
            // Only the size list tied to the selected colour is shown; with no match the view gets
            // none.
            val size = product.sizes.find {   it.colorId == product.selectedColor}
            size?.items?.let { getView().showSizeItems(it.toMutableList()) }
        }

        // Reads the first SKU, so an empty SKU list throws here.
        getView().showTissueInfo(product.skus[0].tissueInfo)
    }

    fun selectColor(color: Color) {
         // Requires a SKU for every colour: the !! throws if the colour has none. The colour's SKU
         // in the chosen size, else its first, is what every cart call sends.
         sku = product.skus.find { it.colorId == color.id && it.size == selectedSize?.id } ?: product.skus.find {it.colorId == color.id}!!
        // Swaps the gallery to the picked colour's images.
        product.colors.find { it.id == color.id }?.images?.let {
            getView().showImages(it)
        }
    }

    override fun showFailure(failureType: FailureType) {
        println("error")
    }

    fun selectSize(size: SizeItem) {
        selectedSize = size
        // The chosen colour's SKU in this size is what the cart calls send; a colour whose SKUs
        // name no size keeps its SKU.
        product.skus.find { it.colorId == product.colors.find { color -> color.selected }?.id && it.size == size.id }?.let { sku = it }
    }

    fun updateQuantity(quantity: Int) {
        // Zero sends a request without a quantity through addEmptyItemToCart; any other value is
        // sent as is, so 3 asks submitEmptyItem for 3.
        if(quantity ==0)
            cartRepository.addEmptyItemToCart(CartRequest(sku.skuId.orEmpty(), site = product.site),"catalog",this)
        else
            cartRepository.submitEmptyItem(CartRequest(sku.skuId.orEmpty(),quantity = quantity, site = product.site),"catalog",this)

    }

    fun loadProduct(productId: String) {
        // The service reports back through ProductDetailsProcessor, which wraps this presenter, to
        // onProductDetailsSuccess or onProductDetailsFailed; ecommerceCalls must be assigned
        // first.
        ecommerceCalls.loadProductDetails(productId, "pdp", ProductDetailsProcessor(this))
    }

    override fun onMaxLimitExceeded2(
        product: ProductItem,
        maxLimitExceededError: MaxLimitExceededError,
        typeOfCut: String
    ) {
       }

    override fun onProductDetailsFailed(message: String?) {
        println(message);
    }

    override fun onGeneralError(message: String?) {
    }

    fun onAddToCartClicked() {
        // An item already in the cart gets its count raised by one, for example 2 to 3, without
        // needing a size.
        if(product.addedToCart>0)
            cartRepository.submitEmptyItem(CartRequest(sku.skuId.orEmpty(),quantity = product.addedToCart+1, site = product.site),"catalog",this)
        else
            if(selectedSize ==null){
                // With no size chosen yet, the selected colour's sizes are offered through
                // showSizeItemsForCart and nothing is sent.
                val size = product.sizes.find {   it.colorId == product.selectedColor}
                size?.items?.let { getView().showSizeItemsForCart(it.toMutableList()) }
            }else
                cartRepository.addToCart(CartRequest(sku.skuId.orEmpty(),quantity = 1, site = product.site), callback = this)
    }

    /**
     * Screen methods the presenter calls; each section is pushed separately so
     * onProductDetailsSuccess can skip empty ones.
     */
    interface ProductDetailsView : BaseView {
        fun showImages(images: List<Image>)
        fun showSellerName(sellerName: String)
        fun showColors(colors: MutableList<Color>)
        fun showSizeGuide(url: String)

        fun showProduct(product: FashionProduct)
        fun showPromotions(promotions: List<Promotion>)
        fun showSaleInfo(saleInfo: List<SaleInfo>)
        fun showSizeItems(sizes: MutableList<SizeItem>)
        fun showSizeItemsForCart(sizes: MutableList<SizeItem>)

        fun showTissueInfo(tissuesInfo: List<TissueInfo>)

        fun showAdvantages(advantages: List<Advantage>)
    }
}
