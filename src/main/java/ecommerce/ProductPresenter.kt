/*
 * Saves favourites and converts product data for the promos display. Adding a favourite stores the
 * product through the favourites store, then reloads the customer's shopping list from the food or
 * non-food endpoint. One shared listener turns that reload into either a list on the view or a
 * failure type. Two mapping methods turn either a catalogue search result or a cart customization
 * detail into the same MyPromosProduct model, and each asks the heart icon provider for the
 * favourite icon by product id.
 */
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

    /**
     * The view receives either the loaded favourites list or a failure type.
     */
    interface ProductView : BaseView {
        fun showError(failureType: FailureType)
        fun showFavouriteList(customerListResponse: CustomerListResponse)
    }

    /**
     * Every FavouriteListProcessor created in addFavourite wraps this one listener, so all reloads
     * report through the same mapping.
     */
    private val listener = object : FavouriteListProcessor.FavouriteListCallback {
        override fun onFavouriteListFailed(errorMessage: String?) {

            // A non-empty error message maps to OTHER_ERROR, and a null or empty one maps to
            // ECOMMERCE_ERROR.
            if (!errorMessage.isNullOrEmpty()){
                view.showError(FailureType.OTHER_ERROR)
            }else{
                view.showError(FailureType.ECOMMERCE_ERROR)
            }
        }

        override fun onFavouriteListLoaded(response: CustomerListResponse) {
            val list = response.customerShoppingList
            // A null list and an empty list are both reported as NOT_FAVOURITE_LIST; only a list
            // with at least one entry reaches showFavouriteList.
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

    fun addFavourite(product: ProductItem) {
        // The product is stored before the remote reload starts, so the save still happens if the
        // reload then fails.
        favoriteProductRepository.saveFavoriteSite(product)
        // Without an account id the reload still runs, using an empty client id.
        val idSite = customerRepository.accountId ?: ""
        // Only the exact site value nonFood selects the non-food list; every other value uses the
        // default list.
        if (product.site == "nonFood")
            ecommerceCalls.loadMyEcommerceListNonFood(clientId = idSite, callback = FavouriteListProcessor(listener))
        else
            ecommerceCalls.loadMyEcommerceList(clientId = idSite, callback = FavouriteListProcessor(listener))
    }

    override fun attachView(view: ProductView) {
        attach(view)
    }

    /**
     * Keeps only the cut's name, id and thumbnail image; a null cut gives null so the caller can
     * drop it with mapNotNull.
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
     * Maps a catalogue Result at list position index; every result is typed FOOD and starts at
     * quantity 0. Missing stock becomes 0, and a pack size that is null or 0 becomes 1, so 6 stays
     * 6 while 0 becomes 1. Null cuts are dropped and a missing cut list becomes empty. Discounts
     * always holds exactly one entry, which is an empty string when there is no badge.
     */
    fun toPromosProduct(result: Result, index: Int) =
        MyPromosProduct(
            id = result.product_id,
            skuId = result.sku_id,
            type = MyPromosProduct.MyPromosProductTypes.FOOD,
            description = result.name,
            measureUnit = result.measure_unit,
            ean = result.ean13,
            maxQuantity = result.units_in_stock ?: 0,
            pricePerWeight = result.price_per_unit,
            quantityPack = result.sell_pack_unit?.takeIf { it != 0 } ?: 1,
            oldPrice = result.strikethrough_price,
            oldPricePerUnit = result.strikethrough_price_per_unit,
            cuts = result.cuts?.mapNotNull { it.toPromosCut() } ?: arrayListOf(),
            quantity = 0,
            imageUrl = result.images?.mobile,
            discounts = listOf(result.badge?.name ?: ""),
            url = result.badge?.url ?: "",
            allergensDrawables = result.info_tags?.mapNotNull { it.getInfoTagIcon() } ?: emptyList(),
            index = index,
            isEcommerce = true,
            price = result.price,
            favoriteIcon = favoriteProductIconHandler.getHeartDrawable(result.product_id)
        )




    /**
     * Maps a cart customization detail, formatting each price as a euro amount string with
     * toAmount. Old prices are kept only when above zero, so a previousPrice of 0.0 gives null
     * rather than a zero strike-through price. A missing price becomes an empty string.
     * maxQuantity and quantityPack are both 0 here, isEcommerce is true only when skuId is
     * non-empty, and allergensDrawables is null when the detail has no info tags.
     */
    fun toPromosProductFromCart(product: HyperCustomizationProductDetail, index: Int) =
        MyPromosProduct(
            id = product.productId ?: "",
            skuId = product.skuId,
            type = MyPromosProduct.MyPromosProductTypes.FOOD,
            description = product.displayName ?: "",
            quantity = 0,
            maxQuantity = 0,
            quantityPack = 0,
            measureUnit = product.measureUnit ?: "",
            ean = product.ean13,
            pricePerWeight = if (product.unitPrice != null) product.unitPrice?.toAmount(Currency.EURO, false).toString() else null,
            oldPricePerUnit = if (product.previousUnitPrice != null && (product.previousUnitPrice ?: 0.0) > 0.0) product.previousUnitPrice?.toAmount(Currency.EURO, false).toString() else null,
            price = product.price?.toAmount(Currency.EURO, false)?.toString() ?: "",
            oldPrice = if (product.previousPrice != null && (product.previousPrice ?: 0.0) > 0.0) product.previousPrice?.toAmount(Currency.EURO, false).toString() else null,
            imageUrl = product.imageUrl,
            discounts = listOf(product.textPromo ?: ""),
            url = product.badgeUrl ?: "",
            allergensDrawables = product.infoTag?.map { InfoTag(it.name, it.image) }?.mapNotNull { it.getInfoTagIcon() },
            index = index,
            favoriteIcon = favoriteProductIconHandler.getHeartDrawable(product.productId ?: ""),
            isEcommerce = !product.skuId.isNullOrEmpty()
        )
}
