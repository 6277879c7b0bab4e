/*
 * Retrofit call that reports a catalog opening and returns tracking pixels.
 */
package com.sylano.core.data.repository.pixels.datasource.remote

import com.sylano.core.data.model.TrackingPixelRemoteEntity
import retrofit2.http.GET
import retrofit2.http.Query

interface PixelsApi {

    @GET("_api/v1/TrackingPixels/Opening?platform=app")
    suspend fun trackPixelOpening(@Query("retailerId") retailerId: String,
                                  @Query("catalogId") catalogId: String,
                                  @Query("date") date: String,
                                  @Query("provider") provider: String,
                                  @Query("pixelType") pixelType: List<String>): List<TrackingPixelRemoteEntity>?
}
