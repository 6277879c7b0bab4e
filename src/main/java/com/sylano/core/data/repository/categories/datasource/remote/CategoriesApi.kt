/*
 * Retrofit calls returning category lists from a fixed path or from an address the caller
 * supplies.
 */
package com.sylano.core.data.repository.categories.datasource.remote

import com.sylano.core.data.model.CategoryRemoteEntity
import retrofit2.http.GET
import retrofit2.http.Url

interface CategoriesApi {

    @GET("_api/v1/Categories")
    suspend fun getCategories(): List<CategoryRemoteEntity>

    /**
     * The passed url replaces the relative path entirely.
     */
    @GET
    suspend fun getCategoriesByGetMethod(@Url url: String): List<CategoryRemoteEntity>

}
