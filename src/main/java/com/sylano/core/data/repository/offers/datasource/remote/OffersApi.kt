/*
 * Retrofit call fetching recommended articles near a position for a search text, paged through
 * headers.
 */
package com.sylano.core.data.repository.offers.datasource.remote

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface OffersApi {

    /**
     * search is inserted unescaped, so the caller encodes it; Start and Count go as headers, not
     * queries, for example 0 and 20 for the first page of twenty.
     */
    @GET("_api/v1/Offers/Recommender/{lat}/{lon}/{search}")
    suspend fun getRecommendedArticles(
        @Path("lat") lat: Float,
        @Path("lon") lon: Float,
        @Path(value = "search", encoded = true) search: String,
        @Header("Provider") provider: String,
        @Header("AppName") appName: String,
        @Header("Start") startPage: Int,
        @Header("Count") count: Int,
        @Header("AppUserId") appUserId: String
    ): List<Any>

}
