/*
 * Declares Retrofit calls for retailer data: the full retailer list, fetched from a fixed path or
 * from any URL with caller-built headers; a per-retailer client check; and promo-coupon retailers,
 * fetched for one coupon or in one batch POST.
 */
package com.sylano.core.data.repository.retailers.datasource.remote

import com.sylano.core.data.model.CatalogTagBoxes
import com.sylano.core.data.model.RetailerDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface RetailersApi {
    @GET("_api/v1/Retailers/Full")
    suspend fun getRetailers(
        @HeaderMap headers: Map<String, String>,
    ): List<RetailerDto>

    /**
     * The empty path is replaced by the url argument, which Retrofit resolves against the base URL
     * when relative and uses as it is when absolute.
     */
    @GET("")
    suspend fun getRetailersByGetMethod(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
    ): List<RetailerDto>

    @GET("_api/v1/Retailer/IsClient/{retailerName}")
    suspend fun getIsRetailerClient(
        @Path("retailerName") retailerName: String
    ): Boolean

    @GET("_api/v1/CashbackRetailerPromoCoupon/{promoCouponId}")
    suspend fun getPromoCouponRetailersByPromoCouponId(
        @Path("promoCouponId") promoCouponId: String
    ): List<PromoCouponRetailerDto>

    /**
     * Despite its get prefix this is a POST that sends the whole request list to one batch
     * endpoint.
     */
    @POST("_api/v1/BatchRequest")
    suspend fun getPromoCouponRetailersByIds(
        @Body retailers: List<GetPromoCouponsByIdsRequestDto>
    ): CatalogTagBoxes<String, List<PromoCouponRetailerDto>>

}
