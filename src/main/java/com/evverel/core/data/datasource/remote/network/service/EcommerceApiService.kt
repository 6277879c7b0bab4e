package com.evverel.core.data.datasource.remote.network.service

import app.ecommerce2.CartResponse
import app.ecommerce2.GetOffersCarouselResponse
import app.ecommerce2.SavedCartResponse
import app.schedule.DriveSlotsResponse
import app.schedule.SalePointsResponse
import com.vellarix.crfmobile.model.checkout.GetCartCheckoutResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The shop's e-commerce API (cart, favourites, drive pick-up points) as the coroutine data sources
 * call it; every call returns a Deferred that safeApiCall awaits.
 */
interface EcommerceApiService {

    /** The products the customer marks as favourite, grouped by list. */
    @GET("ecommerce/products/favorites")
    fun getProductsFavorites(@Query("mya") mya: String): Deferred<Response<Map<String, List<String>>>>

    /** The offers carousel of a navigation (category) page. */
    @GET("ecommerce/offers/carousel")
    fun getOffersCarousel2(@Query("navigation_id") navigationId: String?): Deferred<Response<GetOffersCarouselResponse>>

    /** The cart as the checkout shows it; repriceCart asks for fresh prices, angularLib for the analytics block. */
    @GET("cart/checkout")
    fun getCartCheckOut(
        @Query("repriceCart") repriceCart: Boolean,
        @Query("angularLib") angularLib: Boolean,
    ): Deferred<Response<GetCartCheckoutResponse>>

    /** The device's saved cart. */
    @GET("cart/saved")
    fun getCart(@Query("device_id") deviceId: String): Deferred<Response<SavedCartResponse>>

    @POST("cart/products")
    fun addProduct(
        @Query("product_id") productId: String,
        @Query("ean") ean13: String?,
        @Query("quantity") stock: Int,
        @Query("site") site: String,
        @Query("type_of_cut") typeOfCut: String?,
        @Query("special_offer") offerId: String,
        @Query("app_or_web") channelId: String,
        @Query("added_from") identity: String,
    ): Deferred<Response<CartResponse>>

    @PUT("cart/products")
    fun updateProduct(
        @Query("product_id") productId: String,
        @Query("ean") ean13: String,
        @Query("quantity") stock: Int,
        @Query("site") site: String,
        @Query("type_of_cut") typeOfCut: String?,
        @Query("special_offer") offerId: String,
        @Query("app_or_web") channelId: String,
        @Query("added_from") identity: String,
    ): Deferred<Response<CartResponse>>

    /** The time slots of a drive pick-up point. */
    @GET("drive/salepoints/{ralrivioId}/timeslots")
    fun getDriveTimeSlots(
        @Path("ralrivioId") ralrivioId: String,
        @Query("is_mobile") isMobile: Boolean = true,
    ): Deferred<Response<DriveSlotsResponse>>

    /** The drive pick-up points around a postal code. */
    @GET("drive/salepoints")
    fun getSalePointsByPostalCode(
        @Query("postal_code") postalCode: Int,
        @Query("sort_by") sortBy: String,
    ): Deferred<Response<SalePointsResponse>>
}
