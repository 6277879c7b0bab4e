/*
 * Retrofit calls fetching one mall by id, or a list of malls from an address the caller supplies.
 */
package com.sylano.core.data.repository.mall.datasource.remote

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Url

interface MallApi {

    /**
     * params travels as the Select header; getMalls below sends count as a Count header, so 20
     * goes as "20".
     */
    @GET("_api/v1/Mall/{id}")
    suspend fun getMallDetail(@Path("id") id: String,
                              @Header("Select") params: String): Any?

    @GET
    suspend fun getMalls(@Url url: String,
                         @HeaderMap headers: Map<String?, String?>?,
                         @Header("Count") count: Int): List<Any?>?

}
