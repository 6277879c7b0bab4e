/*
 * Declares a city autocomplete call that returns a Deferred list; the phrase goes into the path
 * unencoded.
 */
package com.sylano.core.data.repository.searchcity.datasource.remote

import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Path

interface SearchCitiesApi {
    @GET("_api/v1/Autocomplete/City/{phrase}")
    fun getCitiesByName(
        @Path(value = "phrase", encoded = true) phrase: String
    ): Deferred<List<CityDto>>
}
