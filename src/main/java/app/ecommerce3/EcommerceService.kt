/*
 * Wraps the e-commerce REST calls. Each public method builds a Retrofit call on
 * RetrofitService.instance.ecommerceService or through one of the URL helpers, and most log the
 * built request via logMessage. The call is then enqueued, so the Callback<String> receives the
 * result asynchronously. Sponsored and spotlight requests go out only when customerRepository has
 * an accountId, with a Gson-serialized SponsoredProductsBody as payload. Listing, catalog and
 * detail loads first ask getClientId for a session token; catalog and detail loads are skipped
 * when none is available.
 */
package app.ecommerce3

import analytics2.AnalyticsTracker
import app.coupon2.logMessage
import app.ecommerce.EcommercePresenter.Companion.PriceRange
import logging.Logger2
import app.customer.CustomerRepository
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.interfaces.getMoreProductsEcommerceUrlDefault
import com.vellarix.crfmobile.base.net.interfaces.getProductsEcommerceUrlDefault
import com.vellarix.crfmobile.base.net.interfaces.getProductsEcommerceUrlPriceRangeDefault
import com.vellarix.crfmobile.base.net.interfaces.getProductsEcommerceWithSortDefault
import com.vellarix.crfmobile.ecommerce.model.CreateListRequest
import com.vellarix.crfmobile.ecommerce.model.ProductModelView
import com.vellarix.crfmobile.ecommerce.model.SponsoredProductsBody
import network.RetrofitService
import retrofit2.Call
import retrofit2.Callback
import session5.GetSyncUserIdUseCase

