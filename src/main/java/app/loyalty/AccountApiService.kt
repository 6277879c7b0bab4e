/*
 * Declares the Retrofit endpoints of the account API, each returning a Deferred of a Retrofit
 * Response, so callers await it and check the HTTP status themselves. Every path starts with a
 * slash, so it resolves against the base URL's host and drops any path the base URL carries. The
 * last three calls create tokens under the oauth service, and the rest are under the profile
 * client service.
 */
package app.loyalty

import api.call.ActivationMessage
import app.customer.CustomerData
import app.payment2.ActivationRequest
import app.payment2.LegalConsents
import app.payment2.PaymentCard
import app.payment2.TransactionRequest
import app.payment2.TransactionState
import app.request.AuthRequest
import app.response.AccessTokenResponse
import app.schedule2.ScheduleResponse
import com.google.gson.JsonObject
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The account API that [AccountRepositoryImpl] calls. The code names no paths for these calls:
 * they follow the API's other paths (profile client and oauth services).
 */
interface AccountApiService {
    /**
     * Shares its path with deleteAccount below, and only the HTTP method tells the two apart. Both
     * name the client with the clientId query parameter.
     */
    @GET("/md-profileClientApp-v1/profileClient/client")
    fun getCustomer(@Query("clientId") clientId: String): Deferred<Response<CustomerData>>

    @DELETE("/md-profileClientApp-v1/profileClient/client")
    fun deleteAccount(@Query("clientId") clientId: String): Deferred<Response<Unit>>

    @GET("/md-profileClientApp-v1/profileClient/schedules")
    fun getSchedules(): Deferred<Response<ScheduleResponse>>

    @POST("/md-profileClientApp-v1/profileClient/otp")
    fun requestOtp(@Body body: Map<String, String>): Deferred<Response<TransactionRequest>>

    @POST("/md-profileClientApp-v1/profileClient/otp/validate")
    fun validateOtp(@Body body: Map<String, String>): Deferred<Response<ActivationRequest>>

    @POST("/md-profileClientApp-v1/profileClient/otp/authenticate")
    fun authenticate(@Body request: AuthRequest): Deferred<Response<TransactionRequest>>

    @PUT("/md-profileClientApp-v1/profileClient/client/profile")
    fun updateProfile(@Body request: AuthRequest): Deferred<Response<ActivationMessage>>

    @GET("/md-profileClientApp-v1/profileClient/client/legalConsents")
    fun getLegalConsents(@Query("clientId") clientId: String): Deferred<Response<LegalConsents>>

    @PUT("/md-profileClientApp-v1/profileClient/client/permissions")
    fun updatePermissions(@Body body: Map<String, @JvmSuppressWildcards Any?>): Deferred<Response<Unit>>

    /**
     * The body stays a raw Gson JsonObject, so the caller reads its fields by name. All three
     * query parameters are non-null Strings, so each is always sent.
     */
    @GET("/md-profileClientApp-v1/profileClient/accessType")
    fun getAccessType(
        @Query("operationId") operationId: String,
        @Query("authType") authType: String,
        @Query("registerVersion") registerVersion: String
    ): Deferred<Response<JsonObject>>

    @GET("/md-profileClientApp-v1/profileClient/client/favouriteCard")
    fun getFavouriteCard(@Query("clientId") clientId: String): Deferred<Response<PaymentCard>>

    @POST("/md-profileClientApp-v1/anonymous/recoverPassword")
    fun recoverPassword(@Body body: Map<String, String?>): Deferred<Response<TransactionState>>

    @POST("/md-oauth-v1/token/session")
    fun createOauthSession(@Body body: Map<String, String>): Deferred<Response<AccessTokenResponse>>

    @POST("/md-oauth-v1/token/cookie")
    fun createCookieSession(@Body body: Map<String, String>): Deferred<Response<AccessTokenResponse>>

    @POST("/md-oauth-v1/token/login")
    fun createAccessToken(@Body body: Map<String, String>): Deferred<Response<AccessTokenResponse>>
}
