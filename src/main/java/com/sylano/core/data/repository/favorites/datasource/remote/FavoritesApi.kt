/*
 * Retrofit calls that read, add and remove a user's favorites.
 */
package com.sylano.core.data.repository.favorites.datasource.remote

import com.sylano.core.data.model.FavoriteRemoteEntity
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * All three methods send the same four headers, AppUserId, Version, AppName and OS, so each caller
 * needs all four values; deleteFavorite fills the {phrase} segment from favoriteId and returns
 * nothing.
 */
interface FavoritesApi {

    /**
     * The list result is declared nullable, and setFavorite below returns the same nullable list
     * type.
     */
    @GET("_api/v1/Pushes/User")
    suspend fun getFavorites(
        @Header("AppUserId") appUserId: String,
        @Header("Version") versionCode: String,
        @Header("AppName") appName: String,
        @Header("OS") os: String
    ): List<FavoriteRemoteEntity>?

    @POST("_api/v1/Pushes")
    @JvmSuppressWildcards
    suspend fun setFavorite(
        @Body catalogFavRemoteEntity: List<FavoriteRemoteEntity>,
        @Header("AppUserId") appUserId: String,
        @Header("Version") versionCode: String,
        @Header("AppName") appName: String,
        @Header("OS") os: String
    ): List<FavoriteRemoteEntity>?

    @DELETE("_api/v1/Push/{phrase}")
    suspend fun deleteFavorite(
        @Path("phrase") favoriteId: String,
        @Header("AppUserId") appUserId: String,
        @Header("Version") versionCode: String,
        @Header("AppName") appName: String,
        @Header("OS") os: String
    )

}
