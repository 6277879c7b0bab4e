/*
 * Retrofit call fetching geofences for a country, a position and an app name.
 */
package com.sylano.core.data.repository.geofences.datasource.remote

import retrofit2.http.GET
import retrofit2.http.Path

interface GeofencesApi {

    /**
     * Float coordinates become text through toString, so 40.4f appears in the path as 40.4.
     */
    @GET("_api/v1/{countryCode}/Geofences/{lat}/{lon}/{appName}")
    suspend fun getGeofences(@Path("countryCode") countryCode: String,
                             @Path("lat") lat: Float,
                             @Path("lon") lon: Float,
                             @Path("appName") appName: String): List<Any?>

}
