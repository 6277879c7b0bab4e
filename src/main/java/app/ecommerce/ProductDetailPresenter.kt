/*
 * Requests one product's details, converts the response product to a NonFoodProduct on success,
 * and pushes it and each optional section to the view. ecommerceCalls is lateinit and must be
 * assigned before loadProduct. Results come back through onProductDetailsSuccess.
 */
package app.ecommerce

import app.base.BaseView
import app.ecommerce3.EcommerceService
import app.ecommerce3.ProductDetailsProcessor
import presenter.BasePresenter2
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.Advantage
import com.vellarix.crfmobile.ecommerce.model.EcommerceDetailsResponse
import com.vellarix.crfmobile.ecommerce.model.NonFoodProduct
import com.evverel.core.data.datasource.remote.network.response.ecommerce.Promotion
import com.vellarix.crfmobile.ecommerce.model.SaleInfo
import com.vellarix.crfmobile.ecommerce.model.Seller

class ProductDetailPresenter : BasePresenter2<ProductDetailPresenter.ProductDetailView>() , ProductDetailsProcessor.ProductDetailsCallback {

  /**
   * Holds the last converted product and keeps it across responses that carry none.
   */
  private lateinit var product: NonFoodProduct
  lateinit var ecommerceCalls: EcommerceService

  override fun showMessage(message: String) = super<BasePresenter2>.showMessage(message)

  override fun showFailure(failureType: FailureType) {
  }

  override fun onProductDetailsFailed(message: String?) {
  }

  /**
   * Conversion runs only when the response has a product. Otherwise product stays unset and the next
   * line throws if no earlier response set it.
   */
  override fun onProductDetailsSuccess(response: EcommerceDetailsResponse) {
    if (response.product != null) {
      product = response.product.toNonFood()
    }
    view.showProduct(product)
    // The seller name is shown only when it differs from the fixed name it is compared with here.
    if (product.sellerName != "Carrefour") {
      view.showSellerName(product.sellerName)
    }
    // Each optional section is shown only when its list is non-null and non-empty; otherwise the
    // view is not called for it.
    if (!product.promotions.isNullOrEmpty()) {
      view.showPromotions(product.promotions)
    }
    if (!product.saleInfo.isNullOrEmpty()) {
      view.showSaleInfo(product.saleInfo)
    }
    if(!product.advantages.isNullOrEmpty()){
      view.showAdvantages(product.advantages)
    }
    // Only the first SKU's sellers are shown.
    if(!product.skus[0].sellers.isNullOrEmpty()){
      view.showSellers(product.skus[0].sellers)
    }
  }

  fun readPromotion(promotion: Promotion) {
    promotion.description
  }


  fun loadProduct(productId: String) {
    // The fixed "pdp" argument goes to the service along with the id.
    ecommerceCalls.loadProductDetails(productId, "pdp", ProductDetailsProcessor(this))
  }


  interface ProductDetailView: BaseView {
    fun showProduct(product: NonFoodProduct)
    fun showSellerName(sellerName: String)
    fun showSellers(sellers: List<Seller>)
    fun showPromotions(promotions: List<Promotion>)
    fun showSaleInfo(saleInfo: List<SaleInfo>)
    fun showAdvantages(advantages: List<Advantage>)
  }

}
