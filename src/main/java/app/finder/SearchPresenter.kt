/*
 * Coordinates the search screen: it starts product searches, turns their results into the list and
 * facets shown by an attached SearchView, and handles suggestions, cart changes, favourite lists
 * and analytics around them. A query goes out through doSearch and returns through
 * onSearchResults. When the remote flag allows, it first detours through a sponsored-products
 * request that merges banners and sponsored items into the organic list, then ends in
 * handleFinderResult, which shows products and prunes the selected facets. Later pages come back
 * with a start offset and are filtered against the ids already placed as sponsored. State such as
 * the last query, the sort, facets and refinement tags lives in fields, so restoreState can resend
 * the analytics and the JWT callbacks can replay the last search. initialize must run before any
 * path that reads context, and attachView before results can reach a screen.
 */
package app.finder

import analytics4.AnalyticsTracker
import analytics3.EcommerceEvent
import analytics3.ScreenTag
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import app.coupon2.logMessage
import app.coupon2.roundToSellPack
import app.ecommerce3.EcommerceService
import app.ecommerce3.FavouriteListProcessor
import app.ecommerce3.FinderSponsoredProductsProcessor
import app.ecommerce3.SendSponsoredProductMetricCallback
import app.enums.TrackingEvent
import app.favorite.FavoriteSiteStore
import app.peltafen.PeltaFenEventRequest
import app.peltafen.PayLoad
import app.peltafen.usecase.PeltaFenActionUseCase
import app.peltafen.usecase.PeltaFenBannerUseCase
import app.network.response.ArrayResponseHandler
import app.network.response.SessionCookieCallback as AutoCompleteCallback
import app.network.response.SearchClient as FinderCalls
import app.network.response.ResponseHandler
import app.network.response.SearchResultCallback
import app.prefs2.PreferenceStore
import app.repository3.CartRepository
import app.customer.CustomerRepository
import app.search.model.Facet
import app.search.model.FacetValue
import app.search.model.FinderResult
import app.search.model.SearchContent
import app.search.model.TrendsResponse as SearchResponse
import app.search.model.SearchSuggestion
import app.search.model.SearchParams as SearchTag
import app.search.model.SearchTerm
import app.search.model.SortOption
import app.search.model.TrendItem
import app.util.findActivity
import cart.AddProductCallback
import cart.DeleteProductCallback
import cart.GetCartCallback
import cart.UpdateProductCallback
import com.evverel.core.data.datasource.remote.network.response.peltafen.PeltaFenBannerSingleItem
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CustomerListResponse
import com.vellarix.crfmobile.ecommerce.model.FinderSponsoredProductsResponse
import com.vellarix.crfmobile.ecommerce.model.ProductAnalytics
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.cart.GetCartResponse
import com.vellarix.crfmobile.model.cart.MaxLimitExceededError
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import app.auth.JwtCallback as JwtView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zensatec.ZensaTecRepository
import org.json.JSONArray
import session5.SessionTokenStore
import analytics2.AnalyticsTracker as AnalyticsTagger
import java.util.Locale

/**
 * These aliases give nested callback interfaces flat names, so the class header can list them as
 * supertypes.
 */
private typealias ResponseHandlerCallback2 = ResponseHandler.Callback2
private typealias ArrayResponseHandlerArrayCallback = ArrayResponseHandler.ArrayCallback
private typealias UpdateProductCallbackUpdateProductListener = UpdateProductCallback.UpdateProductListener
private typealias DeleteProductCallbackDeleteProductListener = DeleteProductCallback.DeleteProductListener
private typealias AddProductCallbackAddProductListener = AddProductCallback.AddProductListener
private typealias SearchResultCallbackListener = SearchResultCallback.SearchResultListener
private typealias JwtViewListener = JwtView.JwtView
private typealias AutoCompleteCallbackListener = AutoCompleteCallback.CookieSessionListener
private typealias FavouriteListCallback = FavouriteListProcessor.FavouriteListCallback
private typealias GetCartListener = GetCartCallback.GetCartListener
private typealias FinderSponsoredProductsCallback = FinderSponsoredProductsProcessor.FinderSponsoredProductsCallback
private typealias MetricListener = SendSponsoredProductMetricCallback.MetricListener

/**
 * Acts as the callback object for every request it starts, passing itself to each handler or
 * processor, so each response arrives in one of the override methods below and reaches the view
 * only while one is attached.
 */
