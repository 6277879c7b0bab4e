package ecommerce

import app.barcode.FavoriteHeartIconProvider
import app.base.BaseView
import app.convert.toAmount
import app.currency.Currency
import app.ecommerce3.EcommerceService
import app.ecommerce3.FavouriteListProcessor
import app.favorite.FavoriteSiteStore
import presenter.BasePresenter2
import app.customer.CustomerRepository
import com.evverel.core.domain.model.promos.ImagesData
import com.evverel.core.domain.model.promos.MyPromosCut
import com.evverel.core.domain.model.promos.MyPromosProduct
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CustomerListResponse
import com.vellarix.crfmobile.ecommerce.model.Cut
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.ecommerce.model.Result
import customization.HyperCustomizationProductDetail

class ProductPresenter(
    private val ecommerceCalls: EcommerceService,
    private val favoriteProductRepository: FavoriteSiteStore,
    private val customerRepository: CustomerRepository,
    private val favoriteProductIconHandler: FavoriteHeartIconProvider
) : BasePresenter2<ProductPresenter.ProductView>() {

    interface ProductView : BaseView {
        fun showError(failureType: FailureType)
        fun showFavouriteList(customerListResponse: CustomerListResponse)
    }

    /**
     * A non-empty error message maps to OTHER_ERROR; null or empty maps to ECOMMERCE_ERROR.
     */
    private val listener = object : FavouriteListProcessor.FavouriteListCallback {
        override fun onFavouriteListFailed(errorMessage: String?) {

            if (!errorMessage.isNullOrEmpty()){
                view.showError(FailureType.OTHER_ERROR)
            }else{
                view.showError(FailureType.ECOMMERCE_ERROR)
            }
        }

        // A null list and an empty list are both reported as NOT_FAVOURITE_LIST.
        override fun onFavouriteListLoaded(response: CustomerListResponse) {
            val list = response.customerShoppingList
            if (list != null) {
                if (list.isNotEmpty()) {
                    view.showFavouriteList(response)
                } else {
                    view.showError(FailureType.NOT_FAVOURITE_LIST)
                }
            }else{
                view.showError(FailureType.NOT_FAVOURITE_LIST)
            }

        }

    }

    /**
     * Saves the product locally first, then reloads the matching remote list so the view gets the
     * fresh favourites.
     */
    fun addFavourite(product: ProductItem) {
        favoriteProductRepository.saveFavoriteSite(product)
        // With no account id the request still goes out, using an empty customer id.
        val idSite = customerRepository.getAccountId() ?: ""
        // Only the exact site value "nonFood" selects the non-food list; any other value,
        // including null, uses the regular list.
        if (product.site == "nonFood")
            ecommerceCalls.loadMyEcommerceListNonFood(customerId = idSite, favouriteListProcessor = FavouriteListProcessor(listener))
        else
            ecommerceCalls.loadMyEcommerceList(customerId = idSite, favouriteListProcessor = FavouriteListProcessor(listener))
    }

    fun attachView(view: ProductView) {
        attach(view)
    }

    /**
     * A null cut maps to null, so the mapped list may hold nulls.
     */
    private fun Cut?.toPromosCut() =
        if (this == null) {
            null
        } else {
            MyPromosCut(
                this.displayName,
                this.id,
                ImagesData(this.images?.thumbnail)
            )
        }

    /**
     * Maps a search result into the shared promo product model; index becomes its position field.
     */
    fun toPromosProduct(result: Result, index: Int) =
        MyPromosProduct(
            product_id = result.product_id,
            sku_id = result.sku_id,
            type = MyPromosProduct.MyPromosProductTypes.FOOD,
            product_name = result.name,
            measure_unit = result.measure_unit,
            ean13 = result.ean13,
            units_in_stock = result.units_in_stock ?: 0,
            price_per_unit = result.price_per_unit,
            sell_pack_unit = result.sell_pack_unit?.takeIf { it != 0 } ?: 1,
            previous_package_price = result.strikethrough_price,
            previous_unit_price = result.strikethrough_price_per_unit,
            activeCuts = result.cuts?.map { it.toPromosCut() } as ArrayList<MyPromosCut>? ?: arrayListOf(),
            activeCutRanges = 0,
            image_url = result.images?.mobile,
            list_adion_text = listOf(result.badge?.name ?: ""),
            url_adion_img = result.badge?.url ?: "",
            info_tags = result.info_tags?.map { it.infoTagIcon } ?: emptyList(),
            item_promocao = index,
            selected = true,
            package_price = result.price,
            heartDrawable = favoriteProductIconHandler.getHeartDrawable(result.product_id)
        )




    /**
     * Unlike toPromosProduct, stock and pack unit are fixed at 0 and selected is left at its
     * default.
     */
    fun toPromosProductFromCart(product: HyperCustomizationProductDetail, index: Int) =
        MyPromosProduct(
            product_id = product.productId ?: "",
            sku_id = product.skuId,
            type = MyPromosProduct.MyPromosProductTypes.FOOD,
            product_name = product.displayName ?: "",
            activeCutRanges = 0,
            units_in_stock = 0,
            sell_pack_unit = 0,
            measure_unit = product.measureUnit ?: "",
            ean13 = product.ean13,
            price_per_unit = if (product.unitPrice != null) product.unitPrice?.toAmount(Currency.EURO, false).toString() else null,
            previous_unit_price = if (product.previousUnitPrice != null && (product.previousUnitPrice ?: 0.0) > 0.0) product.previousUnitPrice?.toAmount(Currency.EURO, false).toString() else null,
            package_price = product.price?.toAmount(Currency.EURO, false).toString(),
            previous_package_price = if (product.previousPrice != null && (product.previousPrice ?: 0.0) > 0.0) product.previousPrice?.toAmount(Currency.EURO, false).toString() else null,
            image_url = product.imageUrl,
            list_adion_text = listOf(product.textPromo ?: ""),
            url_adion_img = product.badgeUrl ?: "",
            info_tags = product.infoTag?.map { InfoTag(it.icon, it.name) }?.map { it.infoTagIcon },
            item_promocao = index,
            heartDrawable = favoriteProductIconHandler.getHeartDrawable(product.productId ?: ""),
            ageRestricted = false
        )
}
