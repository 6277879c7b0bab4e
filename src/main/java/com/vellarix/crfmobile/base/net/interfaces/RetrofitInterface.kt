/*
 * Declares the shop's HTTP calls as Retrofit methods, grouped by area. Each one returns a Call
 * that has not yet run, and the caller must execute or enqueue it once. Most request data travels
 * in query parameters, even on POST, PUT and DELETE; only some calls send a body. Kotlin default
 * arguments here are filled in at the Kotlin call site, so Java callers must pass every argument;
 * the top-level helpers at the end fix common sets for the cart and listing calls. In
 * searchProduct the filters list becomes one filter parameter per element, so an empty list sends
 * none, while filter_operator is always sent.
 */
package com.vellarix.crfmobile.base.net.interfaces

import com.vellarix.crfmobile.ecommerce.model.CreateListRequest
import com.vellarix.crfmobile.model.checkout.ActivateEmployeeDiscountRequest
import com.vellarix.crfmobile.model.checkout.ActivateLoyaltyCouponRequest
import com.vellarix.crfmobile.model.checkout.ActivateNoLoyaltyCouponRequest
import com.vellarix.crfmobile.model.checkout.AddSelnoraCouponsRequest
import com.vellarix.crfmobile.model.checkout.AddressInfoCheckout
import com.vellarix.crfmobile.model.checkout.AllowSubstitutions
import com.vellarix.crfmobile.model.checkout.CheckoutBillingData
import com.vellarix.crfmobile.model.creditcardpayment.PaymentCreditCardRequest
import com.vellarix.crfmobile.model.giftcardpayment.GiftCardBalanceRequest
import com.vellarix.crfmobile.model.giftcardpayment.PaymentGiftCardRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The shop's own services (cart, e-commerce, finder and address look-up) that RetrofitService
 * builds once per host. Every call answers raw text, which the app's ApiCallback subclasses parse
 * into their model; null query values are left out of the request.
 */
interface RetrofitInterface {

    // ANALYTICS: a tracking pixel hit on a full URL
    @GET
    fun sendAnalytics(@Url url: String): Call<String>

    // CART (carrefourService / carrefourCookieService)
    @GET("cart")
    fun getCart(
        @Query("per_page") defaultPerShow: Int = 1
    ): Call<String>

    /**
     * By default this asks for address information to be included, as mobile, with one item per
     * page; the Booleans are sent as "true" or "false".
     */
    @GET("cart/checkout")
    fun getCartCheckOut(
        @Query("skip_address_information") skipAddressInformation: Boolean = false,
        @Query("is_mobile") isMobile: Boolean = true,
        @Query("per_page") defaultPerShow: Int = 1
    ): Call<String>

    /**
     * Quantity and every other value travel in the query, with no body; app_or_web and added_from
     * are required and so always sent.
     */
    @POST("cart/products")
    fun addProduct(
        @Query("product_id") productId: String,
        @Query("ean") productEan: String,
        @Query("quantity") quantity: Int,
        @Query("site") site: String?,
        @Query("type_of_cut") typeOfCut: String?,
        @Query("special_offer") specialOffer: String?,
        @Query("app_or_web") appOrWeb: String,
        @Query("added_from") addedFrom: String
    ): Call<String>

    /** Empties the cart (the cart summary's "delete cart"). */
    @DELETE("cart")
    fun deleteCart(): Call<String>

    /**
     * No quantity is sent; the product is named by product_id and ean, plus special_offer and site
     * when given.
     */
    @DELETE("cart/products")
    fun deleteProduct(
        @Query("product_id") productId: String,
        @Query("ean") productEan: String,
        @Query("special_offer") specialOffer: String?,
        @Query("site") site: String?,
        @Query("added_from") addedFrom: String
    ): Call<String>

    /**
     * Takes exactly addProduct's parameters, but uses PUT on the same path.
     */
    @PUT("cart/products")
    fun updateProduct(
        @Query("product_id") productId: String,
        @Query("ean") productEan: String,
        @Query("quantity") quantity: Int,
        @Query("site") site: String?,
        @Query("type_of_cut") typeOfCut: String?,
        @Query("special_offer") specialOffer: String?,
        @Query("app_or_web") appOrWeb: String,
        @Query("added_from") addedFrom: String
    ): Call<String>

