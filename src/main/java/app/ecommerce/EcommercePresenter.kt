/*
 * Drives a product listing screen by sending listing, catalog, cart and analytics requests through
 * EcommerceService and CartRepository, with this presenter as the callback for the responses. A
 * listing response goes to onEcommerceSuccess. It is either published at once or first enriched
 * with sponsored products and banners placed in fixed slots. The result is posted to
 * productsLiveData, with at most one PeltaFen banner item added. Fields shared across calls hold
 * the analytics state so that sendScreenAnalytics can replay it: page offset, facets, sort and
 * facet/sort tags, site id and the last PLP analytics response. attachView must run before any
 * response arrives. setCategoryId must run before initPeltaFen so that the PeltaFen coroutines
 * have a category to report.
 */
package app.ecommerce

import android.content.Context
import androidx.lifecycle.MutableLiveData
import analytics2.AnalyticsTracker
import analytics2.EcommerceAnalytics
import analytics3.PlpEvent
import analytics3.ScreenTag
import app.base.BaseView
import app.coupon2.logMessage
import app.coupon2.roundToSellPack
import app.ecommerce3.AddToCartCallback.AddToCartListener
import app.ecommerce3.AddToCartProcessor
import app.ecommerce3.CartResponseCallback.CartResponseListener
import app.ecommerce3.CartProcessor.CartCallback
import app.ecommerce3.EcommerceProcessor
import app.ecommerce3.EcommerceProcessor.EcommerceCallback
import app.ecommerce3.EcommerceService
import app.ecommerce3.FavouriteListProcessor
import app.ecommerce3.FavouriteListProcessor.FavouriteListCallback
import app.ecommerce3.ProductCatalogProcessor
import app.ecommerce3.ProductCatalogProcessor.ProductCatalogCallback
import app.ecommerce3.ProductDetailsProcessor.ProductDetailsCallback
import app.ecommerce3.ProductPlpAnalyticsProcessor
import app.ecommerce3.ProductPlpAnalyticsProcessor.ProductPlpAnalyticsCallback
import app.ecommerce3.SendSponsoredProductMetricCallback
import app.ecommerce3.SendSponsoredProductMetricCallback.MetricListener
import app.ecommerce3.SponsoredBannersProcessor
import app.ecommerce3.SponsoredBannersProcessor.EcommerceSponsoredCallback
import app.enums.TrackingEvent
import app.favorite.FavoriteSiteStore
import app.peltafen.PeltaFenEventRequest
import app.peltafen.PayLoad
import app.peltafen.usecase.PeltaFenActionUseCase
import app.peltafen.usecase.PeltaFenBannerRefUseCase
import app.network2.Resource
import app.repository3.CartRepository2 as CartRepository
import com.google.gson.Gson
import com.evverel.core.data.datasource.remote.network.response.peltafen.PeltaFenBannerSingleItem
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CartRequest
import com.vellarix.crfmobile.ecommerce.model.CitrusBanners
import com.vellarix.crfmobile.ecommerce.model.CustomerListResponse
import com.vellarix.crfmobile.ecommerce.model.ECommFacets
import com.vellarix.crfmobile.ecommerce.model.EcommerceDetailsResponse
import com.vellarix.crfmobile.ecommerce.model.EcommerceResponse
import com.vellarix.crfmobile.ecommerce.model.ProductAnalytics
import com.vellarix.crfmobile.ecommerce.model.ProductAnalyticsPLPResponse
import com.vellarix.crfmobile.ecommerce.model.ProductCatalogResponse
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.ecommerce.model.Result
import com.vellarix.crfmobile.ecommerce.model.SelectedData
import com.vellarix.crfmobile.model.EcommerceInfoAnalytics
import com.vellarix.crfmobile.model.cart.GetCartResponse
import com.vellarix.crfmobile.model.cart.MaxLimitExceededError
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import logging.Logger2 as Logger
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import zensatec.ZensaTecRepository
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Collections
import java.util.Locale

