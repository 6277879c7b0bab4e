/*
 * Drives an e-commerce offers screen: it loads offer carousels, featured products, sponsored and
 * personalised products, promotions and favourite lists, and turns cart changes into repository
 * requests. Remote calls report back through the listener interfaces this class implements, so
 * each load method pairs with callbacks such as onSponsoredProductsLoaded or
 * onProductCatalogSuccess, which push results to the attached view. Cart mutations write the
 * confirmed quantity into the product's addedToCart and then call refreshCart, whose onCartLoaded
 * sets cartItemCount; its delegate then tells the view to redraw. State shared between calls
 * includes the selected mall id and banner used by tracking, the parsed analytics impressions used
 * to log cart events, and the list id used for the featured carousel.
 */
package app.ecommerce

import analytics3.EcommerceEvent
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.ecommerce3.AddToCartProcessor
import app.ecommerce3.CartProcessor
import app.ecommerce3.CartResponseCallback as CartResponseProcessor
import app.ecommerce3.AddToCartCallback as CartUpdateProcessor
import app.ecommerce3.EcommerceProcessor
import app.ecommerce3.EcommerceService
import app.ecommerce3.FavouriteListProcessor
import app.ecommerce3.ProductCatalogProcessor
import app.ecommerce3.SendSponsoredProductMetricCallback
import app.ecommerce3.SponsoredProductsProcessor
import app.cart.RalriVioProductLoader
import customization.HyperCustomizationProductDetail
import app.enums.TrackingEvent
import app.favorite.FavoriteSiteStore
import app.home.GetHyperCustomizationsUseCase
import logging.Logger2
import app.peltafen.PeltaFenEventRequest
import app.peltafen.PayLoad
import zensatec.ZensaTecRepository
import app.network2.Resource
import offers2.OfferProducts
import presentation.BasePresenter
import app.network3.PromotionsCallback
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import app.repository3.CartRepository2
import app.customer.CustomerRepository
import app.repository3.PromotionsRepository
import app.base.BaseView
import app.peltafen.usecase.FetchPeltaFenBannerUseCase
import app.peltafen.usecase.PeltaFenActionUseCase
import app.coupon2.logMessage
import app.coupon2.roundToSellPack
import com.google.gson.Gson
import com.evverel.core.data.datasource.remote.network.response.ecommerce.IdCatAndUrlRel
import com.vellarix.crfmobile.ecommerce.model.ProductItem as RemoteProductItem
import com.evverel.core.data.datasource.remote.network.response.peltafen.PeltaFenBannerResponse
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CartRequest
import com.vellarix.crfmobile.ecommerce.model.ChildLinksData
import com.vellarix.crfmobile.ecommerce.model.CitrusBanners
import com.vellarix.crfmobile.ecommerce.model.CustomerListResponse
import com.vellarix.crfmobile.ecommerce.model.EcommCategoryLink
import com.vellarix.crfmobile.ecommerce.model.EcommerceResponse
import com.vellarix.crfmobile.ecommerce.model.ProductAnalytics
import com.vellarix.crfmobile.ecommerce.model.ProductCatalogResponse
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.ecommerce.model.Result
import com.vellarix.crfmobile.ecommerce.model.mapToEcommCategoryLink
import com.vellarix.crfmobile.model.Promotion
import com.vellarix.crfmobile.model.PromotionsResponse
import com.vellarix.crfmobile.model.cart.GetCartResponse
import com.vellarix.crfmobile.model.cart.MaxLimitExceededError
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * Callback-style services receive this presenter, often wrapped in a processor, while the use
 * cases are awaited inside coroutines.
 */