    // CHECKOUT (carrefourCookieService): coupons, discounts, substitutions, delivery and billing of the cart
    @GET("cart/checkout/recommended-products")
    fun getCheckoutRecommendedProducts(): Call<String>

    /**
     * The loyalty coupons go in the body, whereas applyCoupon below puts one coupon's id in the
     * path and its data in the body.
     */
    @PUT("cart/checkout/coupons")
    fun validateLoyaltyCoupons(@Body request: ActivateLoyaltyCouponRequest): Call<String>

    @PUT("cart/checkout/coupons/{couponId}")
    fun applyCoupon(@Path("couponId") couponId: String, @Body request: ActivateNoLoyaltyCouponRequest): Call<String>

    /**
     * The coupon selection goes in the request body rather than in the query.
     */
    @PUT("cart/checkout/selnora-coupons")
    fun setSelnoraCoupons(@Body request: AddSelnoraCouponsRequest): Call<String>

    @PUT("cart/checkout/employee-discount")
    fun setEmployeeDiscount(@Body request: ActivateEmployeeDiscountRequest): Call<String>

    @PUT("cart/checkout/allow-substitutions")
    fun setAllowSubstitutions(@Body request: AllowSubstitutions): Call<String>

    /**
     * Both ids are optional; with both null the PUT carries no parameters at all.
     */
    @PUT("cart/checkout/delivery-point")
    fun setDeliveryPoint(@Query("drive_id") driveId: String?, @Query("address_id") addressId: String?): Call<String>

    @PUT("cart/checkout/time-slots/{timeSlotId}")
    fun setTimeSlot(@Path("timeSlotId") timeSlotId: String): Call<String>

    /**
     * The sale point is a string-to-string map body, so its keys are chosen by the caller rather
     * than by a typed request class.
     */
    @PUT("cart/checkout/sale-point")
    fun setSalePoint(@Body salePoint: Map<String, String>): Call<String>

    /**
     * The address id goes in the path and the full address in the body.
     */
    @PUT("cart/checkout/delivery-addresses/{addressId}")
    fun setDeliveryAddress(@Path("addressId") addressId: String, @Body address: AddressInfoCheckout): Call<String>

    @PUT("cart/checkout/billing")
    fun setBillingData(@Body billingData: CheckoutBillingData): Call<String>

    // DELIVERY (carrefourCookieService): delivery by postal code or address, drive points, time slots
    @GET("delivery/postal-codes/{postalCode}")
    fun checkPostalCodeDelivery(
        @Path("postalCode") postalCode: String,
        @Query("days_to_view") daysToView: String,
        @Query("is_drive") isDrive: Boolean
    ): Call<String>

    /**
     * days_to_view and search_by are always sent; search_value is optional.
     */
    @GET("delivery/time-slots")
    fun getDeliveryTimeSlots(
        @Query("days_to_view") daysToView: String,
        @Query("search_by") searchBy: String,
        @Query("search_value") searchValue: String?
    ): Call<String>

    @GET("delivery/drives")
    fun getDrives(): Call<String>

    /**
     * Time slots of one area; days_to_view is a String here and is sent exactly as given.
     */
    @GET("delivery/areas/{area}/time-slots")
    fun getTimeSlots(@Path("area") area: String, @Query("days_to_view") daysToView: String): Call<String>

    /**
     * PUT on a single drive under the same collection that getDrives reads.
     */
    @PUT("delivery/drives/{storeId}")
    fun setDriveRalriVio(@Path("storeId") storeId: String): Call<String>

    /**
     * PUT on the same postal-code path that checkPostalCodeDelivery reads, but without its query
     * values.
     */
    @PUT("delivery/postal-codes/{postalCode}")
    fun setDeliveryRalriVio(@Path("postalCode") postalCode: String): Call<String>

    // PRODUCT LISTINGS (ecommerceService); urlTrace is the listing's own path
    @GET
    fun getProductsEcommerceUrl(
        @Url urlTrace: String,
        @Query("offset") page: Int? = null,
        @Query("show_sold_out") showSoldOutProducts: Boolean = false,
        @Query("sort") sortRule: String? = null,
        @Query("last_page") isLastPage: Boolean? = null,
        @Query("first_load") isFirstLoad: Boolean? = null,
        @Query("price") price: String? = null,
        @Query("per_page") defaultPerShow: Int = 20
    ): Call<String>

