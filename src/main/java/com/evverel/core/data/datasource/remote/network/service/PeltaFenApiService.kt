/*
 * Declares Retrofit endpoints that fetch banner content and post events. Each returns a Deferred
 * of the raw Response, so callers await it and check status and body themselves. Every path starts
 * with a slash, so Retrofit resolves it from the host root and drops any path in the base URL.
 * Every banner call fills claim-key and shopperId as the leading path segments, and all but
 * getPeltaFenBannerList give them defaults.
 */
package com.evverel.core.data.datasource.remote.network.service

import com.evverel.core.data.datasource.remote.network.response.peltafen.PeltaFenBannerListResponse
import com.evverel.core.data.datasource.remote.network.response.peltafen.PeltaFenBannerResponse
import kotlinx.coroutines.Deferred
import app.peltafen.PeltaFenEventRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PeltaFenApiService {
    /**
     * The path ends in "banner", while the getPeltaFenBannerSearch path ends in "search"; both
     * take pageType as a path segment and pageId as a query.
     */
    @GET("/{claim-key}/{shopperId}/banner/mobile/{pageType}/banner")
    fun getPeltaFenBanner(
        @Path(value = "claim-key") claimKey: String = "YOUR_PELTAFEN_CLAIM_KEY",
        @Path(value = "shopperId") shopperId: String = "YOUR_PELTAFEN_SHOPPER_ID",
        @Path(value = "pageType") pageType: String,
        @Query(value = "pageId") pageId: String,
    ): Deferred<Response<PeltaFenBannerResponse>>

    /**
     * This posts to "/event", while PeltaFenEventApiService posts the same request type to
     * "/v1/event"; which one is used depends on the base URL each client is built with.
     */
    @POST("/event")
    fun sendPeltaFenEvent(
        @Body bodyRequest: PeltaFenEventRequest,
    ): Deferred<Response<Unit>>

    /**
     * The page segment is fixed to promotions, and the store id goes in the store query instead of
     * a pageId.
     */
    @GET("/{claim-key}/{shopperId}/banner/mobile/promotions/banner")
    fun getPeltaFenPromotions(
        @Path(value = "claim-key") claimKey: String = "YOUR_PELTAFEN_CLAIM_KEY",
        @Path(value = "shopperId") shopperId: String = "YOUR_PELTAFEN_SHOPPER_ID",
        @Query("store") storeId: String,
    ): Deferred<Response<PeltaFenBannerResponse>>

    /**
     * Uses the plural banners segment and returns a list response, unlike the singular banner
     * paths, which return one PeltaFenBannerResponse.
     */
    @GET("/{claim-key}/{shopperId}/banners/mobile/homepage/banner")
    fun getPeltaFenHomepage(
        @Path(value = "claim-key") claimKey: String = "YOUR_PELTAFEN_CLAIM_KEY",
        @Path(value = "shopperId") shopperId: String = "YOUR_PELTAFEN_SHOPPER_ID",
        @Query("store") storeId: String,
    ): Deferred<Response<PeltaFenBannerListResponse>>

    @GET("/{claim-key}/{shopperId}/banner/mobile/{pageType}/search")
    fun getPeltaFenBannerSearch(
        @Path(value = "claim-key") claimKey: String = "YOUR_PELTAFEN_CLAIM_KEY",
        @Path(value = "shopperId") shopperId: String = "YOUR_PELTAFEN_SHOPPER_ID",
        @Path(value = "pageType") pageType: String,
        @Query("pageId") pageId: String,
    ): Deferred<Response<PeltaFenBannerResponse>>

    /**
     * claimKey and shopperId have no defaults here, so every caller must supply them. Because
     * encoded = false, Retrofit percent-encodes them, so a slash in either value stays inside one
     * segment.
     */
    @GET("/{claim-key}/{shopperId}/banners/mobile/{pageType}/banner")
    fun getPeltaFenBannerList(
        @Path(value = "claim-key", encoded = false) claimKey: String,
        @Path(value = "shopperId", encoded = false) shopperId: String,
        @Path(value = "pageType") pageType: String,
        @Query("pageId") pageId: String,
    ): Deferred<Response<PeltaFenBannerListResponse>>
}
