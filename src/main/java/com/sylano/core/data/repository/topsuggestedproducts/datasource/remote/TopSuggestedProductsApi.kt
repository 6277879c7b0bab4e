/*
 * Retrofit interface that fetches highlighted tags from a fixed path.
 */
package com.sylano.core.data.repository.topsuggestedproducts.datasource.remote

import retrofit2.http.GET
import retrofit2.http.Header

interface TopSuggestedProductsApi {

    /**
     * The number of results requested is sent in the Count header.
     */
    @GET("_api/v1/Tags/Highlighted/alimentacion")
    suspend fun getTopSuggestedProducts(
        @Header("Count") count: Int
    ): List<Any>?
}