class SearchPresenter(
    private val remoteConfig: RemoteConfig,
    private val favoriteRepository: FavoriteSiteStore,
    private val finderCalls: FinderCalls,
    private val ecommerceCalls: EcommerceService,
    private val analyticsCalls: AnalyticsTracker,
    private val cartRepository: CartRepository,
    private val customerRepository: CustomerRepository,
    private val saveCacheSessionTokenUseCase: SessionTokenStore,
    private val zensaTecRepository: ZensaTecRepository,
    private val sendPeltaFenEventUseCase: PeltaFenActionUseCase,
    private val getPeltaFenBannerSearchUseCase: PeltaFenBannerUseCase
) : ResponseHandlerCallback2,
    ArrayResponseHandlerArrayCallback,
    UpdateProductCallbackUpdateProductListener,
    DeleteProductCallbackDeleteProductListener,
    AddProductCallbackAddProductListener,
    SearchResultCallbackListener,
    JwtViewListener,
    AutoCompleteCallbackListener,
    FavouriteListCallback,
    GetCartListener,
    FinderSponsoredProductsCallback,
    MetricListener {

    /**
     * The screen this presenter drives; every call on it is made through a nullable reference, so
     * calls made after clearView are skipped.
     */
    interface SearchView {
        fun showError(failureType: FailureType?)
        fun showCustomerList(response: CustomerListResponse)
        fun showTags(tags: ArrayList<SearchTag>)
        fun showSuggestionText(spannable: SpannableString)
        fun showNoResults()
        fun showProducts(products: ArrayList<ProductItem>, searchNumProducts: String)
        fun showFacets(facets: ArrayList<Facet>)
        fun trackResultsView(listResultsItemAnalytics: List<ProductAnalytics>, nameTitle: String, refinementType: String, refinementSort: String)
        fun showAlternativeResults(products: ArrayList<ProductItem>, searchNumProducts: String, alternativeKeyword: String)
        fun showProductAddFailure(product: ProductItem, message: String?)
        fun showItemError(product: ProductItem, message: String?)
        fun showItemUpdateError(product: ProductItem, message: String?)
        /**
         * The text currently typed; it is read for autocomplete, related tags, next queries and
         * suggestion highlighting.
         */
        val searchText: String
        fun showAddedToCart(product: ProductItem)
        fun showVolumeExceeded(product: ProductItem)
        fun showSuggestionList(suggestions: ArrayList<SearchSuggestion>)
        fun showProductUpdated(product: ProductItem)
        fun showProductRemoved(product: ProductItem)
        fun showProductsUpdated(products: ArrayList<ProductItem>)
        fun showNoFinderResults()
        fun hideSuggestions()
        fun hideProgress()
        fun clearSuggestions()
    }

    /**
     * Set by initialize; the cart, analytics and banner paths that use it throw
     * UninitializedPropertyAccessException if it was never called.
     */
    lateinit var context: Context
    /**
     * Filled by onSessionCookie after each first-page search; buildSuggestions reads at most its
     * first two entries.
     */
    private var nextQueries: Array<SearchTerm>? = null
    /**
     * Last non-empty trend list from onResponse3 or onAutoCompleteResponse, read by
     * buildSuggestions.
     */
    private var trends = ArrayList<TrendItem>()
    private var recentSearches = ArrayList<String>()
    /**
     * Content of the last first-page result; loadPeltaFenBanners works on it, and a null value
     * makes that call do nothing.
     */
    private var resultContent: SearchContent? = null
    /**
     * Facet analytics map kept from the last result that had mapped facets; restoreState sends it
     * again.
     */
    private var facetGroups: List<HashMap<String, List<String>>>? = null
    private var contentId: String? = null
    /**
     * Holds the id of a mall, not a typed query: it is written by observeZensaTec and sent as
     * storeId in every banner event.
     */
    private var searchTerm: String? = null
    /**
     * Facets the user picked; doSearch sends their values, and handleFinderResult replaces the
     * list with the values still present in the new result.
     */
    var selectedFacets = ArrayList<Facet>()
    /**
     * Refinement tags from the last search; they stay empty until a tag is chosen, and
     * restoreState only resends them when non-empty.
     */
    private var refinementType = ""
    private var refinementSort = ""
    private var resultsAnalytics: List<ProductAnalytics> = ArrayList()
    private var view: SearchView? = null
    /**
     * A non-null offset marks the current search as a further page, which onSearchResults sends on
     * to onRedirectResults.
     */
    private var startOffset: Int? = null
    /**
     * Last non-empty query, replayed by the JWT callbacks; currentWordKey below is the one saved
     * as a recent search.
     */
    private var lastWordKey = ""
    private var currentWordKey = ""
    private var sortOrder: SortOption = SortOption.DEFAULT
    /**
     * Receives the searchNumResults string of the last shown result, which the banner path passes
     * back to showProducts.
     */
    private var alternativeKeyword = ""
    /**
     * Set by attachView; loadTopTrends and loadSearchSuggestions make no request while it is
     * false.
     */
    private var fromFinder = false
    /**
     * Ids of products already placed as banner or sponsored items for the current search; doSearch
     * resets it and organic rows with these ids are dropped.
     */
    private var shownProductIds = ArrayList<String>()
    /**
     * Makes loadPeltaFenBanners run at most once per search; doSearch clears it.
     */
    private var peltaFenLoaded = false
    /**
     * Banner placed by the last successful banner request, or null; sendBannerClick reads its
     * operation and space ids.
     */
    private var currentBanner: PeltaFenBannerSingleItem? = null
    private val defaultSearchWord = "Ofertas"
    /**
     * Under a SupervisorJob, a failing child such as one banner request does not cancel the zensa
     * state collector or other launched work.
     */
    private val parentJob = SupervisorJob()
    private val coroutineScope = CoroutineScope(Dispatchers.IO + parentJob)

    /**
     * Stores the context first so later callbacks can use it, then asks for the cart and starts
     * collecting mall state in the background.
     */
    fun initialize(context: Context) {
        this.context = context
        // The cart result lands in onCartLoaded or onCartFailure, and both have empty bodies.
        registerCartListener()
        coroutineScope.launch {
            observeZensaTec()
        }
    }

    private fun registerCartListener() {
        cartRepository.fetchCart(this)
    }

    private suspend fun observeZensaTec() {
        // collectLatest runs for as long as the scope lives and keeps only the newest state; each
        // emission may overwrite searchTerm.
        zensaTecRepository.state.collectLatest { state ->
            val mall = state.mallShowed ?: state.userSelectedMall ?: state.nearestMall
            // The first non-null of shown, user-selected and nearest mall wins; when all three are
            // null the previous id is kept.
            if (mall != null) {
                searchTerm = mall.mallId
            }
        }
    }

    /**
     * Both outcomes of this request end in handleFinderResult, through onFinderSponsoredSuccess or
     * onFinderSponsoredFailed, so the organic result is shown even when the sponsored call fails.
     */
    private fun requestCitrusSearch(response: FinderResult, keyword: String) {
        ecommerceCalls.loadSponsoredFinderProducts(
            keyword,
            buildFacetParams(selectedFacets),
            FinderSponsoredProductsProcessor(response, this)
        )
    }

    /**
     * Builds one filter list whose first entry is the platform, followed by a label-plus-value
     * entry per facet value; a brand facet with value Foo adds "MARCA:Foo". Values whose facet
     * name has no label are skipped, and the outer list always holds exactly that one list.
     */
    private fun buildFacetParams(facets: ArrayList<Facet>): List<List<String>> {
        val params = ArrayList<MutableList<String>>()
        val filters = ArrayList<String>()
        filters.add("platform:Android")
        for (facet in facets) {
            for (value in facet.facetValues) {
                val label = labelForFacet(facet.facetName)
                if (label != null) {
                    filters.add(label + value.value)
                }
            }
        }
        params.add(filters)
        return params
    }

    /**
     * Maps the five category facet names to one shared label, so they all land under the same key
     * in both the sponsored filters and the analytics map; unknown names give null and are left
     * out of both.
     */
    private fun labelForFacet(name: String?): String? {
        return when (name) {
            "parent_category", "categories_1", "categories_2", "categories_3", "categories_4" -> "TIPO DE PRODUCTO:"
            "brand", "brand.keyword" -> "MARCA:"
            "price", "price_ranges" -> "PRECIO:"
            "size" -> "Talla:"
            "color_facet_value" -> "COLOR:"
            "facet_PRODUCTOS" -> "PRODUCTOS:"
            "sort_top_sales" -> "Top ventas:"
            else -> null
        }
    }

    /**
     * An empty query clears the suggestions, cancels any running search and leaves every stored
     * field untouched. Otherwise the query, sort and offset are stored first, so JWT callbacks and
     * onSearchResults can read them when the response comes back.
     */
    fun doSearch(wordKey: String, sortByPrice: SortOption, start: Int?) {
        if (wordKey.isEmpty()) {
            view?.clearSuggestions()
            finderCalls.cancelSearch()
            return
        }

        lastWordKey = wordKey
        sortOrder = sortByPrice
        startOffset = start

        val keyword = if (wordKey.isEmpty()) defaultSearchWord else wordKey
        // Flattens the values of all selected facets into one list; with no values this gives
        // null, so the search is sent without facet values.
        val facetValues = collectFacetValueNames(collectFacetItems(selectedFacets))

        // A new search starts with no sponsored ids, so products are only hidden against sponsored
        // placements made for this query.
        shownProductIds = ArrayList()
        finderCalls.searchProducts(start, keyword, sortByPrice, facetValues, SearchResultCallback(this))
        // Cleared after the request is sent, which lets loadPeltaFenBanners run again once the new
        // results arrive.
        peltaFenLoaded = false
        trackFacetsTag()
        trackSortTag()
    }

    /**
     * Picks the refinement type from the code as written: FACETS_SORT when a value is selected and
     * the sort's wsValue is non-empty, FACETS when a value is selected and wsValue is empty, SORT
     * when none is selected and wsValue is non-empty.
     */
    private fun trackFacetsTag() {
        val facets = selectedFacets.flatMap { f -> f.facetValues }
        var hasFacets = false
        for (facet in facets) {
            if (facet.selected) {
                hasFacets = true
                break
            }
        }
        val hasSort = sortOrder.wsValue.isEmpty()

        // When no case matches, the tag stays empty, nothing is sent and refinementType keeps its
        // earlier value.
        var tag = ""
        if (hasFacets && !hasSort) {
            tag = ScreenTag.FACETS_SORT.tag
        } else if (hasFacets) {
            tag = ScreenTag.FACETS.tag
        } else if (!hasSort) {
            tag = ScreenTag.SORT.tag
        }

        if (tag.length > 0) {
            refinementType = tag
            AnalyticsTagger.sendRefinementTypeEvent(tag)
        }
    }

    /**
     * The when has no else branch, so each SortOption maps to a sort tag, and refinementSort is
     * always overwritten.
     */
    private fun trackSortTag() {
        val tag = when (sortOrder) {
            SortOption.DEFAULT -> ScreenTag.COINCIDENCIA.tag
            SortOption.PRICE -> ScreenTag.PRICE_LH.tag
            SortOption.PRICE_PUM -> ScreenTag.PRICE_KG.tag
        }

        refinementSort = tag
        AnalyticsTagger.sendRefinementSortEvent(tag)
    }

    /**
     * Only offsets 0, 48 and 72 send a depth event; any other offset sends nothing.
     */
    private fun trackPaginationTag(offset: Int) {
        when (offset) {
            0 -> AnalyticsTagger.sendCategoryDepthEvent(ScreenTag.PAGINA_1.tag)
            48 -> AnalyticsTagger.sendCategoryDepthEvent(ScreenTag.PAGINA_2.tag)
            72 -> AnalyticsTagger.sendCategoryDepthEvent(ScreenTag.PAGINA_3.tag)
        }
    }

    private fun collectFacetItems(facets: ArrayList<Facet>): ArrayList<FacetValue> {
        val items = ArrayList<FacetValue>()
        for (facet in facets) {
            items.addAll(facet.facetValues)
        }
        return items
    }

    private fun collectFacetValueNames(items: ArrayList<FacetValue>): List<String>? {
        val values = arrayListOf<String>()
        for (item in items) {
            values.add(item.value)
        }
        // An empty list becomes null, which is what doSearch passes on for a search without
        // facets.
        return if (values.isEmpty()) null else values
    }

    /**
     * facetGroups is only replaced when the new facets produce a non-empty map, so a result
     * without mapped facets leaves the earlier map for restoreState.
     */
    private fun applyFacets(facets: List<Facet>) {
        val facetMaps = buildFacetMaps(facets)
        if (!facetMaps.isEmpty()) {
            storeFacets(facetMaps)
        }
    }

    /**
     * Groups values by lowercased label without its colon; brand values Foo and Bar give one map
     * {"marca": ["foo", "bar"]}. The result is an empty list or a list holding that single map.
     */
    private fun buildFacetMaps(facets: List<Facet>): List<HashMap<String, List<String>>> {
        val facetMap = HashMap<String, List<String>>()
        for (facet in facets) {
            for (facetValue in facet.facetValues) {
                val label = labelForFacet(facet.facetName)
                if (label != null) {
                    addFacetValue(label.replace(":", ""), facetValue.value, facetMap)
                }
            }
        }
        return if (facetMap.isEmpty()) emptyList() else listOf(facetMap)
    }

    /**
     * Lowercases both key and value with Locale.ROOT so grouping does not depend on the device
     * locale; repeated values are kept, so adding "foo" twice gives ["foo", "foo"].
     */
    private fun addFacetValue(key: String, value: String, map: HashMap<String, List<String>>) {
        val normalizedKey = key.lowercase(Locale.ROOT)
        val normalizedValue = value.lowercase(Locale.ROOT)
        val existing = map[normalizedKey]
        if (existing != null) {
            val updated = existing.toMutableList()
            updated.add(normalizedValue)
            map[normalizedKey] = updated
        } else {
            map[normalizedKey] = listOf(normalizedValue)
        }
    }

    /**
     * Sends the facet event each time a non-empty map is stored, not only when it differs from the
     * last one.
     */
    private fun storeFacets(facetMaps: List<HashMap<String, List<String>>>) {
        facetGroups = facetMaps
        AnalyticsTagger.sendRefinementFacetEvent(facetMaps)
    }

    /**
     * With or without a token, the last search is replayed with its stored sort and offset;
     * onJwtError below does the same.
     */
    override fun onJwtReceived(token: String?) {
        if (token != null) {
            saveCacheSessionTokenUseCase.saveToken(token)
        }
        doSearch(lastWordKey, sortOrder, startOffset)
    }

    override fun onUpdateSuccess(product: ProductItem, cookieSession: String?) {
        view?.showAddedToCart(product)
        val quantity = product.quantity
        if (quantity != null) {
            // quantity is converted with toInt before it is passed on; a null quantity skips the
            // analytics update but not the view call above.
            AnalyticsTagger.updateCartItems(product.addedToCart, quantity.toInt(), product, context)
        }
    }

    /**
     * The other cart failure callbacks below also hand the product and message straight to the
     * view, each to a different view method.
     */
    override fun onUpdateFailure(product: ProductItem, message: String?, cookieSession: String?) {
        view?.showItemUpdateError(product, message)
    }

    override fun onDeleteSuccess(product: ProductItem, sessionId: String) {
        view?.showProductUpdated(product)
    }

    override fun onDeleteFailure(product: ProductItem, message: String?) {
        view?.showProductAddFailure(product, message)
    }

    override fun onAddSuccess(product: ProductItem, cookieSession: String?) {
        view?.showProductRemoved(product)
        val quantity = product.quantity
        if (quantity != null) {
            AnalyticsTagger.updateCartItems(product.addedToCart, quantity.toInt(), product, context)
        }
    }

    override fun onAddFailure(product: ProductItem, message: String?, cookieSession: String?) {
        view?.showItemError(product, message)
    }

    /**
     * A first-page result stores its content for the banner path, then asks for next queries, then
     * shows products or the no-results state.
     */
    override fun onSearchResults(response: FinderResult, cookieSessionId: String) {
        // A further page (a search with an offset) is added under the rows shown.
        if (startOffset != null) return onRedirectResults(response, cookieSessionId)
        // Debug log of the searched query and result count from the analytics block; both parts
        // may print as "null".
        Log.d("TEST", "respuesta ----  key buscada\u00a0" + response.analytics?.empathy?.searchParamsQuery + response.analytics?.empathy?.searchNumResults)
        resultContent = response.content
        // The answer arrives in onSessionCookie and fills nextQueries for buildSuggestions.
        finderCalls.fetchNextQueries(view?.searchText ?: "", AutoCompleteCallback(this))
        var productCount = 0
        if (response.content.products.size > 0) {
            productCount = response.content.products.size
        }
        if (productCount > 0) {
            // A missing or empty page offset counts as the first page and sends the page-one depth
            // tag.
            val offset: CharSequence? = response.analytics?.empathy?.pageOffset
            if (offset == null || offset.length == 0) {
                trackPaginationTag(0)
            }
            // The remote flag chooses between the sponsored detour and showing the organic result
            // directly.
            if (remoteConfig.getBoolean(RemoteConfigKey.CITRUS_ACTIVE.remoteName)) {
                requestCitrusSearch(response, lastWordKey)
            } else {
                handleFinderResult(response)
            }
        } else {
            // A result with zero products is treated like a search error.
            onSearchError(cookieSessionId)
        }
    }

    /**
     * Non-empty trends are kept for buildSuggestions and shown behind the recent searches; null or
     * empty trends show the no-results state.
     */
    override fun onResponse3(response: SearchResponse?, cookieSession: String) {
        if (response != null && response.trends.size > 0) {
            trends = response.trends
            showSuggestions(response.trends)
        } else {
            onFailure3()
        }
    }

    override fun onFailure3() {
        view?.showNoResults()
    }

    override fun onSessionCookie(data: Array<SearchTerm>, cookieSession: String) {
        nextQueries = data
    }

    /**
     * A null response still reaches the view, as an empty tag list.
     */
    override fun onResponse2(response: Array<SearchTag>?, cookieSession: String) {
        val tags = ArrayList<SearchTag>()
        if (response != null) {
            tags.addAll(response.toList())
        }
        view?.showTags(tags)
    }

    /**
     * Shows up to four trend names, then checks whether the first trend starts with the typed text
     * so its remainder can be shown highlighted.
     */
    override fun onAutoCompleteResponse(response: SearchResponse?, cookieSession: String) {
        if (response != null && response.trends.size > 0) {
            trends = response.trends
            val suggestions = ArrayList<SearchSuggestion>()
            for (trend in response.trends) {
                if (suggestions.size < 4) {
                    suggestions.add(SearchSuggestion(trend.name, SearchSuggestion.SuggestionType.TREND))
                }
            }
            view?.showSuggestionList(suggestions)
            val searchedText = view?.searchText
            val trendTitle = response.trends[0].name
            // The typed text can be longer than the first trend
            val trendText = trendTitle.substring(0, minOf((view?.searchText ?: "").length, trendTitle.length))
            // Typing "lec" against a first trend "leche" compares "lec" with "lec" and highlights;
            // typing "lechera" cuts the trend to "leche", which differs, so suggestions are
            // hidden. Without a view, searchedText is null and the else branch runs.
            if (searchedText.equals(trendText, ignoreCase = true)) {
                showHighlightedSuggestion(response.trends[0].name)
            } else {
                onAutoCompleteFailure()
            }
        } else {
            onAutoCompleteFailure()
        }
    }

    override fun onAutoCompleteFailure() {
        view?.hideSuggestions()
    }

    override fun onSearchError(cookieSession: String) {
        view?.showNoFinderResults()
    }

    override fun onJwtError(failureType: FailureType?) {
        doSearch(lastWordKey, sortOrder, startOffset)
    }

    override fun onFailure2() {
        view?.hideProgress()
    }

    /**
     * A null or empty shopping list is reported as NOT_FAVOURITE_LIST rather than shown.
     */
    override fun onFavouriteListLoaded(response: CustomerListResponse) {
        val customerShoppingList = response.customerShoppingList
        if (customerShoppingList != null && customerShoppingList.size != 0) {
            view?.showCustomerList(response)
        } else {
            view?.showError(FailureType.NOT_FAVOURITE_LIST)
        }
    }

    /**
     * Any non-empty message maps to OTHER_ERROR; a null or empty one maps to ECOMMERCE_ERROR.
     */
    override fun onFavouriteListFailed(message: String?) {
        if (message != null && message.length != 0) {
            view?.showError(FailureType.OTHER_ERROR)
        } else {
            view?.showError(FailureType.ECOMMERCE_ERROR)
        }
    }

    override fun onCartLoaded(cartResponse: GetCartResponse?, sessionId: String) {
    }

    override fun onCartFailure(message: String?) {
    }

    /**
     * A null sponsored response skips the merge and shows the organic result unchanged; a null
     * finder result reaches handleFinderResult, which then shows nothing.
     */
    override fun onFinderSponsoredSuccess(finderResultResponse: FinderResult?, response: FinderSponsoredProductsResponse?) {
        if (response != null) {
            mergeSearchResults(finderResultResponse, response)
        }
        handleFinderResult(finderResultResponse)
    }

    override fun onFinderSponsoredFailed(finderResultResponse: FinderResult?, message: String?) {
        handleFinderResult(finderResultResponse)
    }

    /**
     * Metric sends started by the two citrus ad methods end here and in onMetricError, and neither
     * callback changes any state.
     */
    override fun onMetricSent() {
    }

    override fun onMetricError(message: String?) {
    }

    /**
     * The builders run before the filter because each marks its product ids as shown; the filter
     * then drops organic rows with those ids, so a sponsored product is not listed twice.
     */
    private fun mergeSearchResults(finderResultResponse: FinderResult?, response: FinderSponsoredProductsResponse) {
        val products = finderResultResponse?.content?.products?.map { it.copy() }?.toMutableList() ?: ArrayList()
        val banner = buildCitrusBannerProduct(response)
        val bannerProducts = buildBannerProducts(response)
        val sponsoredProducts = buildSponsoredProducts(response)

        val fresh = filterShownProducts(products).toMutableList()
        val bannerXPresent = banner != null
        // The flagship banner takes index 0, which is why interleaveSponsored is told about it.
        banner?.let { fresh.add(0, it) }
        // The merged list replaces the products of the passed result, so handleFinderResult shows
        // it; with a null result nothing is replaced.
        finderResultResponse?.content?.products = ArrayList(interleaveSponsored(bannerXPresent, fresh, sponsoredProducts, bannerProducts))
    }

    /**
     * Returns null, marking nothing, when there is no flagship banner or it has no item list;
     * otherwise the banner row carries the items, their ad id and the flagship flag.
     */
    private fun buildCitrusBannerProduct(response: FinderSponsoredProductsResponse): ProductItem? {
        val bannerX = response.bannerX ?: return null
        val items = bannerX.items ?: return null
        val banner = ProductItem()
        banner.citrusBannerBackground = bannerX.backgroundImage
        banner.type = sponsoredTypeFor(items.size)
        banner.sponsoredProducts = items
        banner.citrusCtaBannerUrl = bannerX.ctaLink
        banner.citrusAdId = bannerX.citrusAdId
        // Stamps the banner's ad id and the sku id as reference on each item inside the banner.
        setCitrusFields(banner.sponsoredProducts, bannerX.citrusAdId)
        banner.isSponsoredFlagship = true
        markProductsShown(items)
        return banner
    }

    /**
     * Makes one banner row per response banner that has an item list; banners without items are
     * skipped and mark no ids.
     */
    private fun buildBannerProducts(response: FinderSponsoredProductsResponse): List<ProductItem> {
        val banners = response.banners?.map { it.copy() }?.toMutableList() ?: ArrayList()
        val bannerProducts = ArrayList<ProductItem>()
        for (bannerX in banners) {
            val items = bannerX.items ?: continue
            val banner = ProductItem()
            banner.citrusBannerBackground = bannerX.backgroundImage
            banner.type = sponsoredTypeFor(items.size)
            banner.sponsoredProducts = items
            banner.citrusCtaBannerUrl = bannerX.ctaLink
            banner.citrusAdId = bannerX.citrusAdId
            setCitrusFields(banner.sponsoredProducts, bannerX.citrusAdId)
            bannerProducts.add(banner)
            markProductsShown(items)
        }
        return bannerProducts
    }

    /**
     * One item gives the single layout and two the two-item layout; zero or three and more fall to
     * the multiple layout.
     */
    private fun sponsoredTypeFor(size: Int): String =
        when (size) {
            1 -> "sponsored_single"
            2 -> "sponsored_two"
            else -> "sponsored_multiple"
        }

    /**
     * Copies each sponsored product and fills the fields the list rows read from its response
     * fields.
     */
    private fun buildSponsoredProducts(response: FinderSponsoredProductsResponse): List<ProductItem> {
        val products = response.sponsoredProducts?.map { it.copy() }?.toMutableList() ?: ArrayList()
        for (product in products) {
            product.sponsoredProduct = true
            product.productName = product.name
            // Removes a space followed by the euro sign, so "2,35 €" becomes "2,35"; prices
            // without that suffix are kept as they are.
            product.price = product.price?.replace(" \u20ac", "")
            product.imageUrl = product.images?.mobile
            // Null parts become empty strings, so "1,20" and "kg" give "1,20/kg", and two nulls
            // give "/".
            product.pricePerUnitText = "${product.pricePerUnit.orEmpty()}/${product.measureUnit.orEmpty()}"
            product.stock = product.unitsInStock
            product.referenceId = product.skuId
        }
        markProductsShown(products)
        return products
    }

    private fun markProductsShown(products: List<ProductItem>) {
        for (product in products) {
            shownProductIds.add(product.id)
        }
    }

    /**
     * Keeps the order of the input; an id marked twice or never marked behaves the same as once or
     * not at all.
     */
    private fun filterShownProducts(products: List<ProductItem>): List<ProductItem> =
        ArrayList<ProductItem>().apply {
            for (product in products) {
                if (!shownProductIds.contains(product.id)) {
                    add(product)
                }
            }
        }.toList()

    // Positions move down by one when a flagship banner takes the first slot
    private fun interleaveSponsored(
        bannerXPresent: Boolean,
        parsedProducts: MutableList<ProductItem>,
        sponsoredProducts: List<ProductItem>,
        parsedCitrusBanners: List<ProductItem>
    ): List<ProductItem> {
        // Each insert shifts everything after it, so the indexes already count earlier inserts.
        // With no flagship and 20 organic rows, sponsored 0 lands at 2, sponsored 1 at 4 and
        // banner 0 at 6.
        insertSponsoredProduct(parsedProducts, getSponsoredProductAt(sponsoredProducts, 0), if (bannerXPresent) 3 else 2)
        insertSponsoredProduct(parsedProducts, getSponsoredProductAt(sponsoredProducts, 1), if (bannerXPresent) 5 else 4)
        insertSponsoredProduct(parsedProducts, getSponsoredProductAt(parsedCitrusBanners, 0), if (bannerXPresent) 7 else 6)
        // A missing sponsored item or banner is skipped but the later indexes stay fixed, so later
        // items still go to their planned slots when the list is long enough.
        insertSponsoredProduct(parsedProducts, getSponsoredProductAt(sponsoredProducts, 2), if (bannerXPresent) 10 else 9)
        insertSponsoredProduct(parsedProducts, getSponsoredProductAt(sponsoredProducts, 3), if (bannerXPresent) 12 else 11)
        insertSponsoredProduct(parsedProducts, getSponsoredProductAt(parsedCitrusBanners, 1), if (bannerXPresent) 14 else 13)
        insertSponsoredProduct(parsedProducts, getSponsoredProductAt(sponsoredProducts, 4), if (bannerXPresent) 17 else 16)
        return parsedProducts
    }

    /**
     * add accepts an index up to the list size; a larger index throws, is logged and the item is
     * dropped. With 3 rows, inserts at 2 and 4 succeed, making 5 rows, and the insert at 6 is
     * dropped.
     */
    private fun insertSponsoredProduct(
        parsedProducts: MutableList<ProductItem>,
        sponsoredProduct: ProductItem?,
        index: Int
    ) {
        if (sponsoredProduct != null) {
            try {
                parsedProducts.add(index, sponsoredProduct)
            } catch (_: IndexOutOfBoundsException) {
                logMessage("IndexOutOfBoundsException on setSponsoredProductBounds")
            }
        }
    }

    /**
     * Reading past the end returns null after logging, which insertSponsoredProduct then treats as
     * nothing to insert.
     */
    private fun getSponsoredProductAt(
        sponsoredProducts: List<ProductItem>,
        index: Int
    ): ProductItem? {
        return try {
            sponsoredProducts[index]
        } catch (_: IndexOutOfBoundsException) {
            logMessage("IndexOutOfBoundsException on getSponsoredProductBounds")
            null
        }
    }

    private fun setCitrusFields(sponsoredProducts: List<ProductItem>, citrusAdId: String?) {
        for (product in sponsoredProducts) {
            product.citrusAdId = citrusAdId
            product.referenceId = product.skuId
        }
    }

    /**
     * Shows products first, then removes the parent category facet, prunes the selected facets,
     * shows the facets and sends the results-view analytics; a null result changes nothing.
     */
    private fun handleFinderResult(finderResultResponse: FinderResult?) {
        if (finderResultResponse != null) {
            alternativeKeyword = finderResultResponse.analytics?.empathy?.searchNumResults ?: ""
            view?.showProducts(finderResultResponse.content.products, finderResultResponse.analytics?.empathy?.searchNumResults ?: "")

            // The loop keeps the last matching index, so when the name appears more than once only
            // one facet is removed.
            var parentCategoryIndex = -1
            for (c in finderResultResponse.content.facets.indices) {
                if (finderResultResponse.content.facets[c].facetName == "parent_category") {
                    parentCategoryIndex = c
                }
            }
            if (parentCategoryIndex != -1) {
                finderResultResponse.content.facets.removeAt(parentCategoryIndex)
            }

            // Keep only the selected values that still appear in the new result
            val previousFacets = ArrayList<Facet>()
            // A selected facet whose name is missing from the new facets is dropped entirely; a
            // matching one keeps only values that the new facet's list contains, by equals.
            for (facet in finderResultResponse.content.facets) {
                for (selectedFacet in selectedFacets) {
                    if (facet.facetName == selectedFacet.facetName) {
                        val selectedFacetValues = Facet()
                        selectedFacetValues.facetName = facet.facetName
                        val facetValues = ArrayList<FacetValue>()
                        for (selectedItem in selectedFacet.facetValues) {
                            if (facet.facetValues.contains(selectedItem)) {
                                facetValues.add(selectedItem)
                            }
                        }
                        selectedFacetValues.facetValues = facetValues
                        previousFacets.add(selectedFacetValues)
                    }
                }
            }
            selectedFacets = previousFacets
            // Called with the pruned list, so the facet analytics describe what is still selected.
            applyFacets(previousFacets)
            view?.showFacets(finderResultResponse.content.facets)

            // Absent analytics or impressions count as an empty impressions array.
            resultsAnalytics = parseImpressions(finderResultResponse.analytics?.impressions ?: "[]")
            view?.trackResultsView(resultsAnalytics, "search", refinementType, refinementSort)
            // A non-empty spellchecked term also shows the same products as alternative results,
            // with numFound as the count.
            if (finderResultResponse.content.spellchecked != null && finderResultResponse.content.spellchecked!!.length > 0) {
                view?.showAlternativeResults(finderResultResponse.content.products, finderResultResponse.content.numFound.toString(), finderResultResponse.content.spellchecked!!)
            }
        }
    }

    /**
     * Missing keys become empty strings; malformed JSON makes JSONArray or getJSONObject throw
     * JSONException, which this method and handleFinderResult do not catch.
     */
    private fun parseImpressions(impressions: String): List<ProductAnalytics> {
        val results = ArrayList<ProductAnalytics>()
        val jsonArray = JSONArray(impressions)
        for (c in 0 until jsonArray.length()) {
            val item = jsonArray.getJSONObject(c)
            val name = if (item.has("item_name")) item.getString("item_name") else ""
            val id = if (item.has("item_id")) item.getString("item_id") else ""
            val position = if (item.has("item_sms")) item.getString("item_sms") else ""
            val category = if (item.has("item_category")) item.getString("item_category") else ""
            val price = if (item.has("price")) item.getString("price") else ""
            val brand = if (item.has("item_brand")) item.getString("item_brand") else ""
            val variant = if (item.has("item_shipping")) item.getString("item_shipping") else ""
            val discount = if (item.has("discount")) item.getString("discount") else ""
            val ean = if (item.has("item_ean")) item.getString("item_ean") else ""
            // The positional arguments are id, name, category, an empty field, brand, price, the
            // item_sms value, another empty field, discount and the item_shipping value; the ean
            // is passed by name.
            val analytics = ProductAnalytics(
                id,
                name,
                category,
                "",
                brand,
                price,
                position,
                "",
                discount,
                variant,
                itemEan = ean
            )
            results.add(analytics)
        }
        return results
    }

    /**
     * Trend results come back through this presenter's ResponseHandler callbacks, which lead to
     * the onResponse3 path.
     */
    fun loadTopTrends() {
        if (fromFinder) {
            finderCalls.fetchSuggestions(ResponseHandler(this, false))
        }
    }

    /**
     * Starts two independent requests for the current text: autocomplete and related tags, whose
     * answers arrive separately.
     */
    fun loadSearchSuggestions() {
        if (fromFinder) {
            finderCalls.fetchAutoComplete(view?.searchText ?: "", ResponseHandler(this, true))
            finderCalls.fetchRelatedTags(view?.searchText ?: "", ArrayResponseHandler(this))
        }
    }

    /**
     * A zero quantity goes to addProduct. Other quantities below the pack unit are raised to it:
     * with sellPackUnit 6, a request for 4 is sent as 6 and the pack alert flag is set. Larger
     * quantities go through roundToSellPack.
     */
    fun changeCartQuantity(product: ProductItem, quantity: Int, typeOfCut: String) {
        val result: Int
        if (quantity == 0) {
            cartRepository.addProduct(product, this)
        } else {
            result = if (quantity < (product.sellPackUnit ?: 1)) (product.sellPackUnit ?: 1) else roundToSellPack(product, quantity)
            if (quantity != result) {
                product.showPackAddedAlert = true
            }
            cartRepository.changeCutType(product, result, typeOfCut, this)
        }

        // The tagging links are tracked after every call, whichever cart branch ran, and are
        // skipped when null.
        sendTrackingImpression(product.ebTagging?.add2cartLink)
        sendTrackingClick(product.ebTagging?.clickLink)
    }

    /**
     * The product is stored locally before the list request; the nonFood site selects the non-food
     * list call, and a null client id is sent as an empty string.
     */
    fun addProductToFavorites(clientId: String?, product: ProductItem) {
        favoriteRepository.saveFavoriteSite(product)
        if (product.site == "nonFood") {
            ecommerceCalls.loadMyEcommerceListNonFood(clientId ?: "", FavouriteListProcessor(this))
        } else {
            ecommerceCalls.loadMyEcommerceList(clientId ?: "", FavouriteListProcessor(this))
        }
    }

    fun addToCart(product: ProductItem, quantity: Int, typeOfCut: String) {
        // A product already in the cart gets its new total sent: 2 in cart plus 1 gives 3. Only a
        // first add sends the ADD_TO_CART event.
        if (product.addedToCart > 0) {
            val newQuantity = product.addedToCart + quantity
            cartRepository.changeCutType(product, newQuantity, typeOfCut, this)
        } else {
            cartRepository.changeQuantity(product, quantity, typeOfCut, this)
            AnalyticsTagger.sendProductEvent(EcommerceEvent.ADD_TO_CART, product, context.findActivity(), quantity, "search", "", "comprar")
        }
        sendTrackingImpression(product.ebTagging?.add2cartLink)
        sendTrackingClick(product.ebTagging?.clickLink)
    }

    fun removeFromCart(product: ProductItem, quantity: Int, typeOfCut: String) {
        // When exactly one pack is in the cart, the product goes to addProduct and the
        // REMOVE_TO_CART event is sent. Otherwise the quantity is added to the current amount, so
        // 12 and -6 give 6.
        if (product.addedToCart == (product.sellPackUnit ?: 1)) {
            cartRepository.addProduct(product, this)
            AnalyticsTagger.sendProductEvent(EcommerceEvent.REMOVE_TO_CART, product, context.findActivity(), quantity, "search", "", "comprar")
        } else {
            val newQuantity = product.addedToCart + quantity
            cartRepository.changeCutType(product, newQuantity, typeOfCut, this)
        }
        sendTrackingImpression(product.ebTagging?.add2cartLink)
        sendTrackingClick(product.ebTagging?.clickLink)
    }

    fun clearSelectedFacets() {
        selectedFacets.clear()
    }

    /**
     * Returns at most four entries: the first two stored trends, then the first two next queries
     * when they exist.
     */
    fun buildSuggestions(): ArrayList<SearchSuggestion> {
        val suggestions = ArrayList<SearchSuggestion>()
        for (trend in trends) {
            if (suggestions.size < 2) {
                suggestions.add(SearchSuggestion(trend.name, SearchSuggestion.SuggestionType.TREND))
            }
        }

        if (nextQueries != null && !nextQueries!!.isEmpty()) {
            suggestions.add(SearchSuggestion(nextQueries!![0].query, SearchSuggestion.SuggestionType.NEXTQUERY))
        }
        if (nextQueries != null && nextQueries!!.size > 1) {
            suggestions.add(SearchSuggestion(nextQueries!![1].query, SearchSuggestion.SuggestionType.NEXTQUERY))
        }
        return suggestions
    }

    /**
     * A query already in the list is left where it is. A new one is put in front of at most four
     * older entries: [a, b, c, d, e] plus x gives [x, a, b, c, d].
     */
    fun saveRecentSearch() {
        if (currentWordKey.length > 0) {
            val searchName = ArrayList<String>()
            recentSearches = PreferenceStore.getRecentSearches()
            if (recentSearches.indexOf(currentWordKey) == -1) {
                if (recentSearches.size > 4) {
                    for (i in 0..3) {
                        searchName.add(recentSearches[i])
                    }
                } else {
                    searchName.addAll(recentSearches)
                }
                recentSearches.clear()
                recentSearches.add(currentWordKey)
                recentSearches.addAll(searchName)
                PreferenceStore.setRecentSearches(recentSearches)
            }
        }
    }

    /**
     * Set before searching, since results, suggestions and the fromFinder gate all depend on it.
     */
    fun attachView(view: SearchView, fromFinder: Boolean) {
        this.view = view
        this.fromFinder = fromFinder
    }

    fun clearView() {
        view = null
    }

    /**
     * Up to two recent searches come first, then trends until four entries: recent [a, b, c] and
     * five trends give a, b and the first two trends.
     */
    private fun showSuggestions(trends: ArrayList<TrendItem>) {
        val suggestions = ArrayList<SearchSuggestion>()
        val recentSearches = PreferenceStore.getRecentSearches()
        if (!recentSearches.isEmpty()) {
            if (recentSearches.size > 1) {
                for (i in 0..1) {
                    suggestions.add(SearchSuggestion(recentSearches[i], SearchSuggestion.SuggestionType.LAST_SEARCH))
                }
            } else {
                for (recentSearch in recentSearches) {
                    suggestions.add(SearchSuggestion(recentSearch, SearchSuggestion.SuggestionType.LAST_SEARCH))
                }
            }
        }
        for (trend in trends) {
            if (suggestions.size < 4) {
                suggestions.add(SearchSuggestion(trend.name, SearchSuggestion.SuggestionType.TREND))
            }
        }
        view?.showSuggestionList(suggestions)
    }

    fun loadCitrusAdClicks(citrusAdId: String) {
        ecommerceCalls.sendSponsoredProductImpression2(citrusAdId, SendSponsoredProductMetricCallback(this))
    }

    fun loadCitrusAdImpressions(citrusAdId: String) {
        ecommerceCalls.sendSponsoredProductClick2(citrusAdId, SendSponsoredProductMetricCallback(this))
    }

    private fun sendTrackingImpression(pixel: String?) {
        if (pixel != null) {
            analyticsCalls.trackScreenView(pixel)
        }
    }

    private fun sendTrackingClick(clickUrl: String?) {
        if (clickUrl != null) {
            analyticsCalls.trackEvent(clickUrl)
        }
    }

    /**
     * Removes only the first entry equal to the name and saves; when no entry matches, nothing is
     * written back.
     */
    fun removeRecentSearch(name: String) {
        recentSearches = PreferenceStore.getRecentSearches()
        for (i in recentSearches.indices) {
            if (recentSearches[i] == name) {
                recentSearches.removeAt(i)
                PreferenceStore.setRecentSearches(recentSearches)
                break
            }
        }
    }

    /**
     * A null offset makes this a first-page search, so onSearchResults takes its full path; an
     * empty query keeps the previous currentWordKey and then clears suggestions in doSearch.
     */
    fun setSearchTermAndDoSearch(wordKey: String, sortByPrice: SortOption) {
        if (wordKey.isNotEmpty()) {
            currentWordKey = wordKey
        }
        doSearch(wordKey, sortByPrice, null)
    }

    /**
     * Marks the product as over volume with the server message and clears its other update and
     * alert flags before the view redraws it.
     */
    override fun onServerError(product: ProductItem, cookieSession: String?, message: String) {
        product.volumeErrorMsg = true
        product.productStateUpdate = false
        product.typeOfCutToUpdate = ""
        product.limitExceeded = false
        product.showPackAddedAlert = false
        product.volumeExceeded = true
        product.messageVolumeExceeded = message
        view?.showVolumeExceeded(product)
    }

    override fun onMaxLimitExceeded(
        product: ProductItem,
        maxLimitExceededError: MaxLimitExceededError,
        typeOfCut: String,
        cookieSession: String?,
        cuantityToBuy: Int
    ) {
        // A null quantity in the error leaves the product untouched and sends nothing.
        val quantity = maxLimitExceededError.params?.item?.quantity
        if (quantity != null) {
            val intValue = quantity.toInt()
            // With pack 6, a limit of 12 divides evenly, so stock and max are capped at 12 and 12
            // is sent. A limit of 10 only records the limit and sends the current cart amount
            // again.
            if (intValue % (product.sellPackUnit ?: 1) == 0) {
                product.unitsInStock = intValue
                product.maxStock = intValue
                product.maxLimitExceeded = true
                product.valueLimitExceeded = intValue
                changeCartQuantity(product, intValue, typeOfCut)
                return
            }
            product.maxLimitExceeded = true
            product.valueLimitExceeded = intValue
            changeCartQuantity(product, product.addedToCart, typeOfCut)
        }
    }

    /**
     * Colours the part of the suggestion after the typed length; onAutoCompleteResponse only calls
     * this after the typed text matched the trend's prefix, so the span fits inside the name.
     * Without an application instance, no suggestion is shown.
     */
    private fun showHighlightedSuggestion(productName: String) {
        val applicationClass = MainApplication
        if (applicationClass.application != null) {
            val text = SpannableString(productName)
            val color = applicationClass.application!!.applicationContext.getColor(R.color.switchTextDisable)
            val colorSpan = ForegroundColorSpan(color)
            text.setSpan(colorSpan, (view?.searchText ?: "").length, productName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            view?.showSuggestionText(text)
        }
    }

    /**
     * Resends the stored analytics in a fixed order: content group, page depth, facets, sort,
     * type, then the results view. Empty tags and a null offset or facet map are skipped.
     */
    fun restoreState() {
        AnalyticsTagger.sendContentGroupEvent(ScreenTag.SEARCH.tag)
        val offset = startOffset
        if (offset != null) {
            trackPaginationTag(offset)
        }
        val groups = facetGroups
        if (groups != null) {
            AnalyticsTagger.sendRefinementFacetEvent(groups)
        }
        if (refinementSort.length > 0) {
            AnalyticsTagger.sendRefinementSortEvent(refinementSort)
        }
        if (refinementType.length > 0) {
            AnalyticsTagger.sendRefinementTypeEvent(refinementType)
        }
        view?.trackResultsView(resultsAnalytics, "search", refinementType, refinementSort)
    }

    /**
     * Page depth comes from the response's page offset. Rows already placed as sponsored are
     * removed before they are passed to the view to be added to the list; an empty page does
     * nothing.
     */
    override fun onRedirectResults(response: FinderResult, cookieSessionId: String) {
        if (response.content.products.size > 0) {
            val offset = response.analytics?.empathy?.pageOffset
            if (offset != null) {
                trackPaginationTag(offset.toInt())
            }
            val availableProducts = ArrayList(filterShownProducts(response.content.products))
            view?.showProductsUpdated(availableProducts)
        }
    }

    /**
     * The flag is set before launching, so repeat calls for the same search do nothing even when
     * resultContent is null or the request fails. Any exception in the work is logged and ends it.
     */
    fun loadPeltaFenBanners() {
        if (!peltaFenLoaded) {
            peltaFenLoaded = true
            coroutineScope.launch {
                val content = resultContent ?: return@launch
                try {
                    handleContent(content)
                } catch (e: Exception) {
                    logMessage("getPeltaFenBannersError: ${e.message}")
                }
            }
        }
    }

    fun sendBannerClick() {
        coroutineScope.launch {
            // Nothing is sent until handleContent has set a content id; the operation and space
            // ids are null when no banner was placed.
            contentId?.let {
                sendPeltaFenEventUseCase.performAction(
                    PeltaFenEventRequest(
                        "YOUR_PELTAFEN_PROJECT_ID",
                        "YOUR_PELTAFEN_SECRET_KEY",
                        TrackingEvent.BANNER_CLICKED.value,
                        PayLoad(
                            pageType = "search",
                            storeId = searchTerm,
                            bannerPosition = "incontent",
                            bannerType = "banner",
                            operationId = currentBanner?.operationId,
                            pageId = contentId,
                            spaceId = currentBanner?.spaceId
                        )
                    )
                )
            }
        }
    }

    /**
     * frequentCategory becomes the content id; a null value stops here, so no page-view event,
     * banner request or click event follows.
     */
    private suspend fun handleContent(content: SearchContent) {
        val products = content.products
        contentId = content.frequentCategory
        if (contentId == null) return
        sendPeltaFenEventUseCase.performAction(
            PeltaFenEventRequest(
                "YOUR_PELTAFEN_PROJECT_ID",
                "YOUR_PELTAFEN_SECRET_KEY",
                TrackingEvent.PAGE_VIEWED.value,
                PayLoad(
                    pageType = "search",
                    storeId = searchTerm,
                    pageId = contentId
                )
            )
        )
        // The banner is requested whether or not the page view event succeeded
        loadPeltaFenBanner(products)
    }

    /**
     * Clears the banner first, so a skipped or empty request leaves sendBannerClick without
     * operation and space ids.
     */
    private suspend fun loadPeltaFenBanner(productsList: ArrayList<ProductItem>) {
        currentBanner = null
        val activity = context.findActivity()
        val oTPublishersHeadlessSDK = OTPublishersHeadlessSDK(activity)
        // Only a consent status of exactly 1 for the configured group lets the banner request go
        // out.
        if (oTPublishersHeadlessSDK.getConsentStatusForGroupId(getOneTrustGroupId()) != 1) return
        getPeltaFenBannerSearchUseCase.getBanner(
            contentId ?: "",
            "categories"
        ).onSuccess {
            // With no banner in a successful response, the lambda returns from
            // loadPeltaFenBanner, so no product is inserted and no banner-viewed event is sent.
            // currentBanner stays null, having been cleared above.
            val banner = it.banner ?: return
            currentBanner = banner
            val product = ProductItem(url = it.banner?.redirectionUrl).apply {
                referenceId = "peltafen"
                imageUrl = it.banner?.imageUrl
            }
            // The list and the view are touched on the main thread, since this coroutine otherwise
            // runs on the IO dispatcher.
            withContext(Dispatchers.Main) {
                // The banner goes at position 9 at most
                productsList.add(minOf(9, (productsList.size - 1).coerceAtLeast(0)), product)
                view?.showProducts(productsList, alternativeKeyword)
            }
            sendPeltaFenEventUseCase.performAction(
                PeltaFenEventRequest(
                    "YOUR_PELTAFEN_PROJECT_ID",
                    "YOUR_PELTAFEN_SECRET_KEY",
                    TrackingEvent.BANNER_VIEWED.value,
                    PayLoad(
                        pageType = "search",
                        storeId = searchTerm,
                        bannerPosition = "incontent",
                        bannerType = "banner",
                        operationId = banner.operationId,
                        pageId = contentId,
                        spaceId = banner.spaceId
                    )
                )
            )
        }
    }

    /**
     * Supplies the consent group id that loadPeltaFenBanner checks, read from remote config each
     * time.
     */
    private fun getOneTrustGroupId(): String? {
        return remoteConfig.getString(RemoteConfigKey.ONETRUST_COOKIE_CODE.remoteName)
    }

}
