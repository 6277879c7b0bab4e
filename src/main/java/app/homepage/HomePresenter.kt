package app.homepage

import android.content.Context
import app.base.BaseView
import app.config.ClubIAPromo
import app.ecommerce2.Category
import app.ecommerce2.FavouriteCategory
import app.ecommerce3.AddToCartProcessor
import app.ecommerce3.BannerProcessor
import app.ecommerce3.CartResponseCallback
import app.ecommerce3.EcommerceService
import app.ecommerce3.SendSponsoredProductMetricCallback
import app.enums.TrackingEvent
import app.network3.MenuCategoriesCallback
import app.peltafen.PayLoad
import app.peltafen.PeltaFenEventRequest
import app.peltafen.usecase.PeltaFenActionUseCase
import app.peltafen.usecase.PeltaFenBannerListUseCase
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import app.repository3.CartRepository2
import app.repository3.MenuCategoriesRepository
import com.evverel.core.data.datasource.remote.network.response.ecommerce.IdCatAndUrlRel
import com.evverel.core.data.datasource.remote.network.response.peltafen.PeltaFenBannerItem
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CartRequest
import com.vellarix.crfmobile.ecommerce.model.CitrusBanners
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.EcommerceCategory
import com.vellarix.crfmobile.model.MenuCategoriesResponse
import com.vellarix.crfmobile.model.cart.MaxLimitExceededError
import presenter.BasePresenter
import zensatec.ZensaTecRepository

/**
 * Used by EcommerceCategoriesFragment: the shop's categories page. The
 * menu comes from MenuCategoriesRepository; a category with children opens them as the next level,
 * one without opens its product list (or its web page); back goes up one level. Products added
 * from the page go to the cart through CartRepository2. Its banners are the banner service's
 * (PeltaFen) list for the customer's store and, with CITRUS_ACTIVE, the sponsored banner of the
 * page's slot; their clicks go to the banner service and the sponsored ads' views and clicks to the
 * e-commerce service, as the other shop pages send them.
 */
