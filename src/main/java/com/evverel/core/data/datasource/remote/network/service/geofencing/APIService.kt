/*
 * Fetches points of interest near a coordinate and reports geofence actions, both as suspend calls
 * whose Response the caller checks for success.
 */
package com.evverel.core.data.datasource.remote.network.service.geofencing

import app.geofence2.NotifyGeofenceActionRequest as FenceRequest
import app.poi.PoiGeofenceResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface APIService {

    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    /**
     * Callers that omit count send count=50 through the Kotlin default argument.
     */
    @GET("geofencing/poi")
    suspend fun getPoisGeofence(
        @Query("appId") appId: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("distance") distance: Int,
        @Query("count") count: Int = 50
    ): Response<PoiGeofenceResponse>

    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    /**
     * The Unit body means only the status code matters to callers.
     */
    @POST("geofencing/fence")
    suspend fun notifyActionGeofence(
        @Body request: FenceRequest
    ): Response<Unit>
}