class EcommercePresenter(
    private val cartRepository: CartRepository,
    private val ecommerceCalls: EcommerceService,
    private val favoriteProductRepository: FavoriteSiteStore,
    private val getPeltaFenBannerUseCase: PeltaFenBannerRefUseCase,
    private val sendPeltaFenEventUseCase: PeltaFenActionUseCase,
    private val zensaTecRepository: ZensaTecRepository,
    private val remoteConfig: RemoteConfig
) : EcommerceCallback,
    ProductDetailsCallback,
    FavouriteListCallback,
    AddToCartListener,
    CartResponseListener,
    CartCallback,
    ProductCatalogCallback,
    ProductPlpAnalyticsCallback,
    AddToCartProcessor.AddToCartCallback,
    EcommerceSponsoredCallback,
    MetricListener {
    /**
     * Set by attachView and read by every view callback, so attachView must run before any
     * listing, cart or analytics response arrives; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mView: EcommerceView


    /**
     * Uses the EcommerceCallback default implementation of showFailure for every callback
     * interface this class implements.
     */
    override fun showFailure(failureType: FailureType) = super<EcommerceCallback>.showFailure(failureType)

    /**
     * Last value passed to updateSiteId; it goes into the EcommerceInfoAnalytics of each list
     * event and is replayed by sendScreenAnalytics when not empty.
     */
    private var siteId = ""

    /**
     * True only after loadProductsPage asks for a further page; every other load method sets it
     * false. onEcommerceSuccess reads it to skip the sponsored request for further pages and
     * instead strip products already shown as sponsored.
     */
    private var isLoading = false

    /**
     * Ids of every product placed in a sponsored slot or banner, filled through addSponsoredIds.
     * It is replaced by an empty list before each sponsored request and read by
     * removeSponsoredDuplicates so a sponsored product does not also appear as an ordinary item.
     */
    private var sponsoredProductIds: MutableList<String> = ArrayList()

    /**
     * Chooses the layout type from the number of products in a banner: 1 gives "sponsored_single",
     * 2 gives "sponsored_two", and any other count, including 0, gives "sponsored_multiple".
     */
    private fun getSponsoredType(size: Int): String {
        return when {
            size == 1 -> "sponsored_single"
            size == 2 -> "sponsored_two"
            else -> "sponsored_multiple"
        }
    }

    /**
     * This presenter is passed as the MetricListener, whose onMetricSent and onMetricError are
     * empty, so the outcome of the impression report is not acted on.
     */
    fun fetchCitrusAdImpression(citrusAdId: String) {
        ecommerceCalls.sendSponsoredProductImpression2(citrusAdId,
            SendSponsoredProductMetricCallback(this))
    }

    /**
     * Same as the impression report, for a click on the given ad id; the result is not acted on
     * either.
     */
    fun fetchCitrusAdClick(citrusAdId: String) {
        ecommerceCalls.sendSponsoredProductClick2(
            citrusAdId, SendSponsoredProductMetricCallback(this))

    }


    private var categoryName = ""
    /**
     * Stores the title that onPlpAnalyticsLoaded passes as the list name to trackEcommerceList,
     * then requests the category's PLP analytics with this presenter as
     * ProductPlpAnalyticsCallback.
     */
    fun loadCategory(categoryId: String, typeId: String, nameTitle: String) {
        categoryName = nameTitle
        ecommerceCalls.loadProductsPlpAnalytics(categoryId, typeId,
            ProductPlpAnalyticsProcessor(this))
    }

    /**
     * Offset of the last requested page; it stays -1 until a listing is requested, and
     * sendScreenAnalytics uses that value to skip the page depth event.
     */
    private var pageStart = -1

    /**
     * Shows loading, marks the request as a further page through isLoading, records and tracks the
     * offset, then asks for the listing at that offset and sort with onEcommerceSuccess as the
     * target.
     */
    fun loadProductsPage(urlTrace: String, start: Int, sortValue: String) {
        productsLiveData.value = Resource.Loading()
        isLoading = true
        pageStart = start
        trackPageStart(start)
        ecommerceCalls.loadProductListing(urlTrace, start, sortValue, EcommerceProcessor(this))
    }

    /** Sends the page number for the listing start offset: 0→1, 24→2, 48→3 */
    private fun trackPageStart(start: Int) {
        // Only the offsets 0, 24 and 48 send an event; any other offset, such as 72, sends
        // nothing.
        when (start) {
            0 -> AnalyticsTracker.sendCategoryDepthEvent(ScreenTag.PAGINA_1.tag)
            24 -> AnalyticsTracker.sendCategoryDepthEvent(ScreenTag.PAGINA_2.tag)
            48 -> AnalyticsTracker.sendCategoryDepthEvent(ScreenTag.PAGINA_3.tag)
        }
    }

    /**
     * Last non-empty refinement type; a response with neither filter nor sort leaves it unchanged,
     * and it is used in list events and replays.
     */
    private var facetsSortTag = ""
    private fun trackFacetsAndSort(responseJson: EcommerceResponse) {
        val filterIsEmpty = responseJson.facets?.selected.isNullOrEmpty()
        // A sort counts as chosen only when some option has selected == true; a null selected
        // counts as not chosen, and a null options list counts as empty.
        val orderIsEmpty = responseJson.results?.sortOptions?.filter { it.selected == true }.isNullOrEmpty()
        // With a filter and a selected sort the tag is FACETS_SORT, with only a filter FACETS, and
        // with only a sort SORT; with neither the tag is empty, so no event is sent and
        // facetsSortTag keeps its earlier value.
        val tag = when {
            !filterIsEmpty && !orderIsEmpty -> ScreenTag.FACETS_SORT.tag
            !filterIsEmpty -> ScreenTag.FACETS.tag
            !orderIsEmpty -> ScreenTag.SORT.tag
            else -> ""
        }
        if (tag.isNotEmpty()) {
            facetsSortTag = tag
            AnalyticsTracker.sendRefinementTypeEvent(tag)
        }
    }

    /**
     * Last facet map sent; trackFacets sets it to null after a response without facets, so
     * sendScreenAnalytics then replays no facet event.
     */
    private var facets: List<HashMap<String, List<String>>>? = null
    /**
     * Last non-empty sort tag set by trackSortOption and replayed by sendScreenAnalytics.
     */
    private var sortTag = ""

    private fun setFacets(facets: List<HashMap<String, List<String>>>) {
        this.facets = facets
        AnalyticsTracker.sendRefinementFacetEvent(facets)
    }

    /**
     * Builds at most one map from lowercased facet label to values. For example, a selected facet
     * with name "price" and text "1 - 5" gets the label "PRECIO:", loses the colon and is stored
     * as "precio" -> ["1 - 5"]. Selected facets with a null name or text, or without a known
     * label, are skipped. Selected permanent facets go under "especiales".
     */
    private fun buildFacetMap(facets: ECommFacets?): List<HashMap<String, List<String>>> {
        val facetObject = HashMap<String, List<String>>()
        facets?.selected?.forEach { data ->
            val name = data.name
            val value = data.text
            if (name != null && value != null) {
                val label = getFacetLabel(name)
                if (label != null) addFacetValue(label.replace(":", ""), value, facetObject)
            }
        }
        facets?.permanent?.forEach { permanentData ->
            if (permanentData.selected) {
                val text = permanentData.text
                if (text != null) addFacetValue("ESPECIALES", text, facetObject)
            }
        }
        // An empty map becomes an empty list, which trackFacets answers with a clear event instead
        // of a facet event.
        return if (facetObject.isEmpty()) emptyList() else listOf(facetObject)
    }

    private fun addFacetValue(keyFacet: String, valueFacet: String, hashMap: HashMap<String, List<String>>) {
        // Keys and values are lowercased with Locale.ROOT, so the result does not depend on the
        // device language.
        val key = keyFacet.lowercase(Locale.ROOT)
        val value = valueFacet.lowercase(Locale.ROOT)
        // A repeated key gets the value appended, and repeated values are kept; for example, two
        // "MARCA:" facets "A" and "B" give "marca" -> ["a", "b"].
        val existing = hashMap[key]
        if (existing != null) {
            // The stored list is read-only, so a new list with the extra value replaces it.
            hashMap[key] = existing.toMutableList().also { it += value }
        } else {
            hashMap[key] = listOf(value)
        }
    }

    /**
     * Must be called before initPeltaFen; while it is null, no page viewed event is sent and no
     * banner is requested.
     */
    fun setCategoryId(catId: String?) {
        categoryId = catId
    }

    /**
     * Clears the previous banner, then requests one only if the consent status for the configured
     * group id equals 1 and a category id is set. On success it records the banner and appends a
     * "peltafen" item to products for handleProductsResponse to place. It then sends a banner
     * viewed event and a funnel start event.
     */
    private suspend fun loadPeltaFenBanner(context: Context) {
        peltaFenBanner = null
        val otPublisher = OTPublishersHeadlessSDK(context)
        val oneTrustCookieID = getOneTrustGroupId()
        // Any consent status other than 1 ends the load, and peltaFenBanner stays null.
        if (otPublisher.getConsentStatusForGroupId(oneTrustCookieID) == 1) {
            val catId = categoryId ?: return
            getPeltaFenBannerUseCase
                .getBannerByRef(catId, "categories")
                .onSuccess { res ->
                    res.banner?.let { banner ->
                        peltaFenBanner = banner
                        val imageUrl = res.banner?.imageUrl
                        val redirectUrl = res.banner?.redirectionUrl
                        // This local name shadows the peltaFenBanner field. The local value is the
                        // list item, while the field keeps the response banner whose ids later
                        // feed the click and view events.
                        val peltaFenBanner = ProductItem(type = "peltafen", url = redirectUrl, imageUrl = imageUrl)
                        // An item is appended each time a banner loads, but handleProductsResponse
                        // only ever places products[0].
                        products.add(peltaFenBanner)
                        val eventRequest =
                            PeltaFenEventRequest(
                                shopperId = "YOUR_LUCKY_CART_CLIENT_ID",
                                siteKey = "YOUR_LUCKY_CART_SECRET_ID",
                                eventName = TrackingEvent.BANNER_VIEWED.value,
                                payload = PayLoad(
                                    pageType = "categories",
                                    pageId = categoryId,
                                    spaceId = res.banner?.spaceId,
                                    operationId = res.banner?.operationId,
                                    storeId = mallId,
                                    bannerPosition = "incontent",
                                    bannerType = "banner"))
                        sendPeltaFenEventUseCase.performAction(eventRequest)
                        EcommerceAnalytics.logFunnelEvent(
                            "funnel_start", "lucky-cart", "1-view-banner")
                    }
                }
        }
    }

    /**
     * Suspends for as long as the state flow keeps emitting; collectLatest drops handling of an
     * older state when a newer one arrives. The shown mall wins over the user's selected mall,
     * which wins over the nearest; when all three are null, mallId keeps its earlier value.
     */
    private suspend fun observeMallChanges() {
        zensaTecRepository.state.collectLatest { state ->
            val mall = state.mallShowed
                ?: state.userSelectedMall
                ?: state.nearestMall
            if (mall != null) {
                mallId = mall.mallId
            }
        }
    }

    /**
     * Reads from remote config the group id that loadPeltaFenBanner checks consent against.
     */
    private fun getOneTrustGroupId(): String {
        return remoteConfig.getString(RemoteConfigKey.ONETRUST_COOKIE_CODE.remoteName)
    }

    /**
     * For example, "frutas-y-verduras" becomes "frutas_y_verduras".
     */
    private fun replaceDashWithUnderscore(category: String): String {
        return category.replace("-", "_")
    }

    /**
     * impressions holds JSON array text, and only its first object is read. A null response, null
     * impressions or missing key yields "". An empty array or text that is not a JSON array throws
     * JSONException, which is logged and also yields "".
     */
    private fun getImpressionItemByKey(
        responseJson: ProductAnalyticsPLPResponse?,
        key: String
    ): String {
        logMessage("getImpressionsItemListByKey key $key")
        try {

            return responseJson?.impressions?.let {
                val jsonArray = JSONArray(it)
                val jsonObject: JSONObject? = jsonArray.getJSONObject(0)
                if (jsonObject != null && jsonObject.has(key)) {
                    jsonObject.getString(key)
                } else ""
            } ?: ""

        } catch (e: JSONException) {
            logMessage("catch error ${e.message}")
        }
        return ""
    }

    /**
     * Turns each object of the impressions array into a ProductAnalytics, using "" for any missing
     * key. "item_sms" fills the category argument and "item_category" the sub-category. The
     * positional arguments must stay in the order the ProductAnalytics constructor expects.
     */
    private fun parseImpressions(responseJson: ProductAnalyticsPLPResponse): List<ProductAnalytics> {

        try {
            val list: MutableList<ProductAnalytics> = ArrayList()
            // The inner catch keeps the items parsed before a JSONException, so a bad element at
            // index 3 still returns items 0 to 2.
            try {

                responseJson.impressions?.let {
                    val jsonArray = JSONArray(it)

                    for (i in 0 until jsonArray.length()) {
                        val jsonObject: JSONObject = jsonArray.getJSONObject(i)
                        val name = if (jsonObject.has("item_name")) jsonObject.getString("item_name") else ""
                        val id = if (jsonObject.has("item_id")) jsonObject.getString("item_id") else ""
                        val category = if (jsonObject.has("item_sms")) jsonObject.getString("item_sms") else ""
                        val subCategory = if (jsonObject.has("item_category")) jsonObject.getString("item_category") else ""
                        val price = if (jsonObject.has("price")) jsonObject.getString("price") else ""
                        val item_brand = if (jsonObject.has("item_brand")) jsonObject.getString("item_brand") else ""
                        val item_shipping = if (jsonObject.has("item_shipping")) jsonObject.getString("item_shipping") else ""
                        val item_discount = if (jsonObject.has("discount")) jsonObject.getString("discount") else ""

                        val analyticsItem = ProductAnalytics(
                            id,
                            name,
                            subCategory,
                            "",
                            item_brand,
                            price,
                            category,
                            "",
                            item_discount,
                            item_shipping
                        )

                        list.add(analyticsItem)
                    }
                }

            } catch (e1: JSONException) {
                logMessage("Catch getItemList JSON parsing exception: ${e1.message}")
            }

            return list
        } catch (e: Exception) {
            // Any other exception drops all items; it is logged with the raw impressions text and
            // an empty list is returned.
            Logger.error(
                "EcommercePresenter",
                "failed to parse analytics; response.impressions: ${responseJson.impressions}",
                e)
            return ArrayList()
        }
    }

    fun setSortValue(sort: String) {
        this.sortValue = sort
    }

    /**
     * Keeps the response for sendScreenAnalytics, then reads the campaign from the initial object
     * and four category levels from the first impression and sends them. Next it opens the
     * breadcrumb URL saved by handleProductsResponse and sends the list event built from all
     * impressions. The facet and sort tags in that event come from the latest listing response.
     */
    override fun onPlpAnalyticsLoaded(response: ProductAnalyticsPLPResponse) {
        analyticsResponse = response
        val specialCampaign = getInitialItemByKey(response, "specialCampaign")
        val subcategory =
            replaceDashWithUnderscore(getImpressionItemByKey(response, "item_category"))
        val subcategory2 =
            replaceDashWithUnderscore(getImpressionItemByKey(response, "item_category2"))
        val subcategory3 =
            replaceDashWithUnderscore(getImpressionItemByKey(response, "item_category3"))
        val subcategory4 =
            replaceDashWithUnderscore(getImpressionItemByKey(response, "item_category4"))
        AnalyticsTracker.sendSpecialCampaignEvent(specialCampaign)
        AnalyticsTracker.sendCategoryLevelsEvent(subcategory, subcategory2, subcategory3, subcategory4)
        // breadcrumbUrl stays empty until a listing response with a breadcrumb URL has been
        // handled.
        if (breadcrumbUrl.isNotEmpty()) {
            mView.openBreadcrumbUrl(breadcrumbUrl)
        }
        mView.trackEcommerceList(
            PlpEvent.PLP_ECOMMERCE_LIST,
            categoryName,
            ArrayList<Any>(parseImpressions(response)),
            EcommerceInfoAnalytics(
                "product_list",
                siteId,
                subcategory,
                subcategory2,
                subcategory3,
                subcategory4,
                "",
                "",
                facetsSortTag,
                sortTag
            )
        )

    }

    /**
     * A failed analytics load sends no events but still opens the saved breadcrumb URL.
     */
    override fun onPlpAnalyticsFailed(message: String?) {
        if (breadcrumbUrl.isNotEmpty()) {
            mView.openBreadcrumbUrl(breadcrumbUrl)
        }
    }

    /**
     * initial holds JSON object text. A missing key or null input gives "", and text that is not a
     * JSON object is logged and also gives "".
     */
    private fun getInitialItemByKey(
        responseJson: ProductAnalyticsPLPResponse?,
        key: String
    ): String {
        logMessage("getInitialItemListByKey key $key")
        try {

            return responseJson?.initial?.let {
                val jsonObject = JSONObject(it)
                if (jsonObject.has(key)) jsonObject.getString(key) else ""
            } ?: ""

        } catch (e: JSONException) {
            logMessage("catch error ${e.message}")
        }
        return ""
    }

    /**
     * Returns the categoryUrl of the first item whose text equals textFormat with trailing spaces
     * removed, ignoring case; no match or a null categoryUrl gives "". It pairs with
     * getTextFormat, whose result keeps the space before "(".
     */
    fun getCategoryUrl(textFormat: String, listSelectedData: List<SelectedData>): String {
        for (data in listSelectedData) {
            if (textFormat.trimEnd().equals(data.text, ignoreCase = true)) {
                return data.categoryUrl ?: ""


            }
        }
        return ""
    }

    /**
     * Keeps the text before the first "("; for example, "Leche (12)" gives "Leche ", and text
     * without "(" comes back whole.
     */
    fun getTextFormat(text: String): String {
        return try {
            text.split("(")[0]
        } catch (e: Exception) {
            logMessage("getTextFormat() catch" + e.localizedMessage)
            ""
        }
    }

    /**
     * Current price filter. A maxPrice of 0 means no filter, which loadProducts and
     * loadProductsBySort use to choose the unfiltered service call.
     */
    var priceRange = PriceRange(0F, 0F)
    private set

    /**
     * Items whose name contains "precio" in any case get their text rewritten in place, so the
     * caller's objects change too. For example, "10-20" becomes "10 €   -  20 €  ". Items keep
     * their order.
     */
    fun formatPriceRanges(listDataDownloaded: List<SelectedData>): List<SelectedData> {
        val listMainSelected = mutableListOf<SelectedData>().apply {
            listDataDownloaded.forEach {
                if (it.name?.contains("precio", true) == true) {
                    it.text = it.text?.split("-")?.joinToString(" -  ") { "${it.trim()} €  " }
                }
                add(it)
            }
        }

        return listMainSelected

    }
    /**
     * Set from the first breadcrumb item of each listing response and opened by both PLP analytics
     * callbacks.
     */
    private var breadcrumbUrl: String = ""

    /**
     * Items also present in listSelectedData (by equals) take that item's orderOption, or -1 if it
     * is null; new items get order. The list is then sorted ascending and returned as the same
     * object. For example, with order 5, earlier items at 1 and 2 stay first and a newly chosen
     * item moves to the end. The sort is stable, so items with equal orders keep their relative
     * places.
     */
    fun sortSelectedFacets(order: Long, listSelectedDownloaded: MutableList<SelectedData>,
                           listSelectedData: List<SelectedData>): List<SelectedData> {

        if (listSelectedDownloaded.isNotEmpty()) {

            listSelectedDownloaded.forEach {
                if (listSelectedData.contains(it)) {
                    // indexOf cannot return -1 here, because contains just matched the same item.
                    val index = listSelectedData.indexOf(it)
                    it.orderOption = listSelectedData.getOrNull(index)?.orderOption ?: -1L
                } else {

                    it.orderOption = order
                }

            }
        }

        // Items are sorted by order, with null treated as 0.
        listSelectedDownloaded.sortWith { p1, p2 ->
            (p1?.orderOption ?: 0L).compareTo(p2?.orderOption ?: 0L)
        }
        return listSelectedDownloaded
    }


    /**
     * copy keeps the current maxSlider and changes only the two prices.
     */
    fun updatePriceRange(min: Float, max: Float) {
        priceRange = priceRange.copy(minPrice = min, maxPrice = max)
    }
    private var sortType = ""

    fun updateSortType(list: List<SelectedData>) {
        sortType =
            if (list.isNotEmpty()) "facets-sort"
            else "sort"
    }

    /**
     * Replaces the whole range, including maxSlider.
     */
    fun setPriceRange(minPrice: Float, maxPrice: Float, maxSlider: Float) {
        priceRange = PriceRange(minPrice, maxPrice, maxSlider)
    }
    private var sortValue = ""

    /**
     * Uses the given range rather than the stored priceRange and passes no sort. It resets paging
     * to the first page, and isLoading false lets onEcommerceSuccess request sponsored content.
     */
    fun loadProductsByPrice(urlTrace: String, showLoading: Boolean, currentPriceRange: PriceRange) {
        if (showLoading) {
            productsLiveData.value = Resource.Loading()
        }
        isLoading = false
        pageStart = 0
        trackPageStart(0)
        ecommerceCalls.loadProductListingByPrice(
            urlTrace,
            currentPriceRange,
            null,
            EcommerceProcessor(this)
        )
    }

    /**
     * The catalog result reaches onProductCatalogSuccess or onProductCatalogFailed.
     */
    fun fetchProductsBySms(smsId: String) {
        ecommerceCalls.loadProductCatalog(smsId, ProductCatalogProcessor(this))
    }

    /**
     * Picks the call from the stored priceRange. A maxPrice of 0, as in the starting PriceRange(0,
     * 0), requests the unfiltered listing; any other value requests the price-filtered one without
     * a sort.
     */
    fun loadProducts(urlTrace: String, showLoading: Boolean) {
        if (showLoading) {
            productsLiveData.value = Resource.Loading()
        }
        isLoading = false
        pageStart = 0
        trackPageStart(0)
        if (priceRange.maxPrice == 0f) {
            ecommerceCalls.loadDefaultProductListing(
                urlTrace,
                EcommerceProcessor(this))
        } else {
            ecommerceCalls.loadProductListingByPrice(
                urlTrace,
                priceRange,
                null,
                EcommerceProcessor(this)
            )
        }
    }

    /**
     * Makes the same choice as loadProducts; with a price filter active, the sort value is sent
     * along with the range.
     */
    fun loadProductsBySort(urlTrace: String, sortValue: String, showLoading: Boolean) {
        if (showLoading) {
            productsLiveData.value = Resource.Loading()
        }
        isLoading = false
        pageStart = 0
        trackPageStart(0)
        if (priceRange.maxPrice == 0f) {
            ecommerceCalls.loadSortedProductListing(
                urlTrace,
                sortValue,
                EcommerceProcessor(this))
        } else {
            ecommerceCalls.loadProductListingByPrice(
                urlTrace,
                priceRange,
                sortValue,
                EcommerceProcessor(this)
            )
        }
    }

    /**
     * The flagship banner response is merged into the listing before it is published.
     */
    override fun onSponsoredBannerLoaded(
        ecommerceResponse: EcommerceResponse,
        responseCitrus: CitrusBanners?
    ) {

        mergeCitrusIntoResults(responseCitrus, ecommerceResponse)
        handleProductsResponse(ecommerceResponse)
    }

    /**
     * Without the flagship banner, the sponsored products and banners carried in the listing
     * response itself are still merged, with no slot offset.
     */
    override fun onSponsoredBannerFailed(ecommerceResponse: EcommerceResponse, message: String?) {
        mergeCitrusIntoResults(null, ecommerceResponse)
        handleProductsResponse(ecommerceResponse)
    }

    /**
     * Records the confirmed quantity, redraws the product and reloads the cart so cartItemCount is
     * refreshed.
     */
    override fun onQuantityUpdated2(product: ProductItem, quantity: Int) {
        product.addedToCart = quantity
        mView.updateProduct(product)
        loadCart()
    }

    override fun onMaxLimitExceeded2(
        product: ProductItem,
        maxLimitExceededError: MaxLimitExceededError,
        typeOfCut: String
    ) {
        // A missing quantity in the error returns without changing anything.
        val stockProduct = maxLimitExceededError.params?.item?.quantity?.toInt() ?: return
        // With sellPackUnit 6, a stock of 12 divides evenly, so units in stock become 12 and 12 is
        // requested. A stock of 10 leaves a remainder of 4, so the current cart quantity is
        // requested again and only the limit flags change. A null sellPackUnit counts as 1, so any
        // stock divides.
        if (stockProduct % (product.sellPackUnit ?: 1) == 0) {
            product.unitsInStock = stockProduct
            product.limitExceeded = true
            product.valueLimitExceeded = stockProduct
            updateCartQuantity(product, stockProduct, typeOfCut)
        } else {
            product.limitExceeded = true
            product.valueLimitExceeded = stockProduct
            updateCartQuantity(product, product.addedToCart, typeOfCut)
        }
    }

    override fun onCartLoaded(cart: GetCartResponse, sessionId: String) {
        // Counts product lines, not units, across the food, non-food and cellar carts; a missing
        // cart counts as 0.
        cartItemCount = countCartItems(cart)
    }

    /**
     * The observer handler does nothing, so setting the count has no side effect.
     */
    private var cartItemCount by Delegates.observable(0) { _, _, _ -> }

    private fun countCartProducts(cart: GetCartResponse.ItemsCart?): Int {
        return cart?.cartProducts?.size ?: 0
    }

    private fun countCartItems(response: GetCartResponse): Int {
        val countFoodCart = countCartProducts(response.foodCart)
        val countNonFoodCart = countCartProducts(response.nonFoodCart)
        val countCellarCart = countCartProducts(response.cellarCart)
        return countFoodCart + countNonFoodCart + countCellarCart
    }

    /**
     * Stores the site, sends facet, refinement and sort events, and then takes one of two paths.
     * On a first page with the remote flag on, it requests sponsored content, and
     * onSponsoredBannerLoaded or onSponsoredBannerFailed publishes later. Otherwise it publishes
     * at once after removing already sponsored items.
     */
    override fun onEcommerceSuccess(response: EcommerceResponse) {
        // Takes the site of the first item, or null when the items list is empty.
        site = response.results?.items?.firstOrNull()?.site
        trackFacets(response.facets)
        trackFacetsAndSort(response)
        trackSortOption(response)
        if (!isLoading &&
            remoteConfig.isEnabled(
                RemoteConfigKey.CITRUS_ACTIVE.remoteName
            )
        ) {
            // A fresh id list means the new sponsored set, not an earlier one, decides which items
            // count as duplicates.
            sponsoredProductIds = ArrayList()
            fetchCategoryProducts(response)
        } else {
            // Products already shown as sponsored are removed from the response items.
            response.results?.items?.let {
                response.results?.items = removeSponsoredDuplicates(it).toMutableList()
            }
            handleProductsResponse(response)
        }
    }

    /**
     * Maps the text of the first selected sort option to a tag. Text that matches none, or no
     * selection at all, sends nothing and leaves sortTag unchanged.
     */
    private fun trackSortOption(response: EcommerceResponse) {
        val orderIsEmpty = response.results?.sortOptions?.filter { it.selected == true }.isNullOrEmpty()
        val sortText = response.results?.sortOptions?.filter {
            it.selected == true }?.getOrNull(0)?.text.orEmpty()

        val sortTagValue = when (sortText) {
            "Precio: menor a mayor", "Precio" -> ScreenTag.PRICE_LH.tag
            "Precio: mayor a menor" -> ScreenTag.PRICE_HL.tag
            "Top ventas", "sort_top_sales" -> ScreenTag.TOP_SALES.tag
            "Precio por kilo" -> ScreenTag.PRICE_KG.tag
            else -> ""
        }

        if (!orderIsEmpty && sortTagValue.isNotEmpty()) {
            sortTag = sortTagValue
            AnalyticsTracker.sendRefinementSortEvent(sortTagValue)
        }
    }

    /**
     * Keeps the original order and drops every product whose id is in sponsoredProductIds,
     * comparing ids with equals.
     */
    private fun removeSponsoredDuplicates(list: List<ProductItem>): List<ProductItem> {
        val items = mutableListOf<ProductItem>()

        list.forEach { product ->
            if (!sponsoredProductIds.contains(product.id)) {
                items.add(product)
            }
        }

        return items
    }

    /**
     * Copies the listing items, then builds the flagship, the other banners and the single
     * sponsored products, each step adding its ids to sponsoredProductIds. Only after that are
     * those ids removed from the listing copy. Because the builders run before the filter,
     * sponsored products do not stay among the ordinary items. The flagship takes index 0,
     * insertSponsoredProducts fills the fixed slots, and the result replaces results.items.
     */
    private fun mergeCitrusIntoResults(
        responseBannerX: CitrusBanners?,
        responseEcommerce: EcommerceResponse
    ) {

        val products = responseEcommerce.results?.items?.map { it.copy() }?.toMutableList() ?: mutableListOf()

        val sponsoredFlagShipProduct = responseBannerX?.let {
            createCitrusBannerItem(it)
        }
        val otherSponsoredBanners = mapCitrusBanners(responseEcommerce)
        val sponsoredSingleProducts = mapCitrusSponsoredProducts(responseEcommerce)
        removeSponsoredDuplicates(products).toMutableList().apply {
            if (sponsoredFlagShipProduct != null) {
                add(0, sponsoredFlagShipProduct)
            }
        }.also {
            responseEcommerce.results?.items =
                insertSponsoredProducts(
                    sponsoredFlagShipProduct != null,
                    it,
                    sponsoredSingleProducts,
                    otherSponsoredBanners
                )
        }
    }

    /**
     * Copies the sponsored products, flags each as sponsored and records their ids; a null list
     * gives an empty one.
     */
    private fun mapCitrusSponsoredProducts(response: EcommerceResponse): List<ProductItem> {
        return (response.results?.citrusSponsoredProducts?.map { it.copy() }?.toMutableList() ?: mutableListOf())
            .apply {
                forEach {
                    it.sponsoredProduct = true
                }
            }.also { addSponsoredIds(it) }
    }

    /**
     * Each banner with a non-null items list becomes one ProductItem whose products all carry the
     * banner's ad id; banners with null items are dropped and add no ids.
     */
    private fun mapCitrusBanners(response: EcommerceResponse): List<ProductItem> {
        val banners = response.results?.citrusBanners?.map { it.copy() }?.toMutableList() ?: mutableListOf()
        val otherSponsoredBanners = mutableListOf<ProductItem>()
        banners.forEach { item ->
            val sponsored = item.items
            if (sponsored != null) {
                val banner = ProductItem().apply {
                    citrusBannerBackground = item.backgroundImage
                    type = getSponsoredType(sponsored.size)
                    sponsoredProducts = sponsored
                    citrusCtaBannerUrl = item.ctaLink
                    citrusAdId = item.citrusAdId
                    sponsored.forEach {
                        it.citrusAdId = item.citrusAdId
                    }
                }
                otherSponsoredBanners += banner
                addSponsoredIds(sponsored)
            }
        }
        return otherSponsoredBanners
    }

    /**
     * An id already present is added again; this does not change the contains checks in
     * removeSponsoredDuplicates.
     */
    private fun addSponsoredIds(products: List<ProductItem>) {
        products.forEach { product ->
            sponsoredProductIds.add(product.id)
        }
    }

    private fun handleProductsResponse(responseJson: EcommerceResponse) {
        // The lucky cart banner, if loaded, is placed at most at position 9 of the listing
        if (!responseJson.results?.items.isNullOrEmpty() && products.isNotEmpty()) {
            responseJson.results?.items =
                responseJson.results?.items?.toMutableList()?.apply {
                    // With 24 items the banner lands at index 9; with 5 items at index 4, ahead of
                    // the last item; with 1 item at index 0. Nothing is inserted when the listing
                    // is empty or no banner has loaded.
                    add(minOf(9, (size - 1).coerceAtLeast(0)), products[0])
                }
        }

        // Setting LiveData.value must happen on the main thread, so the callbacks that reach this
        // point must run there.
        productsLiveData.value = Resource.Success(responseJson)

        responseJson.breadcrumb?.items?.let {
            // Uses the URL of the first breadcrumb item, if there is one.
            val url = it.firstOrNull()?.url
            url?.let {
                breadcrumbUrl = url
            }
        }
    }

    /**
     * Returns null when the banner has no items, which also means insertSponsoredProducts gets no
     * offset. Otherwise each product carries the banner's ad and seller ids, and a null seller id
     * becomes "" on the banner item only.
     */
    private fun createCitrusBannerItem(response: CitrusBanners): ProductItem? {
        return response.items?.let { items ->
            ProductItem().apply {
                citrusBannerBackground = response.backgroundImage
                type = getSponsoredType(items.size)
                sponsoredProducts = items
                citrusCtaBannerUrl = response.ctaLink
                citrusAdId = response.citrusAdId
                items.forEach {
                    it.citrusAdId = response.citrusAdId
                    it.citrusSellerID = response.sellerId
                }
                isSponsoredFlagship = true
                citrusSellerID = response.sellerId ?: ""
            }.also { addSponsoredIds(items) }
        }
    }

    /**
     * An index past the end yields null, which insertProductAt ignores, so fewer sponsored items
     * simply leave slots empty.
     */
    private fun getSponsoredProductAt(sponsoredProducts: List<ProductItem>, index: Int): ProductItem? {
        try {
            return sponsoredProducts[index]
        } catch (e: IndexOutOfBoundsException) {
            logMessage("IndexOutOfBoundsException on getSponsoredProductBounds")
        }
        return null
    }

    /**
     * A null item is ignored. An index past the end is logged and the item is dropped, so a short
     * listing loses the later slots; for example, a list of 10 items has no room at index 13.
     */
    private fun insertProductAt(
        products: MutableList<ProductItem>,
        sponsoredProduct: ProductItem?,
        index: Int
    ) {
        if (sponsoredProduct == null) {
            return
        }
        try {
            products.add(index, sponsoredProduct)
            return
        } catch (e: IndexOutOfBoundsException) {
            logMessage("IndexOutOfBoundsException on setSponsoredProductBounds")
        }
        return
    }

    // Fixed slots for sponsored items, shifted by one when the flagship banner takes the first position
    private fun insertSponsoredProducts(
        bannerXPresent: Boolean,
        parsedProducts: MutableList<ProductItem>,
        sponsoredProducts: List<ProductItem>,
        parsedCitrusBanners: List<ProductItem>
    ): MutableList<ProductItem> {
        // Insertions run in order, and each later index is larger, so the indexes are final
        // positions. Without the flagship, sponsored 0 goes to index 2, sponsored 1 to 4, the
        // first banner to 6, sponsored 2 to 9, sponsored 3 to 11, the second banner to 13 and
        // sponsored 4 to 16. With the flagship, each goes one place further. Any further products
        // or banners are not placed.
        val offset = if (bannerXPresent) 1 else 0
        insertProductAt(parsedProducts, getSponsoredProductAt(sponsoredProducts, 0), 2 + offset)
        insertProductAt(parsedProducts, getSponsoredProductAt(sponsoredProducts, 1), 4 + offset)
        insertProductAt(
            parsedProducts,
            getSponsoredProductAt(parsedCitrusBanners, 0),
            6 + offset
        )
        insertProductAt(parsedProducts, getSponsoredProductAt(sponsoredProducts, 2), 9 + offset)
        insertProductAt(parsedProducts, getSponsoredProductAt(sponsoredProducts, 3), 11 + offset)
        insertProductAt(
            parsedProducts,
            getSponsoredProductAt(parsedCitrusBanners, 1),
            13 + offset
        )
        insertProductAt(parsedProducts, getSponsoredProductAt(sponsoredProducts, 4), 16 + offset)
        return parsedProducts
    }

    private fun fetchCategoryProducts(responseJson: EcommerceResponse) {
        // A missing category display name becomes "". The listing response is handed to
        // SponsoredBannersProcessor together with this presenter, so the sponsored callbacks
        // receive it back for merging.
        val category = responseJson.category?.display_name.orEmpty()
        ecommerceCalls.loadCategorySpotlight(
            buildTrackingParams(category, responseJson.facets),
            SponsoredBannersProcessor(responseJson, this)
        )
    }

    private fun trackFacets(facets: ECommFacets?) {
        // A non-empty map is stored and sent; otherwise the stored facets are cleared and a clear
        // event is sent.
        val facetMap = buildFacetMap(facets)
        if (facetMap.isNotEmpty()) {
            setFacets(facetMap)
        } else {
            this.facets = null
            AnalyticsTracker.sendClearFacetEvent()
        }
    }

    /**
     * Each parameter is a one-element list. For example, category "Leche" with a selected "brand"
     * facet "X" gives [["platform:Android"], ["category:Leche"], ["MARCA:X"]]. Unlike
     * buildFacetMap, labels here keep their colon and case.
     */
    private fun buildTrackingParams(category: String, facets: ECommFacets?): List<MutableList<String>> {
        val trackingParams = mutableListOf(mutableListOf("platform:Android"))
        trackingParams += mutableListOf("category:$category")
        facets?.selected?.forEach {
            getFacetLabel(it.name)?.let { value: String -> trackingParams += mutableListOf(value + it.text) }
        }
        facets?.permanent?.filter { it.selected }?.forEach {
            trackingParams += mutableListOf("ESPECIALES:${it.text}")
        }
        return trackingParams
    }

    /**
     * Shared by buildFacetMap and buildTrackingParams; names without a label return null, and both
     * callers skip them.
     */
    private fun getFacetLabel(name: String?): String? {
        return when (name) {
            "price_ranges", "price" -> "PRECIO:"
            "parent_category", "categories_1", "categories_2",
            "categories_3", "categories_4" -> "TIPO DE PRODUCTO:"
            "brand.keyword", "brand" -> "MARCA:"
            "size" -> "Talla:"
            "color_facet_value" -> "COLOR:"
            "facet_PRODUCTOS" -> "PRODUCTOS:"
            "sort_top_sales" -> "Top ventas:"
            else -> null
        }
    }

    private fun loadCart() {
        // This presenter is the CartCallback, so the result arrives at onCartLoaded or
        // onCartFailed.
        cartRepository.fetchCart(this)
    }

    fun reloadCart() {
        loadCart()
    }

    private var categoryId: String? = null
    /**
     * Kept current by observeMallChanges and sent as storeId in every PeltaFen event.
     */
    private var mallId: String? = null
    /**
     * Banner from the last successful load, cleared at the start of each load; its operation and
     * space ids feed the click and view events.
     */
    private var peltaFenBanner: PeltaFenBannerSingleItem? = null
    /**
     * Holds loaded banner items. It is a synchronized list because loadPeltaFenBanner writes it
     * from a Dispatchers.Default coroutine while handleProductsResponse reads it.
     */
    private var products: MutableList<ProductItem> = Collections.synchronizedList(ArrayList())
    /**
     * Site of the first item of the latest listing, read by getCurrentSite.
     */
    private var site: String? = null
    /**
     * Does nothing without a category id. Otherwise it sends the page viewed event and only then
     * loads the banner, in that order within the same coroutine.
     */
    private suspend fun sendPageViewedEvent(context: Context) {
        categoryId?.let {
            val eventRequest =
                PeltaFenEventRequest(
                    shopperId = "YOUR_LUCKY_CART_CLIENT_ID",
                    siteKey = "YOUR_LUCKY_CART_SECRET_ID",
                    eventName = TrackingEvent.PAGE_VIEWED.value,
                    payload = PayLoad(
                        pageType = "categories",
                        pageId = categoryId,
                        storeId = mallId))
            sendPeltaFenEventUseCase.performAction(eventRequest)
            loadPeltaFenBanner(context)
        }
    }

    fun initPeltaFen(context: Context) {
        // One mall observer at a time: the one of an earlier call is stopped first.
        mallObserver?.cancel()
        // Both coroutines run on Dispatchers.Default under the shared SupervisorJob.
        mallObserver = coroutineScope.launch {
            observeMallChanges()
        }
        // Exceptions from the page view event and the banner load are caught and logged, so they
        // do not reach the scope.
        coroutineScope.launch {
            try {
                sendPageViewedEvent(context)
            } catch (e: Exception) {
                logMessage("getPeltaFenBannersError: ${e.message}")
            }
        }
    }

    /**
     * Handle of the running mall observer, kept so that a later initPeltaFen or onDestroy can
     * cancel it.
     */
    private var mallObserver: Job? = null

    /** Stops the mall observer when the list screen is destroyed. */
    fun onDestroy() {
        mallObserver?.cancel()
    }

    /**
     * With a SupervisorJob, a failing child coroutine does not cancel the others in this scope.
     */
    private val supervisorJob = SupervisorJob()
    private val coroutineScope = CoroutineScope(Dispatchers.Default + supervisorJob)
    /**
     * The request is sent in the background with the ids of the last loaded banner, which are null
     * when none has loaded. The funnel event is logged at once, without waiting for the request.
     */
    fun sendPeltaFenClick() {
        coroutineScope.launch {
            try {
                val eventRequest =
                    PeltaFenEventRequest(
                        "YOUR_LUCKY_CART_CLIENT_ID",
                        "YOUR_LUCKY_CART_SECRET_ID",
                        TrackingEvent.BANNER_CLICKED.value,
                        PayLoad(
                            pageType = "categories",
                            pageId = categoryId,
                            storeId = mallId,
                            bannerPosition = "incontent",
                            bannerType = "banner",
                            operationId = peltaFenBanner?.operationId,
                            spaceId = peltaFenBanner?.spaceId))
                sendPeltaFenEventUseCase.performAction(eventRequest)
            } catch (e: Exception) {
                logMessage("sendPeltaFenEventError: ${e.message}")
            }
        }
        EcommerceAnalytics.logFunnelEvent(
            "funnel_progress", "lucky-cart", "1-click-banner")
    }

    /**
     * Sends the same event shape as sendPeltaFenClick but as a banner view, and logs no funnel
     * event.
     */
    fun sendPeltaFenView() {
        coroutineScope.launch {
            try {
                val eventRequest =
                    PeltaFenEventRequest(
                        "YOUR_LUCKY_CART_CLIENT_ID",
                        "YOUR_LUCKY_CART_SECRET_ID",
                        TrackingEvent.BANNER_VIEWED.value,
                        PayLoad(
                            pageType = "categories",
                            pageId = categoryId,
                            storeId = mallId,
                            bannerPosition = "incontent",
                            bannerType = "banner",
                            operationId = peltaFenBanner?.operationId,
                            spaceId = peltaFenBanner?.spaceId))
                sendPeltaFenEventUseCase.performAction(eventRequest)
            } catch (e: Exception) {
                logMessage("sendPeltaFenEventError: ${e.message}")
            }
        }
    }

    /**
     * A non-empty site wins; for example, "nonFood" is used as is. An empty site with a non-empty
     * type uses the type, and with both empty the result is "food".
     */
    private fun getCartSite(product: ProductItem): String {
        return when {
            !product.site.isNullOrEmpty() -> product.site
            !product.type.isNullOrEmpty() -> product.type!!
            else -> "food"
        }
    }

    fun addProductToCart(
        product: ProductItem,
        quantity: Int,
        typeOfCut: String,
        addedFrom: String = "catalog") {
        // A product already in the cart is raised by one pack, so 6 in the cart with a pack of 6
        // requests 12, and the quantity argument is not used on that path. Otherwise the product
        // is added with the given quantity.
        if (product.addedToCart > 0) {
            cartRepository.submitProduct(
                product,
                CartRequest(
                    product.skuId,
                    product.offer,
                    product.eanCode,
                    getCartSite(product),
                    typeOfCut,
                    product.addedToCart + (product.sellPackUnit ?: 1)),
                addedFrom,
                this)
        } else {
            cartRepository.addProductToCart(
                product,
                CartRequest(
                    product.skuId, product.offer, product.eanCode, getCartSite(product), typeOfCut, quantity),
                addedFrom,
                this)
        }
    }

    fun setProductQuantity(
        product: ProductItem,
        quantity: Int,
        typeOfCut: String,
        addedFrom: String? = "catalog"
    ) {
        // When the cart holds exactly one pack, the given quantity is sent through
        // addProductWithSource. Otherwise it is added to the cart amount; for example, 12 in the
        // cart plus 6 gives 18.
        if (product.addedToCart == (product.sellPackUnit ?: 1)) {
            cartRepository.addProductWithSource(
                product,
                CartRequest(
                    product.skuId, product.offer, product.eanCode, getCartSite(product), typeOfCut, quantity),
                addedFrom,
                this)
        } else {
            val newCartQuantity = product.addedToCart + quantity
            cartRepository.submitProduct(
                product,
                CartRequest(
                    product.skuId,
                    product.offer,
                    product.eanCode,
                    getCartSite(product),
                    typeOfCut,
                    newCartQuantity),
                addedFrom,
                this)
        }
    }

    fun updateCartQuantity(
        product: ProductItem,
        quantity: Int,
        typeOfCut: String,
        addedFrom: String? = "catalog"
    ) {
        // A quantity of 0 is sent as is, and the method returns before typeOfCut is stored on the
        // product.
        if (quantity == 0) {
            cartRepository.addProductWithSource(
                product,
                CartRequest(
                    product.skuId, product.offer, product.eanCode, getCartSite(product), typeOfCut, quantity),
                addedFrom,
                this)
            return
        }
        product.typeOfCut = typeOfCut
        // A quantity below one pack is raised to one pack; for example, pack 6 and quantity 4 give
        // 6. Larger quantities are passed to roundToSellPack.
        val newStockProduct =
            if (quantity < (product.sellPackUnit ?: 1)) {
                product.sellPackUnit ?: 1
            } else {
                roundToSellPack(product, quantity)
            }
        // Any difference between the asked and the sent quantity sets the alert flag, as in the 4
        // to 6 example.
        if (quantity != newStockProduct) {
            product.showPackAddedAlert = true
        }
        cartRepository.submitProduct(
            product,
            CartRequest(
                product.skuId,
                product.offer,
                product.eanCode,
                getCartSite(product),
                typeOfCut,
                newStockProduct),
            addedFrom,
            this)
    }

    /**
     * The repository's message goes straight to the view.
     */
    override fun onCartItemMessage(product: ProductItem, message: String?) {
        mView.showAddToCartError(product, message)
    }

    override fun onCartQuantityUpdated(product: ProductItem, quantity: Int) {
        // Stores the confirmed quantity, redraws the product and reloads the cart count.
        product.addedToCart = quantity
        mView.refreshProduct(product)
        loadCart()
    }

    override fun onCartItemFailed(product: ProductItem, failureType: FailureType) {
        // An unavailable product is marked and redrawn, a missing catalog reference only redraws,
        // and every other failure is shown as a product failure.
        when (failureType) {
            FailureType.PRODUCT_NOT_AVAILABLE -> {
                product.available = false
                mView.updateProduct(product)
            }

            FailureType.NOT_CATALOG_REF_ID_FOUND -> {
                mView.updateProduct(product)
            }

            else -> {
                mView.showProductFailure(product, failureType)
            }
        }
    }

    override fun onCartFailed(message: String?) {
        // Cart load failures are only logged; cartItemCount keeps its earlier value.
        logMessage("onProductsObtainedError: $message")
    }

    fun fetchProductDetails(clientId: String?, product: ProductItem) {
        // The product's site is saved as the favourite site first. The list for "nonFood" or for
        // any other site is then loaded with this presenter as the callback, and a null client id
        // is sent as "".
        favoriteProductRepository.saveFavoriteSite(product)
        if (product.site == "nonFood") {
            ecommerceCalls.loadMyEcommerceListNonFood(
                clientId = clientId ?: "",
                FavouriteListProcessor(this)
            )
        } else {
            ecommerceCalls.loadMyEcommerceList(
                clientId = clientId ?: "",
                FavouriteListProcessor(this)
            )
        }
    }

    /**
     * Clears any pending update and the limit and pack flags, then marks the volume as exceeded
     * with the server message and redraws.
     */
    override fun onProductServerError(product: ProductItem, message: String) {
        product.productStateUpdate = false
        product.typeOfCutToUpdate = ""
        product.limitExceeded = false
        product.showPackAddedAlert = false
        product.volumeExceeded = true
        product.messageVolumeExceeded = message
        mView.updateProduct(product)
    }

    override fun onProductError(product: ProductItem, message: String?) {
        // Clears the pending update state before the view shows the error.
        product.apply {
            productStateUpdate = false
            typeOfCutToUpdate = ""
            mView.showProductStateError(this, message)
        }
    }

    override fun onProductDetailsSuccess(response: EcommerceDetailsResponse) {
        // The whole response is serialized with Gson only for the log message.
        logMessage("onGetProductDetailsSuccess() ${Gson().toJson(response)}")
        productDetailsLiveData.value = Resource.Success(response)
    }

    override fun onProductDetailsFailed(message: String?) {
        // A non-empty message gives OTHER_ERROR; a null or empty one gives ECOMMERCE_ERROR.
        if (!message.isNullOrEmpty()) {
            productDetailsLiveData.value =
                Resource.Failure(FailureType.OTHER_ERROR)
        } else {
            productDetailsLiveData.value =
                Resource.Failure(FailureType.ECOMMERCE_ERROR)
        }
    }

    override fun onFavouriteListFailed(message: String?) {
        // Uses the same mapping as onProductDetailsFailed: non-empty message gives OTHER_ERROR,
        // otherwise ECOMMERCE_ERROR.
        if (!message.isNullOrEmpty()) {
            customerListLiveData.value =
                Resource.Failure(FailureType.OTHER_ERROR)
        } else {
            customerListLiveData.value =
                Resource.Failure(FailureType.ECOMMERCE_ERROR)
        }
    }

    override fun onFavouriteListLoaded(response: CustomerListResponse) {
        // Only a non-empty list is a success; a null or empty list is reported as
        // NOT_FAVOURITE_LIST.
        val customerShoppingList = response.customerShoppingList
        if (customerShoppingList != null) {
            if (customerShoppingList.isNotEmpty()) {
                customerListLiveData.value = Resource.Success(
                    response)
            } else {
                customerListLiveData.value =
                    Resource.Failure(FailureType.NOT_FAVOURITE_LIST)
            }
        } else {
            customerListLiveData.value =
                Resource.Failure(FailureType.NOT_FAVOURITE_LIST)
        }
    }

    override fun onAddedToCart(product: ProductItem, quantity: Int) {
        // Stores the added quantity, tells the view and reloads the cart count.
        product.addedToCart = quantity
        mView.updateProductAdded(product)
        loadCart()
    }

    override fun onProductCatalogSuccess(response: ProductCatalogResponse) {
        logMessage("onGetProductsCatalog-->" + response.results)
        // Catalog results go straight to the view, while a catalog failure is posted to
        // productsLiveData instead.
        mView.showProducts(response.results)
    }

    override fun onProductCatalogFailed() {
        logMessage("noProducts()")
        productsLiveData.value = Resource.Failure(FailureType.OTHER_ERROR)
    }

    override fun onAddToCartError(product: ProductItem, message: String?) {
        mView.showProductUpdateError(product, message)
    }

    /**
     * Metric results are ignored on both outcomes.
     */
    override fun onMetricError(message: String?) {
    }

    override fun onMetricSent() {
    }

    fun attachView(view: EcommerceView) {
        mView = view
    }

    fun getCurrentSite(): String {
        // Falls back to "food" before any listing or when the first item had no site.
        return site ?: "food"
    }

    /**
     * Stores the id, but only "food" and "nonFood" send a site event; any other id is stored
     * without an event.
     */
    fun updateSiteId(siteId: String) {
        this.siteId = siteId
        if (siteId == "food") {
            AnalyticsTracker.sendSiteEvent(ScreenTag.FOOD.tag)
            return
        }
        if (siteId == "nonFood") {
            AnalyticsTracker.sendSiteEvent(ScreenTag.NON_FOOD.tag)
        }
    }

    /** Sends again the analytics state already collected for the listing screen. */
    fun sendScreenAnalytics() {
        // Each replay is guarded by its stored value: pageStart -1 means no listing yet, and null
        // or empty tags are skipped. The final call repeats the full PLP handling, so the list
        // event is sent again and the breadcrumb URL may open again.
        AnalyticsTracker.sendScreenTypeEvent(ScreenTag.PRODUCT_LIST.tag)
        if (siteId.isNotEmpty()) {
            updateSiteId(siteId)
        }
        if (pageStart != -1) {
            trackPageStart(pageStart)
        }
        facets?.let { AnalyticsTracker.sendRefinementFacetEvent(it) }
        if (sortTag.isNotEmpty()) {
            AnalyticsTracker.sendRefinementSortEvent(sortTag)
        }
        if (facetsSortTag.isNotEmpty()) {
            AnalyticsTracker.sendRefinementTypeEvent(facetsSortTag)
        }
        analyticsResponse?.let { onPlpAnalyticsLoaded(it) }
    }

    /**
     * Receives Loading from the load methods, Success from handleProductsResponse, and Failure
     * when the product catalog fails.
     */
    val productsLiveData: MutableLiveData<Resource<EcommerceResponse>> =
        MutableLiveData<Resource<EcommerceResponse>>()
    private val productDetailsLiveData: MutableLiveData<Resource<EcommerceDetailsResponse>> =
        MutableLiveData()
    /**
     * Receives the outcome of fetchProductDetails through the favourite list callbacks.
     */
    val customerListLiveData: MutableLiveData<Resource<CustomerListResponse>> = MutableLiveData()

    /**
     * Screen contract this presenter drives; every call on it goes through mView.
     */
    interface EcommerceView : BaseView {

        override fun hideLoading()
        fun showProducts(results: List<Result>)
        fun showProductUpdateError(product: ProductItem, message: String?)
        fun showAddToCartError(product: ProductItem, message: String?)
        fun showProductStateError(product: ProductItem, message: String?)
        fun trackEcommerceList(
            ecommercePLPEvents: PlpEvent,
            nameTitle: String?,
            listIndex: ArrayList<Any>,
            ecommerceInfoAnalytics: EcommerceInfoAnalytics
        )
        fun showProductFailure(product: ProductItem, failureType: FailureType)
        fun updateProduct(product: ProductItem)
        fun openBreadcrumbUrl(url: String?)
        fun updateProductAdded(product: ProductItem)
        fun refreshProduct(item: ProductItem)

    }

    companion object {
        /**
         * A maxPrice of 0 means no price filter, and maxSlider defaults to 1000 when not given.
         */
        data class PriceRange(
            val minPrice: Float,
            val maxPrice: Float,
            val maxSlider: Float = 1000F
        )
    }
    /**
     * Last PLP analytics response; it stays null until one loads, and sendScreenAnalytics replays
     * it through onPlpAnalyticsLoaded.
     */
    private var analyticsResponse: ProductAnalyticsPLPResponse? = null
}
