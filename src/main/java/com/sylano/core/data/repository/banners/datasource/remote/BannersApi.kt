/*
 * Retrofit call fetching banners. Page type, search term, latitude and longitude are all passed as
 * path segments, and the response is left untyped.
 */
package com.sylano.core.data.repository.banners.datasource.remote

import retrofit2.http.GET
import retrofit2.http.Path

internal interface BannersApi {
    @GET("_api/v1/Banners/{pageType}/{search}/{lat}/{lon}")
    suspend fun getBanner(
        @Path("pageType") pageType: String,
        @Path("search") search: String,
        @Path("lat") lat: String,
        @Path("lon") lon: String,
    ): Any?
}