class HomePresenter(
    private val menuCategoriesRepository: MenuCategoriesRepository,
    private val remoteConfig: RemoteConfig,
    private val cartRepository: CartRepository2,
    private val ecommerceCalls: EcommerceService,
    private val sendPeltaFenEventUseCase: PeltaFenActionUseCase,
    private val bannerListUseCase: PeltaFenBannerListUseCase,
    private val stores: ZensaTecRepository,
) : BasePresenter<HomePresenter.HomeView>(), MenuCategoriesCallback.MenuCategoriesListener,
    AddToCartProcessor.AddToCartCallback, CartResponseCallback.CartResponseListener,
    SendSponsoredProductMetricCallback.MetricListener, BannerProcessor.BannerCallback {

    interface HomeView : BaseView {
        fun showMessage3(fragmentName: String)
        fun showListsOnly()
        fun showOrdersOnly()
        fun showBanners()
        fun refreshContent()
        fun openBuyProductsLists()
        fun showFirstFavourite(favouriteCategories: List<FavouriteCategory>)
        fun appendFavouriteCategories(favouriteCategories: List<FavouriteCategory>)
        fun showError(failureType: FailureType?)
        fun showOffersCategory(category: EcommerceCategory, idCatsAndUrlRelsToOffersBehavior: List<IdCatAndUrlRel>?, catId: String?)
        fun navigateToCategory(urlRel: String?, behavior: String?, idCatAndUrlRelList: List<IdCatAndUrlRel>?, catId: String?)
        fun showMenu()
        fun openWebview(url: String?, categoryName: String?)
        fun updateProductInCart(product: ProductItem?, indexProductLandingPage: Int, limit: Boolean)
        fun showSubcategories(categories: List<EcommerceCategory>, nextCategory: Boolean)
        fun showEcommerceDrive()
        fun showEmptyState()
        fun showPeltaFenBanners(peltaFenBannerList: List<PeltaFenBannerItem>?)
        fun showProducts(products: List<ProductItem>)
        fun showOrderAndListsContent()
        fun renderCitrusBanners(citrusBanners: CitrusBanners?)
    }

    private var menu: List<EcommerceCategory> = emptyList()

    /** The categories opened from the top level down, the last one showing. */
    private val openedCategories = ArrayList<EcommerceCategory>()

    private var appConfig: ClubIAPromo? = null

    /** The page starts: its menu is asked for; the drive and delivery entries show while the remote config allows them. */
    fun init(context: Context) {
        view?.showLoading()
        if (remoteConfig.getBoolean(RemoteConfigKey.ECOMMERCE_DRIVE.remoteName)) view?.showEcommerceDrive()
        menuCategoriesRepository.getMenuCategories(this)
        loadBanners()
    }

    /** The page's banners: the banner service's for the store shown (as the category pages take it), and the sponsored one. */
    private fun loadBanners() {
        val state = stores.state.value
        (state.mallShowed ?: state.userSelectedMall ?: state.nearestMall)?.mallId?.let { storeId ->
            launchWithView {
                bannerListUseCase.getBannerList(storeId).onSuccess { showPeltaFenBanners(it.bannerList?.filterNotNull()) }
            }
        }
        if (remoteConfig.getBoolean(RemoteConfigKey.CITRUS_ACTIVE.remoteName)) {
            ecommerceCalls.loadSponsoredProductsForSlot(CITRUS_SLOT, BannerProcessor(this))
        }
    }

    /** The sponsored banner came (on the network's thread): it is drawn on the main thread. */
    override fun onBannerLoaded(response: CitrusBanners?) {
        if (response != null) launchWithView { renderCitrusBanners(response) }
    }

    override fun onBannerFailed(message: String?) = Unit

    /** The Club IA button's text; there is none until a configuration gives it. */
    fun getAppConfig(): ClubIAPromo? = appConfig

    /** The Club IA button shows once a promotion configuration is there (no source gives one in the tree yet). */
    fun loadAppConfig() {
        if (appConfig?.buttonText != null) view?.showBanners()
    }

    /** Consent answers change nothing on this page in the tree. */
    fun observeConsent() = Unit

    fun getFirstBuyPromoConfig(): String = remoteConfig.get(RemoteConfigKey.FIRST_BUY_PROMO.remoteName)

    /** 0 on the top level, else how many levels down the page is. */
    fun getLastCategoryIndex(): Int = openedCategories.size

    fun getCategoryNames(): List<String?> = openedCategories.map { it.name }

    override fun onMenuCategories(response: MenuCategoriesResponse?) {
        view?.hideLoading()
        menu = response?.menu.orEmpty()
        if (menu.isEmpty()) {
            view?.showEmptyState()
            return
        }
        view?.showMenu()
        view?.showSubcategories(menu, false)
    }

    override fun showFailure2(failureType: FailureType?) {
        view?.hideLoading()
        view?.showError(failureType)
    }

    fun onMenuCategoryClick(category: EcommerceCategory) {
        val children = category.childs
        when {
            category.isWebview == true -> view?.openWebview(category.url, category.name)
            // The offers category's children are its offer categories, one carousel each on the offers page.
            category.behavior == "OFFERS" -> view?.showOffersCategory(category,
                children?.map { IdCatAndUrlRel(it.id.orEmpty(), it.urlRel.orEmpty(), it.name.orEmpty()) }, category.id)
            !children.isNullOrEmpty() -> {
                openedCategories.add(category)
                view?.showSubcategories(children, true)
            }
            else -> view?.navigateToCategory(category.urlRel, category.behavior, null, category.id)
        }
    }

    /** A favourite category's entry opens its product list (or its web page). */
    fun onCategoryClick(category: Category) {
        if (category.isWebview == true) {
            view?.openWebview(category.url, category.text)
        } else {
            view?.navigateToCategory(category.urlRel, category.behavior, category.idCatAndUrlRelList, category.idCat)
        }
    }

    /** Up one level: the parent's children, or the top level. */
    fun goBack() {
        if (openedCategories.isEmpty()) return
        openedCategories.removeAt(openedCategories.lastIndex)
        view?.showSubcategories(openedCategories.lastOrNull()?.childs ?: menu, false)
    }

    /** The banner service's banner was tapped: its click event (the categories page, as the category pages send theirs). */
    fun trackBannerClicked(spaceId: String?, operationId: String?) {
        launchWithView {
            sendPeltaFenEventUseCase.performAction(PeltaFenEventRequest(
                shopperId = "YOUR_PELTAFEN_USER_ID",
                siteKey = "YOUR_PELTAFEN_CLIENT_ID",
                eventName = TrackingEvent.BANNER_CLICKED.value,
                payload = PayLoad(pageType = "categories", bannerType = "banner", bannerPosition = "incontent",
                    spaceId = spaceId, operationId = operationId)))
        }
    }

    /** The sponsored banner was tapped: its click metric. */
    fun loadCitrusAd(citrusAdId: String) {
        ecommerceCalls.sendSponsoredProductClick2(citrusAdId, SendSponsoredProductMetricCallback(this))
    }

    /** The sponsored banner was shown: its impression metric. */
    fun loadCitrusAdSecondary(citrusAdId: String) {
        ecommerceCalls.sendSponsoredProductImpression2(citrusAdId, SendSponsoredProductMetricCallback(this))
    }

    override fun onMetricSent() = Unit

    override fun onMetricError(message: String?) = Unit

    private fun request(product: ProductItem, quantity: Int, typeOfCut: String) =
        CartRequest(product.skuId, product.offerId, product.ean13, product.site.ifEmpty { "food" }, typeOfCut, quantity)

    fun addToCart(product: ProductItem, quantity: Int, typeOfCut: String) {
        cartRepository.addProductToCart(product, request(product, product.addedToCart + quantity, typeOfCut), callback = this)
    }

    fun addRecommendedToCart(product: ProductItem, quantity: Int, typeOfCut: String) = addToCart(product, quantity, typeOfCut)

    fun removeFromCart(product: ProductItem, quantity: Int, typeOfCut: String) {
        cartRepository.submitProduct(product, request(product, maxOf(product.addedToCart - quantity, 0), typeOfCut), "catalog", this)
    }

    private fun onQuantity(product: ProductItem, quantity: Int) {
        product.addedToCart = quantity
        view?.updateProductInCart(product, -1, false)
    }

    override fun onCartQuantityUpdated(product: ProductItem, quantity: Int) = onQuantity(product, quantity)

    override fun onQuantityUpdated2(product: ProductItem, quantity: Int) = onQuantity(product, quantity)

    override fun onMaxLimitExceeded2(product: ProductItem, maxLimitExceededError: MaxLimitExceededError, typeOfCut: String) {
        view?.updateProductInCart(product, -1, true)
    }

    override fun showMessage(message: String) {
        view?.showMessage(message)
    }

    override fun showFailure(failureType: FailureType) {
        view?.showFailure(failureType)
    }

    private companion object {
        /** The categories page's sponsored-banner slot, named as the catalogue page's ("Home_Catalog_Native_BTF"). */
        const val CITRUS_SLOT = "Home_Categories_Native_BTF"
    }
}