class EcommerceOfferPresenter(
    private val getHyperCustomizationUseCase: GetHyperCustomizationsUseCase,
    private val promoRepository: PromotionsRepository,
    private val getOffersCarouselUseCase: RalriVioProductLoader,
    private val cartRepository: CartRepository2,
    private val favoriteProductRepository: FavoriteSiteStore,
    private val ecommerceCalls: EcommerceService,
    private var customerRepository: CustomerRepository,
    private val getPeltaFenPromotionsUseCase: FetchPeltaFenBannerUseCase,
    private val zensaTecRepository: ZensaTecRepository,
    private val sendPeltaFenEventUseCase: PeltaFenActionUseCase,
    private  val remoteConfig: RemoteConfig
): BasePresenter<EcommerceOfferPresenter.EcommerceOfferView>(), PromotionsCallback.PromotionsListener,
    CartUpdateProcessor.AddToCartListener, AddToCartProcessor.AddToCartCallback, CartResponseProcessor.CartResponseListener,
    FavouriteListProcessor.FavouriteListCallback, SponsoredProductsProcessor.SponsoredProductsCallback,
    CartProcessor.CartCallback, EcommerceProcessor.EcommerceCallback,
    SendSponsoredProductMetricCallback.MetricListener, ProductCatalogProcessor.ProductCatalogCallback {

    /**
     * Screen contract; the presenter reaches it through the nullable view, so a result that
     * arrives while no view is attached is skipped.
     */
    interface EcommerceOfferView : BaseView {
        /**
         * The two lists are index-aligned: element i of the first is built from element i of the
         * second.
         */
        fun showHyperCustomizationProducts(
            hyperCustomizationProducts: List<HyperCustomizationProductDetail>,
            productEcommerceList: List<Result>
        )

        fun showFeatureProducts2(featureProducts: List<OfferProducts>)
        fun showFeaturedCount(count: Int)
        fun showCitrusProduct(citrusProduct: ProductItem)
        /**
         * Takes no argument, so it only signals that the cart count was reassigned.
         */
        fun onCartItemCountChanged()
        fun trackProductAnalytics(product: ProductAnalytics, action: EcommerceEvent)
        fun showProductError(product: ProductItem, message: String?)
        fun showProductMessage(product: ProductItem, message: String?)
        fun showProductWarning(product: ProductItem, message: String?)
        fun showProductFailure(product: ProductItem, failureType: FailureType)
        fun showPromotions(title: String, items: List<Promotion>)
        fun updateProduct(product: ProductItem)
        fun showChildLinks(items: List<EcommCategoryLink>)
        fun removeProductFromCartView(product: ProductItem)
        fun addProductToCartView(product: ProductItem)
        fun showOfferProducts(listOfferProducts: List<OfferProducts>)
    }

    /**
     * Every assignment, even one with an unchanged value, runs CartItemCountProperty.afterChange
     * and so calls onCartItemCountChanged on the view.
     */
    private var cartItemCount: Int by CartItemCountProperty(0, this)
    private var mallId: String? = null

    private var carouselPromotions: PromotionsResponse? = null
    private var bannerPromotions: PromotionsResponse? = null
    /**
     * Last banner fetched successfully; the tracking methods read its space and operation ids when
     * they send.
     */
    private var peltaFenBanner: PeltaFenBannerResponse? = null

    /**
     * Set through setListId and used as urlRel of the featured carousel; stays empty until set.
     */
    private var listId: String = ""
    private var productIds: MutableList<String> = mutableListOf()
    /**
     * Written by the favourite-list callbacks and exposed by getCustomerListLiveData. Those
     * callbacks assign through LiveData.setValue, so they must run on the main thread.
     */
    private var customerListLiveData: MutableLiveData<Resource<CustomerListResponse>> = MutableLiveData()

    /**
     * Parsed impressions of the current offer load, searched by findAnalyticsById to attach
     * analytics to cart events; emptied at the start of each loadOfferProducts.
     */
    private var analyticsImpressions: MutableList<ProductAnalytics> = ArrayList()
    /**
     * Lucky Cart banner items are replaced on every successful banner load, so the injected
     * carousel holds only the latest banner.
     */
    private var peltaFenProducts: MutableList<RemoteProductItem> = ArrayList()

    /**
     * Does nothing unless the consent SDK reports status 1 for the group id from remote config;
     * any other status leaves the banner and tracking idle.
     */
    fun loadHyperCustomizationIfConsented(context: Context) {
        val consentManager = OTPublishersHeadlessSDK(context)
        val status = consentManager.getConsentStatusForGroupId(getOneTrustCookieCode())
        if (status ==1) {
            // Collects mall states for as long as the coroutine runs. The mall chosen is the shown
            // one, then the user-selected one, then the nearest; when all three are null the
            // emission is skipped and mallId keeps its earlier value. collectLatest cancels an
            // unfinished banner load when a newer state arrives, so only the latest mall's banner
            // is stored.
            launchWithView(
                { v ->
                    zensaTecRepository.state.collectLatest { mallsState ->
                        val selectedMall = mallsState.mallShowed
                            ?: mallsState.userSelectedMall
                            ?: mallsState.nearestMall
                            ?: return@collectLatest
                        // Stored for the banner tracking payloads and for loadPeltaFenBanner,
                        // which reads it instead of taking a parameter.
                        mallId = selectedMall.mallId
                        val payload = PayLoad(
                            pageType = "promotion",
                            pageId = selectedMall.mallId,
                        )
                        val request = PeltaFenEventRequest(
                            shopperId = "YOUR_PELTAFEN_USER_ID",
                            siteKey = "YOUR_PELTAFEN_CLIENT_ID",
                            eventName = TrackingEvent.PAGE_VIEWED.value,
                            payload = payload,
                        )
                        // Runs before loadPeltaFenBanner, so a page view is issued for each
                        // selected mall whether or not a banner follows.
                        sendPeltaFenEventUseCase.performAction(request)
                        loadPeltaFenBanner()
                    }
                }
            )
        }
    }

    /**
     * Returns at once when no mall has been chosen. On success the injected list is emptied first
     * and then receives at most one item, so a response without a banner leaves it empty and
     * loadOfferProducts inserts nothing. A failure keeps the previous banner and list. The view
     * event is sent only when a banner is present, after peltaFenBanner is updated, so the payload
     * carries the new ids.
     */
    private suspend fun loadPeltaFenBanner() {
        val currentMallId = mallId ?: return

        getPeltaFenPromotionsUseCase.fetchBanner(currentMallId).fold(
            onSuccess = { response ->
                peltaFenBanner = response
                peltaFenProducts.clear()
                response.banner?.let { banner ->

                    val peltaFenProduct = RemoteProductItem(
                        imageUrl = banner.imageUrl,
                        url = banner.redirectionUrl,
                        site = "peltafen",
                    )
                    peltaFenProducts.add(peltaFenProduct)
                    trackBannerViewed()
                }
            },
            onFailure = {
            }
        )
    }

    /**
     * Clears the cached responses and requests promotions again; the answer arrives in
     * onPromotionsLoaded.
     */
    fun resetPromotions() {
        carouselPromotions = null
        bannerPromotions = null
        promoRepository.fetchPromotions("CMSLITE", this)
    }

    /**
     * Group id for the consent check, read from remote config on every call.
     */
    private fun getOneTrustCookieCode(): String = remoteConfig.getString(RemoteConfigKey.ONETRUST_COOKIE_CODE.remoteName)

    /**
     * Builds two tag groups, platform and category; for category "Toys" the second is
     * ["category:Toys"]. Results come back through SponsoredProductsProcessor to
     * onSponsoredProductsLoaded or onSponsoredProductsFailed.
     */
    fun loadCategoryOffers(categoryName: String) {
        val id = listOf(
            listOf("platform:Android"),
            listOf("category:$categoryName")
        )
        ecommerceCalls.loadHomeSpotlight(
            id,
            SponsoredProductsProcessor(this)
        )
    }

    /**
     * On success the sms codes of all customisations are joined and sent to the catalog, whose
     * reply reaches onProductCatalogSuccess. A failure is only printed.
     */
    fun getHyperCustomization2() {
        logMessage("getHyperCustomization()")
        launch {
            val result = getHyperCustomizationUseCase.getHyperCustomizations()
            if (result.isSuccess) {
                val hyper = result.getOrThrow()
                logMessage("getHyperCustomization success")
                // joinToString separates values with ", " and the regex then strips every
                // whitespace character, so the values "123" and "45 6" become "123,456".
                val smsList = hyper.map { it.sms }.joinToString().replace("\\s".toRegex(), "")
                fetchSmsList(smsList)
            } else {
                println("onFailure HyperCustomization")
            }
        }
    }

    private fun fetchSmsList(smsList: String) {
        ecommerceCalls.loadProductCatalog(smsList, ProductCatalogProcessor(this))
    }

    /**
     * Returns the same mutable instance the callbacks write to, so observers see every
     * favourite-list result.
     */
    fun getCustomerListLiveData(): MutableLiveData<Resource<CustomerListResponse>> {
        return customerListLiveData
    }

    /**
     * Clears impressions at once, then loads the carousels in a coroutine. When a banner item is
     * held, it is wrapped as an extra OfferProducts of type "peltafen" and inserted among the
     * results. On failure the loading indicator is hidden and the error message, or the error's
     * string form, is shown.
     */
    fun loadOfferProducts(categoryIds: Array<IdCatAndUrlRel>) {
        analyticsImpressions.clear()
        // Falls back to a fixed store id when the string form of the selected value is empty.
        val foodRalriVioId = customerRepository.selectedFoodRalriVio.toString().ifEmpty { "004320" }
        launchWithView { v ->
            val result = getOffersCarouselUseCase.loadProducts(categoryIds, foodRalriVioId)
            result.onSuccess { products ->
                if (analyticsImpressions.isEmpty()) {
                    analyticsImpressions.addAll(
                        products.flatMap { parseImpressions(it.analyticsImpression) }
                    )
                } else {
                    products.forEach { offer ->
                        analyticsImpressions.addAll(parseImpressions(offer.analyticsImpression))
                    }
                }
                // Uses whichever banner items are held when the products arrive; a banner stored
                // later appears only on the next call.
                if (products.isNotEmpty() && peltaFenProducts.isNotEmpty()) {
                    val productsWithPeltaFen = products.toMutableList()
                    // Puts the banner third where possible: 5 products give index 2; 2 products
                    // give index 1, so it lands before the last; 1 product gives index 0, so it
                    // comes first.
                    val insertIndex = minOf(2, productsWithPeltaFen.size - 1).coerceAtLeast(0)

                    val peltaFenOfferProduct = OfferProducts(
                        urlRel = "",
                        categoryName = "",
                        promoUrl = "",
                        items = peltaFenProducts.toList(),
                        analyticsImpression = "",
                        type = "peltafen"
                    )

                    productsWithPeltaFen.add(insertIndex, peltaFenOfferProduct)
                    v.showOfferProducts(productsWithPeltaFen)
                } else {
                    v.showOfferProducts(products)
                }
            }.onFailure { error ->
                v.hideLoading()
                v.showMessage(error.message ?: error.toString())
            }
        }
    }

    // Missing keys are read as empty strings
    private fun parseImpressions(impressions: String): List<ProductAnalytics> {
        // The input must be a JSON array of objects: JSONArray throws JSONException for any other
        // text, and getJSONObject throws for an element that is not an object.
        val list = mutableListOf<ProductAnalytics>()
        val array = JSONArray(impressions)

        for (i in 0 until array.length()) {
            val obj = array.getJSONObject(i)

            list.add(
                ProductAnalytics(
                    itemID = if (obj.has("item_id")) obj.getString("item_id") else "",
                    itemName = if (obj.has("item_name")) obj.getString("item_name") else "",
                    itemCategory = if (obj.has("item_category")) obj.getString("item_category") else "",
                    itemBrand = if (obj.has("item_brand")) obj.getString("item_brand") else "",
                    price = if (obj.has("price")) obj.getString("price") else "",
                    itemSms = if (obj.has("item_sms")) obj.getString("item_sms") else "",
                    itemVariant = "",
                    coupon = if (obj.has("discount")) obj.getString("discount") else "",
                    shipping = if (obj.has("item_shipping")) obj.getString("item_shipping") else "",
                    quantity = if (obj.has("quantity")) obj.getString("quantity") else "",
                    itemEan = if (obj.has("item_ean")) obj.getString("item_ean") else "",
                    itemInternalID = if (obj.has("item_internal_id")) obj.getString("item_internal_id") else ""
                )
            )
        }
        return list
    }

    /**
     * Linear scan that matches the product id against itemInternalID and returns the first match.
     * It returns null when no offers are loaded or the product has no impression, and the caller
     * then sends no analytics event.
     */
    private fun findAnalyticsById(id: String): ProductAnalytics? {
        analyticsImpressions.forEach {
            if (it.itemInternalID == id) {
                return it
            }
        }
        return null
    }

    /**
     * When the cart holds exactly one pack, the product is taken out of the cart through
     * addProductWithSource. Otherwise the request carries the current quantity plus the given
     * quantity.
     */
    fun addToCart(product: ProductItem, quantity: Int, typeOfCut: String, addedFrom: String? = "catalog") {
        // A null pack size counts as 1.
        val sellPackUnit = product.sellPackUnit ?: 1
        if (product.addedToCart == sellPackUnit) {
            cartRepository.addProductWithSource(
                product,
                CartRequest(
                    product.skuId,
                    product.offer,
                    product.eanCode,
                    resolveProductCategory(product),
                    typeOfCut,
                    quantity
                ), addedFrom ?: "catalog",
                this
            )
        } else {
            // Adds to what is already in the cart: 4 held plus a quantity of 2 requests 6.
            val newQuantity = product.addedToCart + quantity
            cartRepository.submitProduct(
                product,
                CartRequest(
                    product.skuId,
                    product.offer,
                    product.eanCode,
                    resolveProductCategory(product),
                    typeOfCut,
                    newQuantity
                ), addedFrom,
                this
            )
        }
    }

    /**
     * Stores the confirmed quantity on the shared product object and updates the view as a
     * removal. It logs REMOVE_TO_CART when an impression matches, then reloads the cart so the
     * count follows.
     */
    override fun onAddedToCart(product: ProductItem, quantity: Int) {
        product.addedToCart = quantity
        view?.removeProductFromCartView(product)
        findAnalyticsById(product.id)?.let { productAnalytics ->
            view?.trackProductAnalytics(productAnalytics, EcommerceEvent.REMOVE_TO_CART)
        }
        refreshCart()

    }

    /**
     * Same flow as onAddedToCart, but the product is redrawn in place and ADD_TO_CART is logged.
     */
    override fun onQuantityUpdated2(product: ProductItem, quantity: Int) {
        product.addedToCart = quantity
        view?.updateProduct(product)
        findAnalyticsById(product.id)?.let { productAnalytics ->
            view?.trackProductAnalytics(productAnalytics, EcommerceEvent.ADD_TO_CART)
        }
        refreshCart()
    }

    /**
     * Same flow, but the view adds the product to its cart display and ADD_TO_CART is logged.
     */
    override fun onCartQuantityUpdated(product: ProductItem, quantity: Int) {
        product.addedToCart = quantity
        view?.addProductToCartView(product)
        findAnalyticsById(product.id)?.let { productAnalytics ->
            view?.trackProductAnalytics(productAnalytics, EcommerceEvent.ADD_TO_CART)
        }
        refreshCart()
    }

    /**
     * The result arrives in onCartLoaded, which recounts and updates cartItemCount.
     */
    fun refreshCart(){
        cartRepository.fetchCart(this)
    }

    /**
     * Renames the JVM method so it does not clash with the setter generated for the delegated
     * cartItemCount property.
     */
    @JvmName("updateCartItemCount")
    private fun setCartItemCount(itemCount: Int) {
        cartItemCount = itemCount
    }

    override fun onCartLoaded(cart: GetCartResponse, sessionId: String) {
        val cantItems = countCartItems(cart)
        setCartItemCount(cantItems)

    }

    /**
     * Leaves cartItemCount at its last value.
     */
    override fun onCartFailed(message: String?) {
    }

    /**
     * Counts product lines, not units, over the food, non-food and cellar carts; a null cart or a
     * null product list counts 0. Two food lines of 3 units each plus one non-food line give 3.
     */
    private fun countCartItems(cart: GetCartResponse): Int {
        return countProducts(cart.foodCart) + countProducts(cart.nonFoodCart) + countProducts(cart.cellarCart)
    }

    private fun countProducts(cart: GetCartResponse.ItemsCart?): Int {
        return cart?.cartProducts?.size ?: 0
    }

    /**
     * Shows only the carousel, and only when it has at least one non-null promotion. Nothing is
     * shown otherwise, and neither response is stored.
     */
    override fun onPromotionsLoaded(carousel: PromotionsResponse?, banner: PromotionsResponse?) {
        carousel?.getPromociones()?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let {
            view?.showPromotions(carousel.title, it)
        }
    }

    private fun showChildLinks(childLinksData: List<ChildLinksData>) {
        // The JSON is built only for the log line.
        val json = Gson().toJson(childLinksData, List::class.java)
        logMessage("handleChildLinks $json")
        // Entries whose display name is exactly "Mis productos" are dropped; the rest are mapped
        // to category links.
        view?.showChildLinks(childLinksData.filter { it.displayName != "Mis productos" }.map { it.mapToEcommCategoryLink() })
    }

    /**
     * Child links are always passed on, as an empty list when absent. The featured carousel is
     * built only when there are feature groups. Their product lists are flattened, with null lists
     * counted as empty, and the result becomes one carousel titled "Destacados" at index 0 whose
     * urlRel is the current listId.
     */
    override fun onEcommerceSuccess(response: EcommerceResponse) {
        showChildLinks(response.child_links?.items ?: emptyList())
        if(!response.featureProducts.isNullOrEmpty()){
            val products = response.featureProducts?.flatMap {
                it.products ?: emptyList()
            }.orEmpty().toMutableList()
            // The count is sent only for a non-empty list, while the carousel is still shown when
            // every group was empty.
            if(products.isNotEmpty()){
                view?.showFeaturedCount(products.size)
            }
            val feature = mutableListOf(
                OfferProducts(urlRel = listId, categoryName = "Destacados", items = products.filterNotNull(), index = 0, promoUrl = "", analyticsImpression = "")
            )
            view?.showFeatureProducts2(feature)
        }
    }

    fun onEcommerceError(message: String?) {

    }

    /**
     * Reads the remote-config flag on each call.
     */
    fun isPromotionCarouselEnabled() = remoteConfig.getBoolean(RemoteConfigKey.CARRUSEL_PROMOCIONES.remoteName)


    override fun onSponsoredProductsFailed(message: String?) {
        logMessage("onGetSponsoredProductsFailed()")
    }

    /**
     * The Gson string is built only for logging; the view gets the product only when the banner
     * had an item list.
     */
    override fun onSponsoredProductsLoaded(responseCitrus: CitrusBanners?) {
        val citrusProduct = mapCitrusBannerToProduct(responseCitrus)
        val json =  if(citrusProduct != null) Gson().toJson(citrusProduct, ProductItem::class.java) else null
        logMessage("onGetSponsoredProductsSuccess()$json")
        citrusProduct?.let {
            view?.showCitrusProduct(it)
        }
    }

    override fun onMetricSent() {
    }

    override fun onMetricError(message: String?) {
    }

    // Wraps the sponsored products of a Citrus banner into a single flagship item
    private fun mapCitrusBannerToProduct(response: CitrusBanners?): ProductItem? {
        // Returns null when the response or its items are null. An empty item list still yields a
        // flagship, typed "sponsored_multiple". Every sponsored item is given the banner's ad id.
        response?.items?.let { items ->
            return ProductItem().apply {
                citrusBannerBackground = response.backgroundImage
                type = sponsoredTypeForCount(items.size)
                sponsoredProducts = items
                citrusCtaBannerUrl = response.ctaLink
                citrusAdId = response.citrusAdId

                sponsoredProducts?.forEach {
                    it.citrusAdId = response.citrusAdId
                }
                isSponsoredFlagship = true
                // Ids are appended to productIds in item order; the list is not cleared between
                // loads.
                addProductIds(items)
            }
        }
        return null
    }
    private fun addProductIds(products: List<ProductItem>) {
        products.forEach {
            productIds.add(it.id)
        }
    }

    /**
     * Records the product through the favourite store, then loads the matching customer list. A
     * site of exactly "nonFood" uses the non-food list, and any other site uses the general one. A
     * null clientId is sent as an empty string. The result reaches customerListLiveData through
     * the favourite-list callbacks.
     */
    fun onProductClicked(clientId: String?, product: ProductItem) {
        favoriteProductRepository.saveFavoriteSite(product)
        if(product.site == "nonFood")
            ecommerceCalls.loadMyEcommerceListNonFood(clientId ?: "", FavouriteListProcessor(this))
        else
            ecommerceCalls.loadMyEcommerceList(clientId ?: "", FavouriteListProcessor(this))
    }

    /**
     * A non-empty message maps to OTHER_ERROR; a null or empty one maps to ECOMMERCE_ERROR.
     */
    override fun onFavouriteListFailed(message: String?) {
        if(!message.isNullOrEmpty()){
            customerListLiveData.value = Resource.Failure(FailureType.OTHER_ERROR)
        }else{
            customerListLiveData.value = Resource.Failure(FailureType.ECOMMERCE_ERROR)
        }
    }

    /**
     * Success only for a non-null, non-empty shopping list; a null list and an empty list both
     * become NOT_FAVOURITE_LIST.
     */
    override fun onFavouriteListLoaded(response: CustomerListResponse) {
        val customerShoppingList = response.customerShoppingList
        if (customerShoppingList != null) {
            if (customerShoppingList.isNotEmpty()) {
                customerListLiveData.value = Resource.Success(response)
            } else {
                customerListLiveData.value = Resource.Failure(FailureType.NOT_FAVOURITE_LIST)
            }
        } else {
            customerListLiveData.value = Resource.Failure(FailureType.NOT_FAVOURITE_LIST)
        }
    }

    /**
     * 1 and 2 items get their own types; 0 items, or 3 and more, fall to sponsored_multiple.
     */
    private fun sponsoredTypeForCount(size: Int): String {
        return when (size) {
            1 -> "sponsored_single"
            2 -> "sponsored_two"
            else -> "sponsored_multiple"
        }
    }

    /**
     * Loads the default listing for the trace; the response arrives in onEcommerceSuccess.
     */
    fun sendUrlTrace(urlTrace: String) {
        ecommerceCalls.loadDefaultProductListing(urlTrace, EcommerceProcessor(this))
    }

    /**
     * Keeps results that have a badge and whose catalog is "food", maps each to a customisation
     * detail, and passes both lists in the same order. Nothing is shown when no result qualifies.
     */
    override fun onProductCatalogSuccess(response: ProductCatalogResponse) {
        val results = response.results
        val foodOnly = results.filter { it.badge != null && it.catalog == "food" }
        if (foodOnly.isNotEmpty()) {
            val hyperProducts = foodOnly.map { mapToHyperProduct(it) }
            view?.showHyperCustomizationProducts(ArrayList(hyperProducts), foodOnly)
        }
    }

    override fun onProductCatalogFailed() {
    }

    /**
     * The badge name is passed as badgeUrl and the catalog as type.
     */
    private fun mapToHyperProduct(result: Result): HyperCustomizationProductDetail {
        return HyperCustomizationProductDetail(
            sms = result.sms,
            imageUrl = result.images?.mobile,
            badgeUrl = result.badge?.name,
            type = result.catalog
        )
    }

    /**
     * Picks the site when non-empty, else the type when non-empty, else "food". An empty site with
     * type "nonFood" gives "nonFood", and both empty give "food".
     */
    private fun resolveProductCategory(product: ProductItem): String {
        if (product.site.isNotEmpty()) return product.site
        val type = product.type
        return if (!type.isNullOrEmpty()) type else "food"
    }

    // Adds one more pack when the product is already in the cart, otherwise adds the given quantity
    fun increaseCartItem(
        product: ProductItem,
        quantity: Int,
        typeOfCut: String,
        addedFrom: String = "catalog"
    ) {
        // With 6 held and a pack of 6 the request is for 12; the quantity argument is not read in
        // this branch.
        if (product.addedToCart > 0) {
            val newQuantity = product.addedToCart + (product.sellPackUnit ?: 1)
            // typeOfCut is stored on the product before the request in both branches.
            product.typeOfCut = typeOfCut
            cartRepository.submitProduct(
                product,
                CartRequest(
                    product.skuId,
                    product.offer,
                    product.eanCode,
                    resolveProductCategory(product),
                    typeOfCut,
                    newQuantity
                ), addedFrom,
                this
            )
        } else {
            product.typeOfCut = typeOfCut
            cartRepository.addProductToCart(
                product,
                CartRequest(
                    product.skuId,
                    product.offer,
                    product.eanCode,
                    resolveProductCategory(product),
                    typeOfCut,
                    quantity
                ), addedFrom,
                this
            )
        }
    }

    /**
     * Sets the cart quantity to an absolute value rather than adding to it.
     */
    fun updateCartItem(
        product: ProductItem,
        quantity: Int,
        typeOfCut: String,
        addedFrom: String? = "catalog"
    ) {
        // A zero quantity goes through addProductWithSource, whose callback onAddedToCart tracks it
        // as a removal.
        if (quantity == 0) {
            cartRepository.addProductWithSource(
                product,
                CartRequest(
                    product.skuId,
                    product.offer,
                    product.eanCode,
                    resolveProductCategory(product),
                    typeOfCut,
                    quantity
                ), addedFrom ?: "catalog",
                this
            )
        } else {
            // Stored only on the non-zero path.
            product.typeOfCut = typeOfCut
            // Quantities below one pack, negatives included, become one pack: 4 with a pack of 6
            // gives 6. Larger values go through roundToSellPack.
            val newQuantity = if (quantity < (product.sellPackUnit ?: 1)) {
                product.sellPackUnit ?: 1
            } else {
                roundToSellPack(product, quantity)
            }
            // Set whenever the quantity was changed; onProductServerError resets it.
            if (quantity != newQuantity) product.showPackAddedAlert = true

            cartRepository.submitProduct(
                product,
                CartRequest(
                    product.skuId,
                    product.offer,
                    product.eanCode,
                    resolveProductCategory(product),
                    typeOfCut,
                    newQuantity
                ), addedFrom,
                this
            )
        }
    }

    /**
     * Only logs; the view is not told.
     */
    override fun showFailure(failureType: FailureType) {
        Logger2.d("EcommerceOfferPresenter", "showGenericError.failureType: $failureType")
    }

    /**
     * Clears the pending update state before the view shows the error.
     */
    override fun onProductError(product: ProductItem, message: String?) {
        product.productStateUpdate = false
        product.typeOfCutToUpdate = ""
        view?.showProductError(product, message)
    }

    /**
     * Only shows a warning; the product state is left as it is.
     */
    override fun onAddToCartError(product: ProductItem, message: String?) {
        view?.showProductWarning(product, message)
    }

    /**
     * An unavailable product is marked and redrawn. A missing catalog reference is only redrawn.
     * Any other failure goes to the view as it is.
     */
    override fun onCartItemFailed(product: ProductItem, failureType: FailureType) {
        when (failureType) {
            FailureType.PRODUCT_NOT_AVAILABLE -> {
                product.available = false
                view?.updateProduct(product)
            }

            FailureType.NOT_CATALOG_REF_ID_FOUND -> {
                view?.updateProduct(product)
            }

            else -> view?.showProductFailure(product, failureType)
        }
    }

    override fun onCartItemMessage(product: ProductItem, message: String?) {
        view?.showProductMessage(product, message)
    }

    /**
     * Reads the allowed quantity from the error and retries through updateCartItem. If it is a
     * multiple of the pack size, it becomes the stock and the new cart quantity: pack 6 and limit
     * 12 request 12. Otherwise the current cart quantity is resubmitted: pack 6 and limit 10 keep
     * what is held. A limit of 0, or a held quantity of 0 in the second case, takes
     * updateCartItem's removal path. A missing quantity does nothing.
     */
    override fun onMaxLimitExceeded2(product: ProductItem, maxLimitExceededError: MaxLimitExceededError, typeOfCut: String) {
        val newQuantity = maxLimitExceededError.params?.item?.quantity?.toInt()
        if (newQuantity != null) {
            if (newQuantity % (product.sellPackUnit ?: 1) == 0) {
                product.unitsInStock = newQuantity
                product.limitExceeded = true
                product.valueLimitExceeded = newQuantity
                updateCartItem(product, newQuantity, typeOfCut)
            } else {
                product.limitExceeded = true
                product.valueLimitExceeded = newQuantity
                updateCartItem(product, product.addedToCart, typeOfCut)
            }
        }
    }

    /**
     * Clears the pending and alert flags, marks the volume as exceeded with the server message,
     * and redraws.
     */
    override fun onProductServerError(product: ProductItem, message: String) {
        product.productStateUpdate = false
        product.typeOfCutToUpdate = ""
        product.limitExceeded = false
        product.showPackAddedAlert = false
        product.volumeExceeded = true
        product.messageVolumeExceeded = message
        view?.updateProduct(product)
    }

    /**
     * Must be called before the listing response arrives for the featured carousel to carry it.
     */
    fun setListId(listId: String) {
        this.listId = listId
    }

    /**
     * The payload uses mallId and peltaFenBanner as they are when the coroutine runs; before any
     * banner loads, the space and operation ids are null.
     */
    fun trackBannerClicked() {
        launchWithView({
            val payload = PayLoad(
                pageType = "promotion",
                pageId = mallId,
                bannerType = "banner",
                bannerPosition = "incontent",
                spaceId = peltaFenBanner?.banner?.spaceId,
                operationId = peltaFenBanner?.banner?.operationId
            )

            val request = PeltaFenEventRequest(
                shopperId = "YOUR_PELTAFEN_USER_ID",
                siteKey = "YOUR_PELTAFEN_CLIENT_ID",
                eventName = TrackingEvent.BANNER_CLICKED.value,
                payload = payload
            )

            sendPeltaFenEventUseCase.performAction(request)
        })
    }

    /**
     * Same payload as trackBannerClicked with the BANNER_VIEWED event; loadPeltaFenBanner also
     * calls it after storing a banner.
     */
    fun trackBannerViewed() {
        launchWithView({
            val payload = PayLoad(
                pageType = "promotion",
                pageId = mallId,
                bannerType = "banner",
                bannerPosition = "incontent",
                spaceId = peltaFenBanner?.banner?.spaceId,
                operationId = peltaFenBanner?.banner?.operationId
            )

            val request = PeltaFenEventRequest(
                shopperId = "YOUR_PELTAFEN_USER_ID",
                siteKey = "YOUR_PELTAFEN_CLIENT_ID",
                eventName = TrackingEvent.BANNER_VIEWED.value,
                payload = payload
            )

            sendPeltaFenEventUseCase.performAction(request)
        })
    }

    /**
     * Sends the click metric for the ad id; onMetricSent and onMetricError change no state.
     */
    fun loadCitrusAd(citrusAdId: String) {
        ecommerceCalls.sendSponsoredProductClick2(citrusAdId, SendSponsoredProductMetricCallback(this))
    }
}
