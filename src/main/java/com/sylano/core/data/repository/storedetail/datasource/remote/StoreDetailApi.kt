/*
 * Declares one call that loads a store by id and sends provider, app name and a manufacturers flag
 * as headers, the Boolean going out as "true" or "false".
 */
package com.sylano.core.data.repository.storedetail.datasource.remote

import com.sylano.core.data.model.StoreDto
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface StoreDetailApi {
    @GET("_api/v1/Store/{id}")
    suspend fun getStoreById(
        @Path("id") storeId: String,
        @Header("Provider") provider: String ,
        @Header("AppName") appName: String,
        @Header("Manufacturers") manufacturers: Boolean
    ): StoreDto
}
