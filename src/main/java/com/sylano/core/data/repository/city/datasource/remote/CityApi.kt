/*
 * Retrofit lookup of a city by name, with an untyped response.
 */
package com.sylano.core.data.repository.city.datasource.remote

import retrofit2.http.GET
import retrofit2.http.Path

interface CityApi {
    /**
     * With encoded=true the name is inserted as is, so the caller must escape it.
     */
    @GET("_api/v1/City/{search}")
    suspend fun getCityByCityName(
            @Path(encoded = true, value = "search") cityName: String
    ): Any
}
