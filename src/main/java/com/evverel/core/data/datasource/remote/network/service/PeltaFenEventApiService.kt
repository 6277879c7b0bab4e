/*
 * Declares one Retrofit endpoint that posts a PeltaFenEventRequest as the body and declares Unit,
 * so callers see only the status.
 */
package com.evverel.core.data.datasource.remote.network.service

import kotlinx.coroutines.Deferred
import app.peltafen.PeltaFenEventRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface PeltaFenEventApiService {
    @POST("/v1/event")
    fun sendPeltaFenEvent(
        @Body bodyRequest: PeltaFenEventRequest,
    ): Deferred<Response<Unit>>
}
