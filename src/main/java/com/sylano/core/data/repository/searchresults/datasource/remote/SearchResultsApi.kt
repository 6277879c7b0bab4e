/*
 * Declares autocomplete calls for a phrase: one returns a nullable suggestion, the other a product
 * list whose size is sent as the Count header.
 */
package com.sylano.core.data.repository.searchresults.datasource.remote

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface SearchResultsApi {
    /**
     * With encoded = true the caller must percent-encode searchWord, because Retrofit inserts it
     * into the path as it is.
     */
    @GET("_api/v1/Autocomplete/Search/{phrase}")
    suspend fun getSearchResult(
        @Path(value = ("phrase"), encoded = true) searchWord: String
    ): SuggestionDto?

    @GET("_api/v1/Autocomplete/Product/{phrase}")
    suspend fun getProductsSearchResults(
        @Path(value = ("phrase"), encoded = true) searchWord: String,
        @Header(value = ("Count")) count: Int
    ): List<SearchResultItemDto>
}
