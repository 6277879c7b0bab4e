package com.evverel.core.data.datasource.remote.network.service

import app.banking.model.UrlsCredentialIntegrationResponse
import app.response.AccessTokenResponse
import kotlinx.coroutines.Deferred as ApiCall
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The shop's core API (ApiGee host) as the coroutine repositories call it: every call returns an
 * ApiCall that safeApiCall awaits (the Retrofit building it needs ApiCallAdapterFactory).
 */
interface CarrefourApiService {

    /** The anonymous access token AccessTokenInterceptor adds as "Authorization: Bearer ...". */
    @POST("/md-oauth-v1/token/anonymous")
    fun getTokenAsync(): ApiCall<Response<AccessTokenResponse>>

    /** A fresh ApiGee token, asked for by RefreshTokenAuthenticator when a call answers 401. */
    @POST("/md-oauth-v1/token/apigee")
    fun getApiGeeTokenAsync(): ApiCall<Response<AccessTokenResponse>>

    /** The card section's web addresses (LinkMapper). */
    @GET("/md-profileClientApp-v1/profileClient/credentialIntegration")
    fun credentialIntegration(): ApiCall<Response<UrlsCredentialIntegrationResponse>>

    /** Answers any 2xx while the shop's loyalty service is up. */
    @GET("/md-customerLoyalty-v1/ping")
    fun pingCarrefourAsync(): ApiCall<Response<Unit>>
}
