/*
 * Declares a Retrofit endpoint that fetches recommended retailers for a search term sent as a
 * URL-encoded path segment.
 */
package com.sylano.core.data.repository.recommendedRetailers.datasource.remote

import retrofit2.http.GET
import retrofit2.http.Path

interface RecommendedRetailersApi {
    @GET("_api/v1/Retailers/Recommender/{search}")
    suspend fun getRecommendedRetailers(
        @Path("search") search: String
    ): List<RecommendedRetailerDto>
}
