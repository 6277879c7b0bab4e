/*
 * Retrofit call fetching filter tabs for a numeric version.
 */
package com.sylano.core.data.repository.filters.datasource.remote

import retrofit2.http.GET
import retrofit2.http.Path

interface FiltersApi {

    /**
     * A version of 3 yields _api/v1/Apps/Tabs/3.
     */
    @GET("_api/v1/Apps/Tabs/{version}")
    suspend fun getFilters(@Path("version") version: Int): List<Any?>

}
