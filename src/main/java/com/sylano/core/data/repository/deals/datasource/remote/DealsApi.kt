/*
 * Retrofit calls fetching deals from an address the caller supplies, and deal counts per category,
 * both sorted by a sortBy query.
 */
package com.sylano.core.data.repository.deals.datasource.remote

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query
import retrofit2.http.Url

interface DealsApi {

    /**
     * Each entry in the headers map is added to this request, and sortBy and categoryIds are
     * appended to url as queries.
     */
    @GET
    suspend fun getDealsByGetMethod(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Query("sortBy") sortBy: String,
        @Query("categoryIds") categoryIds: String
    ): List<Any?>

    @GET("_api/v1/Deals/Count/ByCategory")
    suspend fun getDealsCountByCategory(@Query("sortBy") sortBy: String): List<Any?>
}
