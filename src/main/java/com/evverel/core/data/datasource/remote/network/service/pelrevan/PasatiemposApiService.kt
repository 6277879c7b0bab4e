/*
 * Requests a gamification token for a client as a Deferred that the caller awaits.
 */
package com.evverel.core.data.datasource.remote.network.service.pelrevan

import kotlinx.coroutines.Deferred
import app.api.dto.GetGamificationTokenResponse as GamificationTokenResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface PasatiemposApiService {

    /**
     * A null service is left out of the query string entirely.
     */
    @GET("/md-agoraQualifio/gamification/gamificationPlay")
    fun getGamificationToken(
        @Query("clientId") clientId: String,
        @Query("service") service: String?,
    ): Deferred<Response<GamificationTokenResponse>>
}
