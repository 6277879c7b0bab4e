/*
 * Retrofit interface for tag box requests: one POSTs a batch of catalog requests and gets tag
 * boxes grouped by catalog, the other fetches one catalog's tag boxes a page at a time.
 */
package com.sylano.core.data.repository.tagbox.datasource.remote

import com.sylano.core.data.model.CatalogTagBoxes
import com.sylano.core.domain.model.TagBox
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TagBoxesApi {

    /**
     * The body is untyped, so the caller decides what each batch entry looks like; the result is
     * nullable.
     */
    @POST("_api/v1/BatchRequest")
    suspend fun getTagsForCatalogs(@Body catalogs: List<Any>): CatalogTagBoxes<String, List<TagBox>>?

    @GET("_api/v1/TagBoxes/ByCatalog/{catalogId}")
    suspend fun getTagsPaginated(
        @Path("catalogId") catalogId: String,
        @Query("includeSiblings") includeSiblings: Boolean,
        @Header("Start") startPage: Int,
        @Header("Count") count: Int,
        @Header("Provider") provider: String,
        @Header("AppName") appName: String,
        @Header("Manufacturers") manufacturers: Boolean,
        @Header("Sort") sort: String?
    ): List<TagBox>?
}