class EcommerceService(
    private val customerRepository: CustomerRepository,
    private val getSyncUserIdUseCase: GetSyncUserIdUseCase
    ) {

    /**
     * Reads the session token from getSyncUserIdUseCase. A failure result is logged under the
     * "EcommerceCalls" tag and turned into null, so callers only branch on token versus no token.
     */
    private fun getClientId(): String? {
        return getSyncUserIdUseCase.getSessionToken().fold(
            onSuccess = { it },
            onFailure = {
                Logger2.instance.error("EcommerceCalls", "Error getting client id", it)
                null
            }
        )
    }

    /**
     * Requests one ad for the given slot on the "bnx-home" placement with the fixed filter
     * [["platform:Android"]]. Without an accountId nothing is sent and the callback is never
     * called.
     */
    fun loadSponsoredProductsForSlot(slotId: String, callback: Callback<String>) {
        customerRepository.accountId?.let { id ->

            val gson = Gson()

            gson.toJson(
                SponsoredProductsBody(
                    placement = "bnx-home",
                    numberAds = 1,
                    filter = listOf(arrayListOf("platform:Android",)),
                    slotId = slotId
                )
            ).also {
                RetrofitService.instance.ecommerceService.getBannerXSponsoredProducts(it)
                    .enqueue(callback)
            }
        }
    }

    /**
     * Uses the same home placement as loadSponsoredProductsForSlot, but with the caller's filter
     * and the fixed slot "Home_Food_Spotlight".
     */
    fun loadHomeSpotlight(filter: List<List<String>>, callback: Callback<String>) {

        customerRepository.accountId?.let { accountId ->

            val gson = Gson()

            // The analytics event is sent with the account id before the request is built, so it
            // fires even if the request later fails.
            AnalyticsTracker.sendEvent(accountId)

            gson.toJson(
                SponsoredProductsBody(
                    placement = "bnx-home",
                    numberAds = 1,
                    filter = filter,
                    slotId = "Home_Food_Spotlight"
                )
            ).also {
                RetrofitService.instance.ecommerceService.getBannerXSponsoredProducts(it)
                    .enqueue(callback)
            }
        }
    }

    /**
     * Category cross-sell variant with the fixed slot "Category_Spotlight" on
     * "bnx-category-cross-sell", one ad and the caller's filter. It is skipped without an
     * accountId.
     */
    fun loadCategorySpotlight(filter: List<List<String>>, callback: Callback<String>) {
        customerRepository.accountId?.let {
            Gson().also {gson->
                gson.toJson(
                    SponsoredProductsBody(
                        slotId = "Category_Spotlight",
                        placement = "bnx-category-cross-sell",
                        numberAds = 1,
                        filter = filter
                    )
                ).also {
                    RetrofitService.instance.ecommerceService.getBannerXSponsoredProducts(it).enqueue(callback)
                }
            }


        }

    }


    /**
     * Logs and enqueues getMyEcommerceList; the non-food variant below differs only by passing
     * modifier "nonFood".
     */
    fun loadMyEcommerceList(clientId: String, callback: Callback<String>) {
        RetrofitService.instance.ecommerceService.getMyEcommerceList()
            .apply {
                logMessage(request().toString())
            }
            .enqueue(callback)
    }

    fun loadMyEcommerceListNonFood(clientId: String, callback: Callback<String>) {
        RetrofitService.instance.ecommerceService.getMyEcommerceListNonFood(modifier = "nonFood")
            .apply {
                logMessage(request().toString())
            }
            .enqueue(callback)
    }

    /**
     * Search ads go to getFinderSponsoredProducts with slot "Sponsor_Product" and the search term.
     * Placement and numberAds keep SponsoredProductsBody's defaults.
     */
    fun loadSponsoredFinderProducts(searchTerm: String, filter: List<List<String>>,
            callback: Callback<String>){

        customerRepository.accountId?.let { id ->

            val gson = Gson()

            gson.toJson(
                SponsoredProductsBody(
                    slotId = "Sponsor_Product",
                    filter = filter,
                    searchTerms = searchTerm
                )
            ).also {
                RetrofitService.instance.ecommerceService.getFinderSponsoredProducts(it)
                    .enqueue(callback)
            }

        }


    }

    /**
     * Loads a further listing page with start passed as page, defaultPerShow 20, sold-out products
     * hidden and isLastPage false.
     */
    fun loadProductListing(
        urlTrace: String, start: Int, sortValue: String, callback: Callback<String>
    ) {

        // Both branches build the call with identical arguments, so a request is sent whether or
        // not a session token is found. The lookup still runs and logs any failure.
        if(getClientId() == null) {
            getMoreProductsEcommerceUrlDefault(
                ecommService = RetrofitService.instance.ecommerceService,
                urlTrace = urlTrace,
                page = start,
                showSoldOutProducts = false,
                sortRule = sortValue,
                isLastPage = false,
                defaultPerShow = 20
            ).apply {
                logMessage(request().toString())
            }.enqueue(callback)

        } else {

            getMoreProductsEcommerceUrlDefault(
                ecommService = RetrofitService.instance.ecommerceService,
                urlTrace = urlTrace,
                page = start,
                showSoldOutProducts = false,
                sortRule = sortValue,
                isLastPage = false,
                defaultPerShow = 20
            ).apply {
                logMessage(request().toString())
            }.enqueue(callback)

        }
    }

    /**
     * Analytics for a product detail page always request site "food".
     */
    fun loadPdpAnalytics(productId: String?, typeId: String?, callback: Callback<String>) {
        RetrofitService.instance.ecommerceService.getPdpAnalytics(
            productId = productId, site = "food"
        )
            .apply {
                logMessage(request().toString())
            }
            .enqueue(callback)
    }

    fun loadProductCatalog(smsId: String, callback: Callback<String>) {
        // Without a session token nothing is enqueued and the callback is never invoked, so a
        // caller waiting on it gets no response.
        if(getClientId() != null) {
            RetrofitService.instance.ecommerceService.getProductCatalog(smsId)
                .apply {
                    logMessage(request().toString())
                }
                .enqueue(callback)
        }
    }
    fun loadProductDetails(productId: String, type: String, callback: Callback<String>, csID: String = "") {
        if (getClientId() != null) {
            // An empty csID selects the two-argument getProductDetails overload; any other value
            // is passed as a third argument.
            if (csID.isEmpty()) {
                RetrofitService.instance.ecommerceService.getProductDetails(type, productId)
                    .apply {
                        logMessage(request().toString())
                    }
                    .enqueue(callback)
            } else {
                RetrofitService.instance.ecommerceService.getProductDetails(type, productId, csID)
                    .apply {
                        logMessage(request().toString())
                    }
                    .enqueue(callback)
            }

        }
    }

    /**
     * rating maps to isQuality and defaults to true; offset and limit are forwarded unchanged for
     * paging.
     */
    fun loadProductReviews(
        productId: String,
        offset: Int,
        limit: Int,
        rating: Boolean = true,
        callback: Callback<String>
    ) {
        RetrofitService.instance.ecommerceService.getProductReviews(
            isQuality = rating,
            productId = productId,
            offset = offset,
            limit = limit
        )
            .apply {
                logMessage(request().toString())
            }
            .enqueue(callback)
    }

    /**
     * Loads a sorted listing with defaultPerShow 10 and sold-out products hidden. As in
     * loadProductListing, a request is sent with or without a session token.
     */
    fun loadSortedProductListing(
        urlTrace: String,
        sortValue: String,
        callback: Callback<String>
    ) {
        if (getClientId() == null) {
            getProductsEcommerceWithSortDefault(
                ecommService = RetrofitService.instance.ecommerceService,
                sortRule = sortValue,
                urlTrace = urlTrace,
                showSoldOutProducts = false,
                defaultPerShow = 10
            ).apply {
                logMessage(request().toString())
            }.enqueue(callback)

        } else {

            getProductsEcommerceWithSortDefault(
                ecommService = RetrofitService.instance.ecommerceService,
                sortRule = sortValue,
                urlTrace = urlTrace,
                showSoldOutProducts = false,
                defaultPerShow = 10
            ).apply {
                logMessage(request().toString())
            }.enqueue(callback)
        }
    }

    /**
     * Initial listing load flagged isFirstLoad with defaultPerShow 1; the token lookup does not
     * change the request.
     */
    fun loadDefaultProductListing(urlTrace: String, callback: Callback<String>) {

        if (getClientId() == null) {

            getProductsEcommerceUrlDefault(
                ecommService = RetrofitService.instance.ecommerceService,
                showSoldOutProducts = false,
                urlTrace = urlTrace,
                isFirstLoad = true,
                defaultPerShow = 1,
            ).apply {
                logMessage(request().toString())
            }
                .enqueue(callback)

        } else {

            getProductsEcommerceUrlDefault(
                ecommService = RetrofitService.instance.ecommerceService,
                showSoldOutProducts = false,
                urlTrace = urlTrace,
                isFirstLoad = true,
                defaultPerShow = 1,
            ).apply {
                logMessage(request().toString())
            }
                .enqueue(callback)
        }
    }

    fun loadProductsPlpAnalytics(navigationId: String?, typeId: String?, callback: Callback<String>) {
        // typeId is lower-cased before sending, so "Food" becomes "food"; a null typeId stays
        // null.
        RetrofitService.instance.ecommerceService.getProductsPLPAnalytics(
            plpId = navigationId, category = typeId?.lowercase()
        ).apply {
            logMessage(request().toString())
        }.enqueue(callback)
    }

    fun loadProductListingByPrice(
        urlTrace: String,
        priceRange: PriceRange,
        sortValue: String?,
        callback: Callback<String>
    ) {

        // The range is sent as "min,max", so minPrice 5 and maxPrice 20 give "5,20". A null
        // sortValue is sent as an empty sort.
        val price = "${priceRange.minPrice},${priceRange.maxPrice}"

        if(getClientId() == null) {
            getProductsEcommerceUrlPriceRangeDefault(
                ecommService = RetrofitService.instance.ecommerceService,
                showSoldOutProducts = false,
                urlTrace = urlTrace,
                isFirstLoad = true,
                defaultPerShow = 1,
                price = price,
                sort = sortValue.orEmpty()
            ).apply {
                logMessage(request().toString())
            }.enqueue(callback)

        } else {

            getProductsEcommerceUrlPriceRangeDefault(
                ecommService = RetrofitService.instance.ecommerceService,
                showSoldOutProducts = false,
                urlTrace = urlTrace,
                isFirstLoad = true,
                defaultPerShow = 1,
                price = price,
                sort = sortValue.orEmpty()
            ).apply {
                logMessage(request().toString())
            }.enqueue(callback)
        }
    }

    fun loadSponsoredProducts(category: String?, placement: String, callback: Callback<String>, csID: String = "") {
        customerRepository.accountId?.let {id ->

            val gson = Gson()

            // Filters form a single inner list. A category "dairy" yields
            // [["platform:Android","category:dairy"]], while a null category yields just
            // [["platform:Android"]].
            val filters: MutableList<String> = ArrayList()
            filters.add("platform:Android")
            category?.let {
                filters.add("category:$it")
            }
            gson.toJson(
                SponsoredProductsBody(
                    placement = placement,
                    filter = listOf(filters)
                )
            ).also {
                // csID chooses the overload as in loadProductDetails: an empty value omits it, any
                // other value is passed on.
                if (csID.isEmpty()) {
                    RetrofitService.instance.ecommerceService.getSponsoredProducts(it)
                        .enqueue(callback)

                } else {
                    RetrofitService.instance.ecommerceService.getSponsoredProducts(it, csID)
                        .enqueue(callback)
                }
            }
        }
    }

    fun saveProductOnFavoriteLists2(
        clientId: String,
        onlySelectedLists: List<String>,
        product: List<ProductModelView>,
        callback: Callback<String>
    ) {
        // The selected list ids and products travel together in one CreateListRequest, and this
        // call is not logged.
        val request = CreateListRequest(
            shoppingList = onlySelectedLists,
            product = product
        )
        RetrofitService.instance.ecommerceService.saveProductOnFavoriteLists(request)
            .enqueue(callback)
    }

    fun sendProductReview(
        clientId: String,
        name: String,
        title: String,
        reviewText: String,
        assessment: Int,
        productId: String,
        npsAssessment: Int,
        callback: Callback<String>
    ) {
        // Review fields go out under snake_case keys such as review_text and nps_assessment, with
        // assessment and npsAssessment kept as numbers.
        HashMap<String, Any>().apply {
            put("name", name)
            put("title", title)
            put("review_text", reviewText)
            put("assessment", assessment)
            put("product_id", productId)
            put("nps_assessment", npsAssessment)
        }.let {
            RetrofitService.instance.ecommerceService.sendReview(it)
                .apply {
                    logMessage(request().toString())
                }
                .enqueue(callback)
        }
    }

    /**
     * Click and impression tracking are enqueued without logging, and the ad id is passed through
     * unchanged.
     */
    fun sendSponsoredProductClick2(citrusAdId: String, callback: Callback<String>) {
        RetrofitService.instance.ecommerceService.sendSponsoredProductClick(citrusAdId)
            .enqueue(callback)
    }

    fun sendSponsoredProductImpression2(citrusAdId: String, callback: Callback<String>) {
        RetrofitService.instance.ecommerceService.sendSponsoredProductImpression(citrusAdId)
            .enqueue(callback)
    }

}
