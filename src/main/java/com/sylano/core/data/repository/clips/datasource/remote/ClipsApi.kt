/*
 * Retrofit call that pushes a list of clip objects for one user.
 */
package com.sylano.core.data.repository.clips.datasource.remote

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT

internal interface ClipsApi {

    /**
     * The leading slash resolves from the host root, ignoring any path in the base URL.
     */
    @PUT("/_api/v1/ShoppingList/Sync/Articles")
    suspend fun syncClips(@Header("AppUserId") appUserId: String,
                          @Body clips: List<Any?>)

}
