/*
 * Retrofit calls for promo coupons: fetching coupons by id, by type or per country, registering a
 * user's coupon, sending cashback coupons, looking up coupon ids per retailer and uploading a
 * ticket as a multipart form. Some methods return Deferred instead of suspending, so the caller
 * awaits them. In the ticket upload, the ticket parts are added as they are, and each PromoCoupons
 * element becomes its own part under that name.
 */
package com.sylano.core.data.repository.promocoupon.datasource.remote

import kotlinx.coroutines.Deferred
import com.sylano.core.data.model.CashbackCouponsRemoteEntity
import com.sylano.core.data.model.PromoCouponUserRemoteEntity
import kotlin.jvm.JvmSuppressWildcards
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Keeps the Java signatures of generic parameters and results free of wildcard types, which
 * Retrofit reads reflectively.
 */
@JvmSuppressWildcards
interface PromoCouponApi {

    /**
     * This returns a Deferred without suspending, so the caller runs it and handles the outcome.
     */
    @GET("_api/v1/PromoCoupon/GetById/{promoCouponId}")
    fun getPromoCouponById(@Path("promoCouponId") promoCouponId: String): Deferred<Any>

    /**
     * This fixed Sort header goes with every call to the method below.
     */
    @Headers(
        "Sort: -PromoCoupon.PublicationStartDate"
    )
    /**
     * Start and Count page the results through headers.
     */
    @GET("_api/v1/PromoCoupon/GetByTypeWithRetailers")
    suspend fun getPromoCouponsByTypeWithRetailers(
        @Query("types") type: String,
        @Header("Start") start: Int,
        @Header("Count") count: Int
    ): List<Any?>?

    @POST("_api/v1/PromoCouponUser")
    fun addPromoCouponUser(@Body promoCouponUser: PromoCouponUserRemoteEntity): Deferred<PromoCouponUserRemoteEntity?>

    /**
     * This is a non-suspending Deferred like GetById; the list and its elements may be null.
     */
    @GET("_api/v1/PromoCouponsUser/{country}")
    fun getPromoCouponsUserByCountry(@Path("country") countryCode: String): Deferred<List<PromoCouponUserRemoteEntity?>?>

    /**
     * The leading slash resolves from the host root, and the response body is discarded.
     */
    @POST("/_api/v1/PromoCouponsUser")
    suspend fun sendCashbackCoupons(@Body coupons: CashbackCouponsRemoteEntity)

    /**
     * retailerIds goes as a single query value; the result maps each key to a list of ids, and
     * keys, lists and ids may all be null.
     */
    @GET("_api/v1/CashbackRetailerPromoCoupon/GetByRetailerIds")
    suspend fun getInvalidPromoCouponIdsByRetailerIds(@Query("retailerIds") retailerIds: String): Map<String?, List<String?>?>?

    @Multipart
    @POST(" /_api/v1/Ticket")
    suspend fun sendTicket(@Part("UserId") userId: RequestBody,
                    @Part("Country") countryCode: RequestBody,
                    @Part ticket: List<MultipartBody.Part>,
                    @Part("PromoCoupons") couponsList: List<RequestBody>,
                    @Part("Origin") origin: RequestBody): Any?
}
