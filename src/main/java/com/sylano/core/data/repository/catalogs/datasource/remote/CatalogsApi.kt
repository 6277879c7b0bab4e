/*
 * Declares the suspending Retrofit calls that load catalogs and offers, returning a nullable
 * Catalog, list of Catalogs, StoreCatalogs or untyped list. Location searches put latitude and
 * longitude in the path as Float values. Paging travels in Start and Count headers rather than in
 * query parameters. Most calls also send Provider, AppName and Manufacturers headers along with a
 * showExpireds query flag. Two calls take a full URL and a header map, so a caller can reach
 * endpoints outside the fixed paths. The last call posts a list of catalog ids as its body.
 */
package com.sylano.core.data.repository.catalogs.datasource.remote

import com.sylano.core.data.model.Catalog
import com.sylano.core.data.model.StoreCatalogs
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Search words are declared with encoded = true, so Retrofit inserts them unchanged; a caller must
 * percent-encode them first, or a slash or space in the term would split or break the path. Other
 * path values are encoded by Retrofit. Retrofit skips a header whose value is null, so passing
 * null Start and Count to the two URL-based calls sends no paging headers.
 */
internal interface CatalogsApi {

    /**
     * Unlike the other location searches, this one identifies the user through the AppUserId
     * header and adds a UseGroups flag. It sends no Provider, AppName or Manufacturers headers.
     */
    @GET("_api/v1/Offers/{lat}/{lon}/{searchWord}")
    suspend fun getOffersByLatLonAndSearchWord(
        @Path("lat") lat: Float,
        @Path("lon") lon: Float,
        @Path("searchWord", encoded = true) searchWord: String,
        @Header("Start") startPage: Int,
        @Header("Count") count: Int,
        @Header("AppUserId") appUserID: Int,
        @Query("showExpireds") showExpired: Boolean,
        @Header(value = "UseGroups") useGroups: Boolean,
    ): List<Catalog>?

    @GET("_api/v1/Offers/Catalogs/{lat}/{lon}/{searchWord}")
    suspend fun getCatalogsByLatLonAndSearchWord(
        @Path("lat") lat: Float,
        @Path("lon") lon: Float,
        @Path("searchWord", encoded = true) searchWord: String,
        @Header("Start") startPage: Int,
        @Header("Count") count: Int,
        @Header("Provider") provider: String,
        @Header("AppName") appName: String,
        @Header("Manufacturers") manufacturers: Boolean,
        @Query("showExpireds") showExpired: Boolean,
    ): List<Catalog>?

    @GET("_api/v1/Offers/{storeId}")
    suspend fun getCatalogsByStoreId(
        @Path("storeId") storeId: String,
        @Header("Start") startPage: Int,
        @Header("Count") count: Int,
        @Header("Provider") provider: String,
        @Header("AppName") appName: String,
        @Header("Manufacturers") manufacturers: Boolean,
        @Query("showExpireds") showExpired: Boolean,
    ): List<Catalog>?

    @GET("_api/v1/Catalog/{id}")
    suspend fun getCatalogById(
        @Path("id") id: String,
        @Header("Provider") provider: String,
        @Header("AppName") appName: String,
        @Header("Manufacturers") manufacturers: Boolean,
    ): Catalog?

    @GET("_api/v1/Catalogs/Recommender/Catalog/{catalogId}/{lat}/{lon}/{search}")
    suspend fun getRelatedCatalogs(
        @Path("catalogId") id: String,
        @Path("lat") lat: Float,
        @Path("lon") lon: Float,
        @Path("search", encoded = true) searchWord: String,
        @Header("Provider") provider: String,
        @Header("AppName") appName: String,
        @Header("Manufacturers") manufacturers: Boolean,
        @Query("showExpireds") showExpired: Boolean,
    ): List<Catalog>?

    @GET("_api/v1/Catalogs/Recommender/{search}/{lat}/{lon}")
    suspend fun getRecommendedCatalogs(
        @Path("search", encoded = true) search: String,
        @Path("lat") lat: Float,
        @Path("lon") lon: Float,
        @Header("Start") startPage: Int,
        @Header("Count") count: Int,
        @Query("showExpireds") showExpired: Boolean,
    ): List<Catalog>?

    @Headers("Content-Type: application/json")
    @POST
    suspend fun getCatalogsByPostMethod(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: Map<String, Any>,
        @Header("Start") startPage: Int?,
        @Header("Count") count: Int?,
        @Query("showExpireds") showExpired: Boolean,
    ): List<Catalog>?

    @GET
    suspend fun getCatalogsByGetMethod(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Header("Start") startPage: Int?,
        @Header("Count") count: Int?,
        @Query("showExpireds") showExpired: Boolean,
    ): List<Catalog>?

    @GET("_api/v1/Store/Client/{retailerId}/{clientStoreId}")
    suspend fun getCatalogsByRetailerStoreId(
        @Path("retailerId") retailerId: String,
        @Path("clientStoreId") clientStoreId: String,
        @Header("Provider") provider: String,
        @Header("AppName") appName: String,
        @Header("Manufacturers") manufacturers: Boolean,
        @Query("showExpireds") showExpired: Boolean,
    ): StoreCatalogs?

    @POST("_api/v1/Catalog/ByIds")
    suspend fun getListOfCatalogsByIds(@Body idsList: List<Int>): List<Any>?
}
