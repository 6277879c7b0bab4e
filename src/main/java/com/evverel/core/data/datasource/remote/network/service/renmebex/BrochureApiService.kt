/*
 * Fetches the brochure headers for one store as a list.
 */
package com.evverel.core.data.datasource.remote.network.service.renmebex

import brochure.BrochureHeadResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface BrochureApiService {
    /**
     * storeId is appended as a query parameter to the caller's URL.
     */
    @GET
    suspend fun getBrochures(@Url url: String, @Query("storeId") storeId: String): Response<List<BrochureHeadResponse>>
}
