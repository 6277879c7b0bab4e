/*
 * Declares the screen contract a promotions presenter drives. It covers the saved token, the
 * promotions carousel and banner, and loading, retry and empty states. It also covers location and
 * store selection, cart amounts, products and personalized items, deep links, catalog navigation
 * and analytics. Each state has paired show and hide methods, so an implementation must handle
 * both to keep the screen consistent.
 */
package promotions

import app.base.BaseView
import app.catalog.CatalogInputParamsC4 as CatalogInputParams
import com.evverel.core.domain.usecase.home.ToDeepLinkActivityUseCase
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.Alsavik
import com.vellarix.crfmobile.model.OrderDetail
import com.vellarix.crfmobile.model.Promotion
import com.vellarix.crfmobile.model.PromotionsResponse
import com.vellarix.crfmobile.model.PromotionsUiData
import com.vellarix.crfmobile.model.malls.Mall
import customization.HyperCustomizationProduct
import banner.BannerAction
import torsavik.TorsaVikCallback
import torsavik.TorsaVikScreenModel

interface PromotionsView : BaseView {

    fun saveToken(token: String)

    fun showOrderDetail(order: OrderDetail?)

    fun openDeepLink(toDeepLinkActivityModel: ToDeepLinkActivityUseCase.Companion.Model)

    fun cancelCoroutine()

    fun clearPromotions()

    /**
     * Both promotion responses are nullable, so implementations must cope with either one being
     * absent.
     */
    fun showPromotions(
        carousel: PromotionsResponse?,
        banner: PromotionsResponse?
    )

    fun showError()

    fun dismissDialog()

    fun showBanner()

    fun hideBanner()

    /**
     * Two independent flags are passed, so both can be true or both false at once.
     */
    fun showLocationState(isIntoMall: Boolean, isIntoFuelStation: Boolean)

    fun showStoreSelector()

    fun hideStoreSelector()

    fun showRetry()

    fun hideRetry()

    fun showEmptyState()

    fun hideEmptyState()

    /**
     * Each call supplies a titled section with its own promotion list, which may be empty.
     */
    fun showPromotionSection(
        title: String,
        items: List<Promotion>
    )

    fun showCartAmount(amount: String)

    fun showMinimumAmount(amount: String)

    fun openCatalog(catalogParams: CatalogInputParams)

    /**
     * Takes the same nullable carousel and banner pair as showPromotions, so each implementation
     * defines how the two differ.
     */
    fun showCarouselAndBanner(
        carousel: PromotionsResponse?,
        banner: PromotionsResponse?
    )

    /**
     * The product is nullable, and the limit flag travels with the quantity being requested.
     */
    fun showProductQuantityLimit(
        product: ProductItem?,
        quantity: Int,
        limit: Boolean
    )

    /**
     * The click handler defaults to a no-op, so callers that ignore banner interactions can omit
     * it.
     */
    fun showDynamicPromotionBanner(
        homeModel: TorsaVikScreenModel,
        onClick: (TorsaVikCallback) -> Unit = {},
    )

    /**
     * storeName may be null while the product list is still present.
     */
    fun showHyperCustomizations(
        hyperCustomizationProducts: List<HyperCustomizationProduct>,
        storeName: String?
    )

    fun showProducts(products: List<ProductItem>)

    fun showMarketplaceType(mkType: Int)

    fun showMall(mall: Mall)

    fun showStoreName(name: String?)

    fun showPromotionUiData(promotionUiData: PromotionsUiData)

    /**
     * showCouponDate lets the caller decide whether the coupon date is displayed alongside the
     * alsavik data.
     */
    fun showAlsavik(alsavik: Alsavik, showCouponDate: Boolean)

    fun handleActionType(actionType: BannerAction)

    fun trackSalesForceEvent(mya: String, salesForceId: String)

}
