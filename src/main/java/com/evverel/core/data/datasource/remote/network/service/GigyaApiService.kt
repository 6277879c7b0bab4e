package com.evverel.core.data.datasource.remote.network.service

import kotlinx.coroutines.Deferred
import app.response.AuthResponse
import app.response.JwtTokenResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit endpoint declarations. Every call returns Deferred wrapping the raw Response, so the
 * caller must check HTTP status and a null body itself.
 */
interface GigyaApiService {

    @POST("/accounts.login")
    @FormUrlEncoded
    fun authenticateAsync(
        @Field("loginID") loginId: String,
        @Field("password") password: String,
        @Field("apiKey") apiKey: String,
        @Field("captchaToken") captchaToken: String? = null
    ): Deferred<Response<AuthResponse>>

    /**
     * Expiration is sent as given, 1800 by default; if it is read as seconds, that is 30 minutes.
     * The fields string lists the claims requested, comma-separated with no spaces.
     */
    @POST("/accounts.getJWT")
    @FormUrlEncoded
    fun getJwtTokenAsync(
        @Field("login_token") loginToken: String,
        @Field("apiKey") apiKey: String,
        @Field("expiration") expiration: Long = 1800,
        @Field("fields") fields: String = "data.GR,profile.email,data.DQ,data.acceptedCustomerPolicies,data.ID_ATG,profile.username",
    ): Deferred<Response<JwtTokenResponse>>
}
