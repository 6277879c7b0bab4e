/*
 * Declares store-list calls, each returning a Deferred list of StoreItemDto. One searches by
 * catalog id near a coordinate and pages with the Start and Count headers. Another searches by
 * city and term. The third takes two coordinate pairs, a term and a result Count.
 */
package com.sylano.core.data.repository.stores.datasource.remote

import kotlinx.coroutines.Deferred
import com.sylano.core.data.model.StoreItemDto
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface StoresApi {

    /**
     * Float coordinates become path text through toString, so 52.23f gives "52.23"; Kotlin callers
     * who omit start and count get the first 10 items.
     */
    @GET("_api/v1/Stores/Catalog/{id}/{lat}/{lon}")
    fun getStores(
        @Path("id") id: String,
        @Path("lat") lat: Float,
        @Path("lon") lon: Float,
        @Header("Start") start: Int = 0,
        @Header("Count") count: Int = 10,
        @Header("Provider") provider: String,
        @Header("AppName") appName: String,
        @Header("Manufacturers") manufacturers: Boolean
    ): Deferred<List<StoreItemDto>>

    /**
     * Both segments are inserted unencoded, so a city with a space must already arrive as %20 in
     * place of the space.
     */
    @GET("_api/v1/Stores/{city}/{search}")
    fun getStoresByCityAndRetailer(
        @Path(
            value = ("city"),
            encoded = true,
        ) city: String,
        @Path(
            value = ("search"),
            encoded = true
        ) search: String
    ): Deferred<List<StoreItemDto>>

    @GET("_api/v1/Stores/{lat1}/{lon1}/{lat2}/{lon2}/{search}")
    fun getStoresByArea(
        @Path("lat1") lat1: Float,
        @Path("lon1") lon1: Float,
        @Path("lat2") lat2: Float,
        @Path("lon2") lon2: Float,
        @Path(
            value = ("search"),
            encoded = true
        ) search: String,
        @Header("Count") count: Int
    ): Deferred<List<StoreItemDto>>
}
