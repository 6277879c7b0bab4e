/*
 * Declares one call that fetches search tabs for a Retrofit-encoded search word.
 */
package com.sylano.core.data.repository.searchtabs.datasource.remote

import retrofit2.http.GET
import retrofit2.http.Path

interface SearchTabsApi {
    @GET("_api/v1/Apps/TabsBy/{search}")
    suspend fun getTabs(
        @Path("search") searchWord: String
    ): List<SearchTabDto>
}
