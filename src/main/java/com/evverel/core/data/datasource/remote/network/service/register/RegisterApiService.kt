/*
 * Registers a client through one POST, returning a Deferred that the caller awaits.
 */
package com.evverel.core.data.datasource.remote.network.service.register

import com.evverel.core.data.datasource.remote.network.request.register.RegisterBodyRequest
import kotlinx.coroutines.Deferred
import registration.RegisterResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface RegisterApiService {

    /**
     * The leading slash resolves this path from the host root, ignoring any path in the base URL.
     */
    @POST("/md-profileClientApp-v1/anonymous/login20/process")
    fun registerClient(@Body body: RegisterBodyRequest): Deferred<Response<RegisterResponse>>
}