    /**
     * type and productId both form the path, and csId is added only when given.
     */
    @GET("ecommerce/products/{type}/{productId}")
    fun getProductDetails(
        @Path("type") type: String,
        @Path("productId") productId: String,
        @Query("csId") csID: String? = null
    ): Call<String>

    @GET("ecommerce/products/catalog")
    fun getProductCatalog(@Query("sms") smsId: String): Call<String>

    /**
     * Reviews are paged by offset and limit, and is_quality is always sent.
     */
    @GET("ecommerce/products/{productId}/reviews")
    fun getProductReviews(
        @Path("productId") productId: String,
        @Query("is_quality") isQuality: Boolean,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Call<String>

    /**
     * The review is a free-form map body, so its keys are not checked at compile time.
     */
    @POST("ecommerce/products/reviews")
    fun sendReview(@Body review: HashMap<String, Any>): Call<String>

    @GET("ecommerce/analytics/pdp")
    fun getPdpAnalytics(@Query("product_id") productId: String?, @Query("site") site: String): Call<String>

    /**
     * Either id may be null, in which case the request carries only the other or neither.
     */
    @GET("ecommerce/analytics/plp")
    fun getProductsPLPAnalytics(@Query("plp_id") plpId: String?, @Query("category") category: String?): Call<String>

    /**
     * Declared as a property, so Retrofit sees its getter. Each read of analyticsCheckout builds a
     * new Call, and each Call runs only once.
     */
    @get:GET("ecommerce/analytics/checkout")
    val analyticsCheckout: Call<String>

    // SPONSORED PRODUCTS: the body is the JSON of a SponsoredProductsBody
    @POST("ecommerce/sponsored/products")
    fun getSponsoredProducts(@Body body: String, @Query("csId") csID: String? = null): Call<String>

    /**
     * Like getSponsoredProducts, the body is JSON text the caller has already built.
     */
    @POST("ecommerce/sponsored/banners")
    fun getBannerXSponsoredProducts(@Body body: String): Call<String>

    @POST("ecommerce/sponsored/finder")
    fun getFinderSponsoredProducts(@Body body: String): Call<String>

    /**
     * The ad id goes in the path; click and impression differ only in the last path segment.
     */
    @POST("ecommerce/sponsored/{adId}/click")
    fun sendSponsoredProductClick(@Path("adId") citrusAdId: String): Call<String>

    @POST("ecommerce/sponsored/{adId}/impression")
    fun sendSponsoredProductImpression(@Path("adId") citrusAdId: String): Call<String>

    // LISTS
    @GET("ecommerce/lists/mine")
    fun getMyEcommerceList(@Query("modifier") modifier: String? = null): Call<String>

    /**
     * Same endpoint as getMyEcommerceList, but modifier is required here and so always sent; the
     * other omits it by default.
     */
    @GET("ecommerce/lists/mine")
    fun getMyEcommerceListNonFood(@Query("modifier") modifier: String): Call<String>

    @POST("ecommerce/lists/products")
    fun saveProductOnFavoriteLists(@Body request: CreateListRequest): Call<String>

    /**
     * The list's fields go in a string map body, while default goes in the query as true or false.
     */
    @POST("ecommerce/users/{userId}/lists")
    fun createShoppingList(
        @Path("userId") userId: String,
        @Body body: HashMap<String, String>,
        @Query("default") isDefault: Boolean
    ): Call<String>

    /**
     * userId, listId and skuId together pick the product to remove; deleteList below removes the
     * whole list.
     */
    @DELETE("ecommerce/users/{userId}/lists/{listId}/products/{skuId}")
    fun deleteProductFromList(
        @Path("userId") userId: String,
        @Path("listId") listId: String,
        @Path("skuId") productSkuId: String
    ): Call<String>

    @DELETE("ecommerce/users/{userId}/lists/{listId}")
    fun deleteList(@Path("userId") userId: String, @Path("listId") listId: String): Call<String>

    /**
     * The dates are strings sent as given. Here modifier is optional, while getNonFoodLists on the
     * same path requires it.
     */
    @GET("ecommerce/users/{userId}/lists")
    fun getShoppingLists(
        @Path("userId") userId: String,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String,
        @Query("modifier") modifier: String? = null
    ): Call<String>

    @GET("ecommerce/users/{userId}/lists")
    fun getNonFoodLists(
        @Path("userId") userId: String,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String,
        @Query("modifier") modifier: String
    ): Call<String>

    // PAYMENT
    // ORDERS: an order's products back into the cart, the last orders, one order, a list's products
    @POST("ecommerce/orders/{orderId}/cart")
    fun addOrderToCart(@Path("orderId") orderId: String): Call<String>

    /**
     * Same POST as addOrderToCart, with an origin query value added.
     */
    @POST("ecommerce/orders/{orderId}/cart")
    fun addOrderToCartParams(@Path("orderId") orderId: String, @Query("origin") origin: String): Call<String>

    @GET("ecommerce/users/{userId}/orders")
    fun getLastOrderList(@Path("userId") userId: String): Call<String>

    @GET("ecommerce/orders/{orderId}")
    fun getOrderDetail(@Path("orderId") orderId: String): Call<String>

    /**
     * details and active are both always sent.
     */
    @GET("ecommerce/lists/{id}/products")
    fun getProductsList(
        @Path("id") id: String,
        @Query("details") withDetails: Boolean,
        @Query("active") active: Boolean
    ): Call<String>

    /**
     * The card alias goes in the path and the payment data in the body.
     */
    @POST("ecommerce/payment/creditcard/{alias}")
    fun handlePaymentCreditCart(@Path("alias") alias: String, @Body request: PaymentCreditCardRequest): Call<String>

    /**
     * A DELETE with no parameters or body.
     */
    @DELETE("ecommerce/payment/giftcards/session")
    fun removeSessionGiftCardCache(): Call<String>

    /**
     * The gift card details go in the body; only the balance path differs from the payment call
     * below.
     */
    @POST("ecommerce/payment/giftcards/balance")
    fun validateGiftCard(@Body request: GiftCardBalanceRequest): Call<String>

    // Paths guessed after the card payment's (app.ecommerce3.GiftCardService, PaypalPaymentService)
    @POST("ecommerce/payment/giftcards/{alias}")
    fun handlePaymentGiftCard(@Path("alias") alias: String, @Body request: PaymentGiftCardRequest): Call<String>

    /**
     * Uses query values only, with no body: java, screen height and width, time zone and lang are
     * always sent, and paymentMethod is optional.
     */
    @POST("ecommerce/payment/paypal")
    fun handlePaymentPaypal(
        @Query("paymentMethod") paymentMethod: String?,
        @Query("java") java: Boolean,
        @Query("scr_height") screenHeight: Int,
        @Query("scr_width") screenWidth: Int,
        @Query("time_zone") timeZone: Int,
        @Query("lang") lang: String
    ): Call<String>

    // PROMOTIONS (urlService: the mobile feeds; paths guessed from the method names)
    @GET("promotions/banner")
    fun getPromotionsBanner(): Call<String>

    /**
     * Like the other promotion and highlighted feeds, this takes no parameters.
     */
    @GET("promotions/generic-advantages")
    fun getGenericAdvantagesCarousel(): Call<String>

    @GET("highlighted/banner")
    fun getHighlightedBanner(): Call<String>

    @GET("highlighted/carousel")
    fun getHighlightedCarousel(): Call<String>

    @GET("highlighted/main-carousel")
    fun getHighlightedMainCarousel(): Call<String>

    @GET("highlighted/custom-carousel")
    fun getHighlightedCustomCarousel(): Call<String>

    // FINDER (finderService)
    @GET("search")
    fun searchProduct(
        @Query("q") query: String,
        @Query("site") site: String,
        @Query("lang") language: String,
        @Query("rows") rows: Int,
        @Query("start") start: Int?,
        @Query("sort") sort: String?,
        @Query("filter") filters: List<String>?,
        @Query("filter_operator") filterOperator: String
    ): Call<String>

    /**
     * Autocomplete takes only q and site, while next-queries and related-tags below also take
     * lang.
     */
    @GET("autocomplete")
    fun getAutoCompleteSearch(@Query("q") query: String, @Query("site") site: String): Call<String>

    @GET("next-queries")
    fun getNextQueries(@Query("q") query: String, @Query("site") site: String, @Query("lang") language: String): Call<String>

    @GET("related-tags")
    fun getRelatedTags(@Query("q") query: String, @Query("site") site: String, @Query("lang") language: String): Call<String>

    /**
     * Suggestions are keyed by site alone, with no query text.
     */
    @GET("suggestions")
    fun getSuggestions(@Query("site") site: String): Call<String>

    // ADDRESS LOOK-UP (deydeService)
    @GET("address/cities")
    fun getDeideCities(@Query("text") text: String, @Query("lang") language: String, @Query("format") format: String): Call<String>

    /**
     * Same path as getDeideCities, narrowed by postal_code.
     */
    @GET("address/cities")
    fun getDeideCitiesCP(
        @Query("text") text: String,
        @Query("postal_code") postalCode: String,
        @Query("lang") language: String,
        @Query("format") format: String
    ): Call<String>

    /**
     * Streets need text, postal_code and code together; lang and format are always sent too.
     */
    @GET("address/streets")
    fun getAddressPo(
        @Query("text") text: String,
        @Query("postal_code") postalCode: String,
        @Query("code") code: String,
        @Query("lang") language: String,
        @Query("format") format: String
    ): Call<String>
}

/** The cart with the default page size unless one is given. */
fun getCartDefault(ecommService: RetrofitInterface, defaultPerShow: Int = 1): Call<String> =
    ecommService.getCart(defaultPerShow = defaultPerShow)

/**
 * Passes arguments in getCartCheckOut's own order, so its defaults match that method's defaults.
 */
fun getCartCheckOutDefault(
    ecommService: RetrofitInterface,
    skipAddressInformation: Boolean = false,
    isMobile: Boolean = true,
    defaultPerShow: Int = 1
): Call<String> = ecommService.getCartCheckOut(skipAddressInformation, isMobile, defaultPerShow)

/**
 * Loads a later page, so offset is always set from page and last_page is always sent. With
 * first_load and price left null, both are omitted. Example: page 20 with the other defaults sends
 * offset=20, show_sold_out=false, last_page=false and per_page=20, with no sort.
 */
fun getMoreProductsEcommerceUrlDefault(
    ecommService: RetrofitInterface,
    urlTrace: String,
    page: Int,
    showSoldOutProducts: Boolean = false,
    sortRule: String? = null,
    isLastPage: Boolean = false,
    defaultPerShow: Int = 20
): Call<String> = ecommService.getProductsEcommerceUrl(
    urlTrace, page = page, showSoldOutProducts = showSoldOutProducts, sortRule = sortRule,
    isLastPage = isLastPage, defaultPerShow = defaultPerShow
)

/**
 * A first load sends no offset but always sends first_load, which is false unless set.
 */
fun getProductsEcommerceUrlDefault(
    ecommService: RetrofitInterface,
    urlTrace: String,
    showSoldOutProducts: Boolean = false,
    isFirstLoad: Boolean = false,
    defaultPerShow: Int = 20
): Call<String> = ecommService.getProductsEcommerceUrl(
    urlTrace, showSoldOutProducts = showSoldOutProducts, isFirstLoad = isFirstLoad, defaultPerShow = defaultPerShow
)

/**
 * Only the sort changes here: offset, first_load, last_page and price are all left out.
 */
fun getProductsEcommerceWithSortDefault(
    ecommService: RetrofitInterface,
    urlTrace: String,
    sortRule: String? = null,
    showSoldOutProducts: Boolean = false,
    defaultPerShow: Int = 20
): Call<String> = ecommService.getProductsEcommerceUrl(
    urlTrace, showSoldOutProducts = showSoldOutProducts, sortRule = sortRule, defaultPerShow = defaultPerShow
)

/**
 * price is required and always sent; sort and first_load are passed as given.
 */
fun getProductsEcommerceUrlPriceRangeDefault(
    ecommService: RetrofitInterface,
    urlTrace: String,
    price: String,
    showSoldOutProducts: Boolean = false,
    isFirstLoad: Boolean = false,
    sort: String? = null,
    defaultPerShow: Int = 20
): Call<String> = ecommService.getProductsEcommerceUrl(
    urlTrace, showSoldOutProducts = showSoldOutProducts, sortRule = sort, isFirstLoad = isFirstLoad,
    price = price, defaultPerShow = defaultPerShow
)
