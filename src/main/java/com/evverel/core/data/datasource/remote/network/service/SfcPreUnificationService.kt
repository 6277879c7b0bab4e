/*
 * Declares Retrofit endpoints under the integracion and mic4sfc paths, each returning a Deferred
 * of the raw Response for the caller to await and check.
 */
package com.evverel.core.data.datasource.remote.network.service

import app.banking.model.AuthorizationChallenge
import app.banking.model.OffersResponse
import app.banking.model.RequestRef
import app.banking.model.ResultCodeResponse
import app.banking.model.StatusEnvelope
import kotlinx.coroutines.Deferred
import app.request4.ContactRequest
import app.request4.ValidationRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SfcPreUnificationService {

    @GET("mic4sfc/flags")
    fun getFinancialBanners(): Deferred<Response<OffersResponse>>

    @GET("integracion/idPeticion")
    fun getRequestIdAsync(): Deferred<Response<RequestRef>>

    /**
     * Sends the device and request id as the dispositivo and idPeticion queries; getRequestIdAsync
     * reads from the integracion/idPeticion path.
     */
    @POST("integracion/orquestarClienteIntegrable")
    fun validateCredentialsAsync(
        @Query("dispositivo") device: String,
        @Query("idPeticion") requestId: String,
        @Body body: ContactRequest
    ): Deferred<Response<ResultCodeResponse>>

    /**
     * Sent as a POST with no request body.
     */
    @POST("mic4sfc/scaMotorSfc")
    fun getLoginTypeAuth(): Deferred<Response<AuthorizationChallenge>>

    /**
     * This call and validateOnboardingAccountBySMS take the same ValidationRequest and return
     * StatusEnvelope; only the path differs.
     */
    @POST("mic4sfc/scaAuthenticationCallbackResultSfc")
    fun validateOnboardingAccountByNotificationPush(
        @Body body: ValidationRequest
    ): Deferred<Response<StatusEnvelope>>

    @POST("mic4sfc/scaAuthenticationOtpSfc")
    fun validateOnboardingAccountBySMS(@Body body: ValidationRequest): Deferred<Response<StatusEnvelope>>

    /**
     * clientId is sent as an HTTP header, and the conditions value fills the agreement path
     * segment, percent-encoded by Retrofit.
     */
    @POST("integracion/agreements/{agreement}")
    fun acceptSyriLin(
        @Header("clientId") clientId: String,
        @Path("agreement") conditions: String
    ): Deferred<Response<Unit>>

}
